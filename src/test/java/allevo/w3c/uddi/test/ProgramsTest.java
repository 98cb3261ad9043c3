/*
 * Runs the client programs end to end against one master node, started once for the class. They
 * are the load test, ReplicaUDDIProxy's main, UDDI4JTest's publish and find calls, and its
 * multi-threaded search. Printed results are checked by capturing System.out. Since all the tests
 * share the node's data, method names decide the order in which they run.
 */
package allevo.w3c.uddi.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.uddi4j.datatype.binding.BindingTemplate;
import org.uddi4j.datatype.service.BusinessService;
import org.uddi4j.response.ServiceInfo;

import allevo.w3c.uddi.RegistryNodes;
import allevo.w3c.uddi.replication.client.ReplicaUDDIProxy;
import allevo.w3c.uddi.replication.datatype.ReplicaUDDIEntity;

/**
 * The load test, ReplicaUDDIProxy's main and UDDI4JTest's calls, against a master node. In name
 * order: the load test saves Bridge's binding again, which saveBusiness drops.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ProgramsTest {

	private static final String BRIDGE_KEY = "94929A60-D380-11D8-9A60-8609FEE88112";

	@ClassRule
	public static RegistryNodes nodes = new RegistryNodes();

	@BeforeClass
	public static void startMaster() throws Exception {
		nodes.start(RegistryNodes.masterPort());
	}

	/** What the call printed, while it printed nothing else. */
	private static String printed(Callable call) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			call.call();
		} finally {
			// Restored in finally, so a call that throws cannot leave System.out captured.
			System.setOut(out);
		}
		return printed.toString();
	}

	private static int count(String text, String part) {
		// Quoting makes the part match literally, and limit -1 keeps trailing empty pieces, so a
		// match at the very end still counts: "a,b," split on "," gives 3 pieces, so 2 matches.
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	@Test
	public void loadTestRunsItsThousandCalls() throws Exception {
		String out = printed(() -> {
			UDDI4JTest.main(null);
			return null;
		});
		// One "Time taken: " line per call means exactly 1000 calls ran.
		assertEquals(1000, count(out, "Time taken: "));
		assertTrue(out.contains("**Average Time: "));
	}

	@Test
	public void replicaProxyMainJoinsTheSampleReplica() throws Exception {
		ReplicaUDDIProxy.main(null);
		// Equality goes by the two URLs, so the null name and description do not matter here.
		ReplicaUDDIEntity sample = new ReplicaUDDIEntity(null, "http://server:8080/juddi/inquiry",
				"http://server:8080/juddi/publish", null);
		assertTrue(ReplicaUDDIProxy.getInstance().discoverSlaveUDDIReplicas().contains(sample));
	}

	@Test
	public void publishAndFindCalls() throws Exception {
		final UDDI4JTest uddi = new UDDI4JTest();

		assertEquals("FB7532F0-E49D-11D8-B117-AEFBFF2EF5D5",
				((BindingTemplate) uddi.saveBinding(null).get(0)).getBindingKey());
		assertTrue(printed(() -> {
			uddi.findBinding(BRIDGE_KEY);
			return null;
		}).contains("There are 1 bindingTemplate found."));

		// saves the business again with Bridge and Comparator, neither with a category
		uddi.saveBusiness();
		Vector bridge = uddi.findService("Bridge");
		assertEquals(BRIDGE_KEY, ((ServiceInfo) bridge.get(0)).getServiceKey());
		assertEquals(null, ((BusinessService) uddi.getServiceDetail(BRIDGE_KEY).get(0)).getCategoryBag());

		uddi.saveService();
		assertEquals(1, uddi.findService("Replication Test Service").size());
		uddi.duplicate();
		uddi.deleteBusiness("6D5EEA50-E269-11D8-AA50-837AD304DC16");
		assertEquals(0, uddi.findService("Replication Test Service").size());

		assertTrue(printed(() -> {
			uddi.findTModel("uddi-org:inquiry_v2");
			return null;
		}).contains("TModel Key: uuid:AC104DCC-D623-452F-88A7-F8ACD94D9B2B"));
	}

	@Test
	public void threadsFindTheService() throws Exception {
		final UDDI4JTest uddi = new UDDI4JTest();
		String out = printed(() -> {
			uddi.testMutilThreads();
			// The thread named "UDDI Request 0" is joined for up to 30 s, so what it prints lands
			// while output is still captured. If no such thread exists, nothing waits.
			Thread request = null;
			for (Thread t : Thread.getAllStackTraces().keySet())
				if (t.getName().equals("UDDI Request 0"))
					request = t;
			if (request != null)
				request.join(30000);
			return null;
		});
		assertTrue(out, out.contains("There are 0 services found"));
	}
}
