/*
 * Form that collects a replica's name, inquiry URL, publish URL and description and asks the
 * shared UDDI4JTest entity to join it as a replica. The Join button checks that both URLs are
 * non-empty, builds a ReplicaUDDIEntity from the four fields and calls joinReplicas. The entity is
 * shown in a dialog only if that call did not throw. A failure goes to the red error output
 * instead and leaves the form as it was.
 */
package allevo.w3c.uddi.test.vis;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import allevo.w3c.uddi.replication.datatype.ReplicaUDDIEntity;
import allevo.w3c.uddi.test.UDDI4JTest;

public class JoinReplicaPanel extends AbstractUDDIPanel {

	private JButton defaultButton;

	private JTextField nameTF;

	private JTextField inquiryTF;

	private JTextField publishTF;

	private JTextField descTF;

	private JCheckBox saveToDBCheckBox;

	public JoinReplicaPanel(final UDDI4JTest uddi4jEntity) {
		super(uddi4jEntity);
		init();
	}

	/**
	 * Rows are stacked vertically, each one a fixed-width label beside a 30-column text field,
	 * with the checkbox and the Join button sharing the last row. The box sits at the top of the
	 * panel, leaving the inherited output area in the centre.
	 */
	private void init() {
		Box inputBox = Box.createVerticalBox();

		inputBox.setBorder(BorderFactory.createTitledBorder("Join Replica Input"));
		JPanel pNamePanel = new JPanel();
		pNamePanel.add(new ReplicaLabel("Replica Name:"));
		nameTF = new JTextField(30);
		pNamePanel.add(nameTF);
		inputBox.add(pNamePanel);

		JPanel inquiryJP = new JPanel();
		inquiryJP.add(new ReplicaLabel("Inquiry URL:"));
		inquiryTF = new JTextField(30);
		inquiryJP.add(inquiryTF);
		inputBox.add(inquiryJP);

		JPanel pubJP = new JPanel();
		pubJP.add(new ReplicaLabel("Publish URL:"));
		publishTF = new JTextField(30);
		pubJP.add(publishTF);
		inputBox.add(pubJP);

		JPanel descJP = new JPanel();
		descJP.add(new ReplicaLabel("Description:"));
		descTF = new JTextField(30);
		descJP.add(descTF);
		inputBox.add(descJP);

		JPanel btnJP = new JPanel();
		saveToDBCheckBox = new JCheckBox("Autosave discovered replicas to DB");
		saveToDBCheckBox.addItemListener(new SaveToDBChangeListener());
		btnJP.add(saveToDBCheckBox);
		defaultButton = new JButton("Join");
		defaultButton.setMnemonic('j');
		defaultButton.addActionListener(new JoinBtnListener());
		btnJP.add(defaultButton);

		inputBox.add(btnJP);

		add(inputBox, BorderLayout.NORTH);
	}

	public JButton getDefaultButton() {
		return defaultButton;
	}

	public static void main(String[] args) {

	}

	private class JoinBtnListener implements ActionListener {

		public void actionPerformed(ActionEvent event) {
			String name = nameTF.getText();
			String inquiryURL = inquiryTF.getText();
			String pubURL = publishTF.getText();
			String desc = descTF.getText();

			// Only the two URLs are required; an empty name or description is passed on as an
			// empty string.
			if (inquiryURL != null && inquiryURL.length() > 0 && pubURL != null && pubURL.length() > 0) {
				// The entity is joined to the master's replica group, then shown in a dialog
				// through its toString.
				ReplicaUDDIEntity newReplica = new ReplicaUDDIEntity(name, inquiryURL, pubURL, desc);
				try {
					// The return after the error keeps the success dialog from appearing for a
					// replica whose join threw.
					getUDDI4jEntity().joinReplicas(newReplica);
				} catch (Exception err) {
					showErrorMessage(err);
					return;
				}
				JOptionPane.showMessageDialog(JoinReplicaPanel.this, newReplica);
			} else {
				JOptionPane.showMessageDialog(JoinReplicaPanel.this,
						"InquiryURL and PublishURL fields must not be empty");
			}

		}

	}

	private class SaveToDBChangeListener implements ItemListener {
		public void itemStateChanged(ItemEvent event) {
			if (event.getStateChange() == ItemEvent.SELECTED) {
			}
		}
	}

}
