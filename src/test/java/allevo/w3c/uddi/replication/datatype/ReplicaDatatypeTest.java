/*
 * Checks the replica datatypes without any node. ReplicaUDDIList keeps its entities ordered by id
 * and skips any entity equal to one it already holds. Every datatype round-trips through marshal
 * and unmarshal. Unmarshal refuses a root of the wrong kind or a request that lacks its entity.
 * Each class's main writes a document that parses back. The mains' files are parsed and deleted
 * one at a time, because most of them reuse the same path.
 */
package allevo.w3c.uddi.replication.datatype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;

import allevo.w3c.uddi.replication.datatype.request.GetSlaveList;
import allevo.w3c.uddi.replication.datatype.request.JoinReplicaService;
import allevo.w3c.uddi.replication.datatype.request.PromoteToMaster;
import allevo.w3c.uddi.replication.datatype.request.UpgradeToMaster;
import allevo.w3c.uddi.replication.datatype.response.ReplicaUDDIList;
import allevo.w3c.uddi.replication.exception.ReplicaUDDIException;

public class ReplicaDatatypeTest {

	/**
	 * Entities built here differ only by id and host, and equality, as the tests below rely on,
	 * goes by the two URLs.
	 */
	private static ReplicaUDDIEntity entity(int id, String host) {
		return new ReplicaUDDIEntity(id, "name" + id, "http://" + host + "/juddi/inquiry",
				"http://" + host + "/juddi/publish", "desc" + id);
	}

	@Test
	public void listIsSortedAndFreeOfDuplicatesThroughMarshalAndUnmarshal() {
		ReplicaUDDIList list = new ReplicaUDDIList();
		list.addReplicaUDDIEntity(entity(3, "c"));
		list.addReplicaUDDIEntity(entity(1, "a"));
		list.addReplicaUDDIEntity(entity(2, "b"));
		// same URLs as id 1, other case: equal, so not added again
		ReplicaUDDIEntity sameAsFirst = new ReplicaUDDIEntity(7, "x", "HTTP://A/juddi/inquiry",
				"http://a/juddi/publish", null);
		list.addReplicaUDDIEntity(sameAsFirst);
		// The HashSet finds sameAsFirst, though only the id-1 entity is in the list, so equal
		// entities also share a hash code despite the different case.
		assertTrue(new HashSet(list.getReplicas()).contains(sameAsFirst));

		Element root = list.marshal(list, null);
		assertEquals(ReplicaUDDIList.TAG_NAME, root.getTagName());
		assertEquals(3, root.getElementsByTagName(ReplicaUDDIEntity.TAG_NAME).getLength());

		Vector replicas = ((ReplicaUDDIList) list.unmarshal(root)).getReplicas();
		assertEquals(3, replicas.size());
		// The entities were added as 3, 1, 2 and come back as 1, 2, 3; for i = 0, 'a' + 0 gives
		// host a for id 1.
		for (int i = 0; i < 3; i++) {
			ReplicaUDDIEntity e = (ReplicaUDDIEntity) replicas.elementAt(i);
			assertEquals(i + 1, e.getUddiID());
			assertEquals(entity(i + 1, "" + (char) ('a' + i)), e);
			assertEquals("name" + (i + 1), e.getName());
			assertEquals("desc" + (i + 1), e.getDescription());
		}
	}

	@Test
	public void requestsCarryTheirEntity() {
		ReplicaUDDIEntity sent = new ReplicaUDDIEntity(4, null, "http://d/inquiry", "http://d/publish", null);

		JoinReplicaService join = new JoinReplicaService(sent);
		ReplicaUDDIEntity joined = ((JoinReplicaService) join.unmarshal(join.marshal(join, null)))
				.getReplicaUddiEntity();
		assertEquals(sent, joined);
		assertEquals(4, joined.getUddiID());
		// The entity was built with a null name, which comes back as an empty string, while the
		// null description stays null.
		assertEquals("", joined.getName());
		assertNull(joined.getDescription());

		UpgradeToMaster upgrade = new UpgradeToMaster(entity(5, "e"));
		ReplicaUDDIEntity upgraded = ((UpgradeToMaster) upgrade.unmarshal(upgrade.marshal(upgrade, null)))
				.getReplicaUddiEntity();
		assertEquals(entity(5, "e"), upgraded);
		assertEquals(5, upgraded.getUddiID());
	}

	@Test
	public void wrongElementIsRefused() {
		// An element whose tag is neither the list's nor the entity's.
		Element other = AbstractReplicaObject.createRootElement("get_slave_list");
		try {
			new ReplicaUDDIList().unmarshal(other);
			fail();
		} catch (ReplicaUDDIException e) {
			assertEquals("Invalid DOM element.", e.getMessage());
		}
		try {
			new ReplicaUDDIEntity().unmarshal(other);
			fail();
		} catch (ReplicaUDDIException e) {
			assertEquals("Invalid DOM element.", e.getMessage());
		}
		// a request without its entity
		Element join = AbstractReplicaObject.createRootElement(JoinReplicaService.TAG_NAME);
		try {
			new JoinReplicaService().unmarshal(join);
			fail();
		} catch (ReplicaUDDIException e) {
			assertEquals("Invalid DOM element.", e.getMessage());
		}
	}

	private static Element written(String fileName) throws Exception {
		File file = new File(fileName);
		assertTrue(file.isFile());
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
				.getDocumentElement();
		file.delete();
		return root;
	}

	/** The datatype mains write d:/test.xml (a folder "d:" in the working directory). */
	@Test
	public void mainsWriteTheirDocumentsThatParseBack() throws Exception {
		// Creates the folder and removes any leftover file, so written() can only find what the
		// next main writes.
		new File("d:").mkdirs();
		new File("d:/test.xml").delete();

		AbstractReplicaObject.main(null);
		assertEquals("replicas", written("d:/test.xml").getTagName());

		ReplicaUDDIEntity.main(null);
		Element replicas = written("d:/test.xml");
		ReplicaUDDIEntity read = (ReplicaUDDIEntity) new ReplicaUDDIEntity().unmarshal(
				(Element) replicas.getElementsByTagName(ReplicaUDDIEntity.TAG_NAME).item(0));
		// Equality ignores id and name, so this checks only the two URLs; the lines after it check
		// the other fields.
		assertEquals(new ReplicaUDDIEntity("", "inquiryURL1", "publishURL1", null), read);
		assertEquals(1, read.getUddiID());
		assertEquals("name1", read.getName());
		assertEquals("description1", read.getDescription());

		GetSlaveList.main(null);
		// GetSlaveList's main writes list.xml, not test.xml.
		assertEquals(GetSlaveList.TAG_NAME, written("d:/list.xml").getTagName());
		JoinReplicaService.main(null);
		assertEquals(JoinReplicaService.TAG_NAME, written("d:/test.xml").getTagName());
		UpgradeToMaster.main(null);
		assertEquals(UpgradeToMaster.TAG_NAME, written("d:/test.xml").getTagName());
		PromoteToMaster.main(null);
		Element promote = written("d:/test.xml");
		assertEquals(PromoteToMaster.TAG_NAME, promote.getTagName());
		assertEquals(1, promote.getElementsByTagName(ReplicaUDDIEntity.TAG_NAME).getLength());
		try {
			// A path whose parent folder does not exist must be reported as ReplicaUDDIException.
			AbstractReplicaObject.serialize(promote.getOwnerDocument(), "no-such-folder/test.xml");
			fail();
		} catch (ReplicaUDDIException notWritten) {
		}

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// ReplicaUDDIList's main prints its result. System.out is captured and then restored in
		// finally, so a failure cannot leave the output redirected.
		System.setOut(new PrintStream(printed));
		try {
			ReplicaUDDIList.main(null);
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().startsWith("There are 2 replicas:"));
	}
}
