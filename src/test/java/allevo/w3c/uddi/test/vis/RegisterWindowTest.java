/*
 * Builds the GUI panels directly, without a frame, and drives them against one master node. Each
 * test finds text fields, combo boxes and the output area by walking the component tree. It then
 * fills them, clicks the panel's default button and reads what the panel wrote. One UDDI4JTest is
 * made after the node is up and is shared by all panels and tests.
 */
package allevo.w3c.uddi.test.vis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.HeadlessException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;

import allevo.w3c.uddi.RegistryNodes;
import allevo.w3c.uddi.replication.client.ReplicaUDDIProxy;
import allevo.w3c.uddi.replication.datatype.ReplicaUDDIEntity;
import allevo.w3c.uddi.test.UDDI4JTest;
import allevo.w3c.uddi.util.PropertyLoader;

/** The window's tabs as ServiceRegisterFrame builds them, headless, against a master node. */
public class RegisterWindowTest {

	@ClassRule
	public static RegistryNodes nodes = new RegistryNodes();

	private static UDDI4JTest uddi;

	@BeforeClass
	public static void startMaster() throws Exception {
		nodes.start(RegistryNodes.masterPort());
		uddi = new UDDI4JTest();
	}

	/**
	 * Walks the tree depth first, checking each component before its children. Index 0 is
	 * therefore the first match in component order, and a match that is itself a container is
	 * still searched.
	 */
	private static List find(Container parent, Class type) {
		List found = new ArrayList();
		Component[] children = parent.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (type.isInstance(children[i]))
				found.add(children[i]);
			if (children[i] instanceof Container)
				found.addAll(find((Container) children[i], type));
		}
		return found;
	}

	private static String output(AbstractUDDIPanel panel) {
		// Takes the panel's first text area as its output.
		return ((JTextArea) find(panel, JTextArea.class).get(0)).getText();
	}

	@Test
	public void startBuildsTheTabsOnAConnectedProxy() throws Exception {
		assertEquals("Search", new InquiryPanel(uddi).getDefaultButton().getText());
		assertEquals("Save", new PublishPanel(uddi).getDefaultButton().getText());
		assertEquals("Join", new JoinReplicaPanel(uddi).getDefaultButton().getText());
		assertTrue(uddi.getProxy() == ReplicaUDDIProxy.getInstance());
		assertEquals(RegistryNodes.inquiryURL(RegistryNodes.masterPort()), PropertyLoader.getInquiryURL());
	}

	@Test
	public void enquirySearchesServicesByName() throws Exception {
		InquiryPanel panel = new InquiryPanel(uddi);
		JComboBox names = (JComboBox) find(panel, JComboBox.class).get(0);
		names.setSelectedItem("Bridge");
		// doClick runs the button's listeners on this thread before returning, so the output is
		// ready on the next line.
		panel.getDefaultButton().doClick();
		String out = output(panel);
		assertTrue(out, out.startsWith("There are 1 service found"));
		assertTrue(out, out.contains("Service Key: 94929A60-D380-11D8-9A60-8609FEE88112"));
		assertTrue(out, out.contains("Business Key: 14CE6EB0-CF86-11D8-AEB0-963603F4C114"));
		assertTrue(out, out.contains("Category: "));
		assertTrue(out, out.contains("BindingKey:FB7532F0-E49D-11D8-B117-AEFBFF2EF5D5"));
		assertTrue(out, out.contains("AccessPoint:http"));

		// a service without a category, kept in the drop-down once found
		uddi.saveService();
		names.setSelectedItem("Replication Test Service");
		panel.getDefaultButton().doClick();
		out = output(panel);
		assertTrue(out, out.startsWith("There are 1 service found"));
		assertTrue(out, !out.contains("Category: "));
		assertEquals(3, names.getItemCount());

		names.setSelectedItem("No Such Service");
		panel.getDefaultButton().doClick();
		assertTrue(output(panel).startsWith("There are 0 services found"));
		// The name that was not found leaves the count at 3, so only names that were found are
		// kept.
		assertEquals(3, names.getItemCount());
	}

	@Test
	public void publishSavesABindingTemplate() throws Exception {
		PublishPanel panel = new PublishPanel(uddi);
		// Fields are filled by position: binding key, access point, then service key.
		List fields = find(panel, JTextField.class);
		((JTextField) fields.get(0)).setText("FB7532F0-E49D-11D8-B117-AEFBFF2EF5D5");
		((JTextField) fields.get(1)).setText("http://127.0.0.1:8080/bridge");
		((JTextField) fields.get(2)).setText("94929A60-D380-11D8-9A60-8609FEE88112");
		panel.getDefaultButton().doClick();
		assertEquals("BindingKey:FB7532F0-E49D-11D8-B117-AEFBFF2EF5D5\n", output(panel));
	}

	@Test
	public void joinAddsTheReplicaToTheMastersGroup() throws Exception {
		JoinReplicaPanel panel = new JoinReplicaPanel(uddi);
		List fields = find(panel, JTextField.class);
		((JTextField) fields.get(0)).setText("replica");
		((JTextField) fields.get(1)).setText(RegistryNodes.inquiryURL(1));
		((JTextField) fields.get(2)).setText(RegistryNodes.publishURL(1));
		// In a headless JVM, showing a dialog throws HeadlessException. The join is sent before
		// that, which the check below confirms.
		try {
			panel.getDefaultButton().doClick();
		} catch (HeadlessException dialog) {
			// the dialog that shows the joined replica
		}
		// No node runs on port 1; joining only records the replica at the master, and equality
		// goes by the two URLs.
		ReplicaUDDIEntity joined = new ReplicaUDDIEntity(null, RegistryNodes.inquiryURL(1), RegistryNodes.publishURL(1), null);
		assertTrue(ReplicaUDDIProxy.getInstance().discoverSlaveUDDIReplicas().contains(joined));
	}
}
