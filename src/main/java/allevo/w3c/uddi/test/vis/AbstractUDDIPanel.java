/*
 * Base Swing panel giving each subclass a read-only, word-wrapped output area in the centre and
 * the shared UDDI4JTest entity its requests go through. Subclasses clear the area, append lines to
 * it, or replace its text with an exception shown in red.
 */
package allevo.w3c.uddi.test.vis;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import allevo.w3c.uddi.test.UDDI4JTest;

public abstract class AbstractUDDIPanel extends JPanel {
	private JTextArea outputArea = new JTextArea();

	private UDDI4JTest uddi4jEntity;

	private static final Color DEFAULT_COLOUR = Color.BLUE;

	private static final Color ERROR_COLOUR = Color.RED;

	public AbstractUDDIPanel(final UDDI4JTest uddi4jEntity) {
		super(new BorderLayout());

		outputArea.setAutoscrolls(true);
		outputArea.setEditable(false);
		outputArea.setLineWrap(true);
		outputArea.setWrapStyleWord(true);
		outputArea.setForeground(DEFAULT_COLOUR);

		this.uddi4jEntity = uddi4jEntity;

		add(new JScrollPane(outputArea), BorderLayout.CENTER);
	}

	public UDDI4JTest getUDDI4jEntity() {
		return uddi4jEntity;
	}

	/**
	 * The colour is reset before the text is emptied, because showErrorMessage leaves the area red
	 * and later results would otherwise appear in the error colour.
	 */
	protected void clearTextArea() {
		if (!outputArea.getForeground().equals(DEFAULT_COLOUR)) {
			outputArea.setForeground(DEFAULT_COLOUR);
		}

		outputArea.setText("");
	}

	protected void appendTextArea(Object obj) {
		if (obj != null)
			appendTextArea(obj.toString());
	}

	protected void showErrorMessage(final Exception err) {
		outputArea.setForeground(ERROR_COLOUR);
		outputArea.setText(err.toString());
	}

	/**
	 * Each call adds exactly one line, since a newline follows every message.
	 */
	protected void appendTextArea(String message) {
		outputArea.append(message + "\n");
	}

	public abstract JButton getDefaultButton();

	public static void main(String[] args) {

	}
}
