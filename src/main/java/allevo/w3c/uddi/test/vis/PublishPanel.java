/*
 * Form for saving a binding template from a binding key, an access point and the key of the
 * service that owns it. Save builds a BindingTemplate with an empty TModelInstanceDetails and an
 * access point of type "http", attaches the service key, and passes it to saveBinding on the
 * shared entity. The keys of the returned templates are then listed in the output area. Errors
 * here appear in a modal dialog rather than in the output area.
 */
package allevo.w3c.uddi.test.vis;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.uddi4j.datatype.binding.AccessPoint;
import org.uddi4j.datatype.binding.BindingTemplate;
import org.uddi4j.datatype.binding.TModelInstanceDetails;

import allevo.w3c.uddi.test.UDDI4JTest;

public class PublishPanel extends AbstractUDDIPanel {

	private JTextField bindingKeyTF;

	private JTextField accessPointTF;

	private JTextField serviceKeyTF;

	/**
	 * Column count shared by all three text fields, so the rows line up under the fixed-width
	 * labels.
	 */
	public static final int DEFAULT_TEXT_FIELD_LENGTH = 30;

	private JButton defaultButton;
	
	
	public PublishPanel(final UDDI4JTest uddi4jEntity) {
		super(uddi4jEntity);
		createInputPanel();
	}

	private void createInputPanel() {
		Box bindingBox = Box.createVerticalBox();
		bindingBox.setBorder(BorderFactory.createTitledBorder("Publish Input"));

		JPanel bindKeyJP = new JPanel();
		defaultButton = new JButton("Save");
		defaultButton.setMnemonic('s');
		defaultButton.addActionListener(new SaveBtnListener());
		bindKeyJP.add(new ReplicaLabel("Binding Key:"));
		bindingKeyTF = new JTextField(DEFAULT_TEXT_FIELD_LENGTH);
		bindKeyJP.add(bindingKeyTF);
		bindingBox.add(bindKeyJP);

		JPanel accessJP = new JPanel();
		accessJP.add(new ReplicaLabel("AccessPoint:"));
		accessPointTF = new JTextField(DEFAULT_TEXT_FIELD_LENGTH);
		accessJP.add(accessPointTF);
		bindingBox.add(accessJP);

		JPanel serviceJP = new JPanel();
		serviceJP.add(new ReplicaLabel("Parent Service Key:"));
		serviceKeyTF = new JTextField(DEFAULT_TEXT_FIELD_LENGTH);
		serviceJP.add(serviceKeyTF);
		bindingBox.add(serviceJP);

		bindingBox.add(defaultButton);

		add(bindingBox, BorderLayout.NORTH);

	}

	public JButton getDefaultButton() {
		return defaultButton;
	}
	public static void main(String[] args) {

	}

	private class SaveBtnListener implements ActionListener {

		public void actionPerformed(ActionEvent event) {
			try {
				// Only the service key is checked before saving; the binding key and access point
				// fields are used as typed, even when empty.
				BindingTemplate bt = new BindingTemplate(bindingKeyTF.getText(),
						new TModelInstanceDetails(), new AccessPoint(accessPointTF
								.getText(), "http"));
				String serviceKey = serviceKeyTF.getText();

				if (serviceKey.length() > 0) {
					bt.setServiceKey(serviceKey);

					Vector bindings = getUDDI4jEntity().saveBinding(bt);

					// Output is cleared only after saveBinding returns, so a failed save leaves
					// the previous result visible behind the error dialog.
					clearTextArea();

					for (int i = 0; i < bindings.size(); i++) {
						BindingTemplate bt1 = (BindingTemplate) bindings
								.elementAt(i);
						appendTextArea("BindingKey:" + bt1.getBindingKey());
					}

				} else {
					JOptionPane.showMessageDialog(PublishPanel.this,
							"ServiceKey must not be empty", "Error", JOptionPane.ERROR_MESSAGE);
					
					// Focus returns to the empty service key field so the user can fill it in and
					// press Save again.
					serviceKeyTF.grabFocus();
				}

			} catch (Exception err) {
				JOptionPane.showMessageDialog(PublishPanel.this, err.toString(),
						"Error", JOptionPane.ERROR_MESSAGE);
			}
		}
	}
}
