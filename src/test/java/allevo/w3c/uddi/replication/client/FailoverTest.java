/*
 * Runs ReplicaUDDIProxy through a whole failover against real node processes. getInstance fails
 * while nothing listens. With the master and slave up, the proxy learns its replicas and keeps the
 * master when the caller makes its own errors. It switches to the slave when the master is
 * stopped, and gives up once both are gone. The slave's port is the master's port plus one. The
 * slave's log and the rewritten settings file confirm the switch.
 */
package allevo.w3c.uddi.replication.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.FileInputStream;
import java.net.MalformedURLException;
import java.util.Properties;
import java.util.Vector;

import org.junit.ClassRule;
import org.junit.Test;
import org.uddi4j.UDDIException;
import org.uddi4j.datatype.Name;

import allevo.w3c.uddi.RegistryNodes;
import allevo.w3c.uddi.replication.datatype.ReplicaUDDIEntity;
import allevo.w3c.uddi.replication.exception.ReplicaUDDIException;
import allevo.w3c.uddi.test.UDDI4JTest;
import allevo.w3c.uddi.util.PropertyLoader;

/** ReplicaUDDIProxy against a master and a slave node. */
public class FailoverTest {

	@ClassRule
	public static RegistryNodes nodes = new RegistryNodes();

	private static int findBridge(ReplicaUDDIProxy proxy) throws Exception {
		Vector names = new Vector();
		names.addElement(new Name("Bridge"));
		// Counts the services whose name matches Bridge, asking for at most 5 rows.
		return proxy.find_service(null, names, null, null, null, 5).getServiceInfos().size();
	}

	@Test
	public void failsOverToTheSlaveUntilNoneIsLeft() throws Exception {
		int master = RegistryNodes.masterPort();
		int slavePort = master + 1;
		try {
			ReplicaUDDIProxy.getInstance();
			fail();
		} catch (ReplicaUDDIException registryDown) {
			assertTrue(registryDown.getMessage().contains("The master UDDI's URLs are not valid."));
		}

		nodes.start(master);
		nodes.start(slavePort);
		ReplicaUDDIProxy proxy = ReplicaUDDIProxy.getInstance();
		// a replica that is down comes first: its promotion fails, and the slave is promoted instead
		proxy.joinReplicaService(new ReplicaUDDIEntity("down", RegistryNodes.inquiryURL(1),
				RegistryNodes.publishURL(1), null));
		ReplicaUDDIEntity slave = new ReplicaUDDIEntity("slave", RegistryNodes.inquiryURL(slavePort),
				RegistryNodes.publishURL(slavePort), null);
		proxy.joinReplicaService(slave);
		proxy.refresh();
		// The master node numbers joiners from 1 in join order, so the down replica got 1 and the
		// slave got 2.
		assertEquals(2, proxy.findReplicaUDDI(slave).getUddiID());

		// the caller's own errors reach the caller, and the master stays
		try {
			proxy.get_bindingDetail("no-such-binding");
			fail();
		} catch (UDDIException registryError) {
		}
		try {
			proxy.setInquiryURL("no url");
			fail();
		} catch (MalformedURLException notAURL) {
		}

		nodes.stop(master);
		assertEquals(1, findBridge(proxy));
		// Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is
		// exactly how often the slave logged its promotion: once.
		assertEquals(1, nodes.output(slavePort).split("is now the master", -1).length - 1);
		Properties saved = new Properties();
		saved.load(new FileInputStream("replicaUDDI.properties"));
		assertEquals(slave.getInquiryURL(), saved.getProperty(PropertyLoader.INQUIRY_URL_PROP));
		assertEquals(slave.getPublishURL(), saved.getProperty(PropertyLoader.PUBLISH_URL_PROP));
		assertTrue(proxy.toString().contains(slave.getInquiryURL()));
		// publishing goes on with the new master's token
		assertEquals(1, new UDDI4JTest().saveBinding(null).size());

		nodes.stop(slavePort);
		try {
			findBridge(proxy);
			fail();
		} catch (ReplicaUDDIException e) {
			assertEquals("Run out of UDDIs.", e.getMessage());
		}
	}
}
