/*
 * Looks up services by the name typed or chosen in an editable combo box, and prints each match
 * with its keys, categories and binding templates into the inherited output area. Pressing Search
 * calls findService on the shared entity, then getServiceDetail for every service key found. Any
 * exception from either call replaces the output with the error in red. A name that returns at
 * least one service is added once to the combo box so it can be picked again.
 */
package allevo.w3c.uddi.test.vis;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;

import org.uddi4j.datatype.binding.BindingTemplate;
import org.uddi4j.datatype.service.BusinessService;
import org.uddi4j.response.ServiceInfo;

import allevo.w3c.uddi.test.UDDI4JTest;

public class InquiryPanel extends AbstractUDDIPanel {
	private static JComboBox namesBox;

	private JButton defaultButton;

	public InquiryPanel(final UDDI4JTest uddi4jEntity) throws Exception {
		super(uddi4jEntity);
		createToolbar();
	}

	private void createToolbar() throws Exception {
		Box toolBar = Box.createHorizontalBox();
		defaultButton = new JButton("Search");
		defaultButton.setMnemonic('s');
		defaultButton.addActionListener(new SearchButtonListener());
		toolBar.add(defaultButton);

		namesBox = new JComboBox();
		namesBox.setEditable(true);
		namesBox.addItem("Bridge");
		namesBox.addItem("Comparator");

		toolBar.add(namesBox);
		add(toolBar, BorderLayout.NORTH);
	}

	public JButton getDefaultButton() {
		return defaultButton;
	}

	private class SearchButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			try {
				// The selected text is trimmed before the lookup, so " Bridge " searches for
				// "Bridge". The output is cleared only after this call returns, so a failed search
				// shows just the error.
				Vector serviceInfos = getUDDI4jEntity().findService(
						namesBox.getSelectedItem().toString().trim());

				clearTextArea();

				// The raw selected item is stored, not the trimmed text, so a padded entry keeps
				// its spaces. addItem skips it if an equal item is already listed.
				if (serviceInfos.size() > 0)
					addItem(namesBox.getSelectedItem());

				// The plural depends on the count: 1 gives "There are 1 service found: " and 3
				// gives "There are 3 services found: ".
				appendTextArea("There are " + serviceInfos.size() + " service"
						+ (serviceInfos.size() == 1 ? "" : "s") + " found: ");

				for (int i = 0; i < serviceInfos.size(); i++) {
					appendTextArea("" + (i + 1) + ":");
					ServiceInfo serviceInfo = (ServiceInfo) serviceInfos.get(i);

					Vector names = serviceInfo.getNameVector();

					appendTextArea(names);

					appendTextArea("Service Name: "
							+ serviceInfo.getDefaultNameString());

					appendTextArea("Business Key: "
							+ serviceInfo.getBusinessKey());

					appendTextArea("Service Key: "
							+ serviceInfo.getServiceKey());

					// A second registry call for each found service fetches its BusinessService
					// records, which carry the category bag and binding templates that ServiceInfo
					// does not.
					Vector serviceDetails = getUDDI4jEntity().getServiceDetail(
							serviceInfo.getServiceKey());

					for (int j = 0; j < serviceDetails.size(); j++) {
						BusinessService bs = (BusinessService) serviceDetails
								.elementAt(j);

						// The registry leaves out the categoryBag of a service without a category.
						if (bs.getCategoryBag() != null)
							appendTextArea("Category: "
									+ bs.getCategoryBag().getKeyedReferenceVector()
											.toString());

						// A service may come back without bindingTemplates.
						if (bs.getBindingTemplates() == null)
							continue;
						// Each binding is headed by the service's default name with its index
						// appended, for example "Weather0:" and "Weather1:" for two bindings.
						for (int k = 0; k < bs.getBindingTemplates()
								.getBindingTemplateVector().size(); k++) {
							appendTextArea(bs.getDefaultNameString()
									+ String.valueOf(k) + ":");

							BindingTemplate bindingTemplate = (BindingTemplate) bs
									.getBindingTemplates()
									.getBindingTemplateVector().elementAt(k);

							appendTextArea("BindingKey:"
									+ bindingTemplate.getBindingKey());

							appendTextArea("AccessPoint:"
									+ bindingTemplate.getAccessPoint()
											.getText());
						}

					}

				}

			} catch (Exception err) {
				showErrorMessage(err);
			}
		}

	}

	/**
	 * A linear search by equals keeps duplicates out of the combo box, so repeating a successful
	 * search adds nothing.
	 */
	private void addItem(Object item) {
		for (int i = 0; i < namesBox.getItemCount(); i++) {
			if (namesBox.getItemAt(i).equals(item))
				return;
		}

		namesBox.addItem(item);
	}

	public static void main(String[] args) {

	}

}
