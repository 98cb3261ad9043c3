/*
 * Main window that creates one UDDI4JTest entity and shares it among three tabs: inquiry,
 * publishing and joining replicas. The constructor installs a close handler first and then builds
 * the tabs; if building throws, the message appears in a dialog and the frame keeps whatever tabs
 * were already added. Switching tabs makes the selected panel's button the root pane's default, so
 * Enter triggers it. Closing the window asks for confirmation and ends the JVM only on Yes.
 */
package allevo.w3c.uddi.test.vis;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import allevo.w3c.uddi.test.UDDI4JTest;

public final class ServiceRegisterFrame extends JFrame {
    private static final String FRAME_TITLE = "Web Services Register";
    private static final int FRAME_WIDTH = 600;
    private static final int FRAME_HEIGHT = 400;

    private JTabbedPane tabbedPane;
    private static JTextField nameTF;

    private UDDI4JTest uddi4jEntity;

    private JTextArea outputArea;

    public ServiceRegisterFrame() throws HeadlessException {
        super(FRAME_TITLE);

        // The listener is added before init, so the exit prompt still works if init fails partway.
        addWindowListener(new WindowCloseAdapter(this));

        try {
            init();
        } catch (Exception err) {
            JOptionPane.showMessageDialog(this, err.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }

    }

    private void init() throws Exception {
        tabbedPane = new JTabbedPane();
        getContentPane().add(tabbedPane, BorderLayout.CENTER);

        outputArea = new JTextArea();

        // The entity has to exist before the panels are built, because each panel constructor
        // stores it.
        askUDDIURLs();

        AbstractUDDIPanel currentPanel = new InquiryPanel(uddi4jEntity);

        // The change listener fires only on later tab switches, so the default button for the
        // first tab is set here.
        getRootPane().setDefaultButton(currentPanel.getDefaultButton());

        tabbedPane.add("Enquiry Panel", currentPanel);

        currentPanel = new PublishPanel(uddi4jEntity);

        tabbedPane.add("Publish Panel", currentPanel);
        
        currentPanel = new JoinReplicaPanel(uddi4jEntity);
        tabbedPane.add("Join Replica Panel", currentPanel);
        tabbedPane.addChangeListener(new TabbedChangeListener());

        // With the default close action disabled, the window stays open when the user answers No;
        // only WindowCloseAdapter ends the program.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        setLocation(getCentreLocation(this));

    }

    /**
     * Uses the fixed 600 by 400 preferred size: on a 1920 by 1080 screen, x = (1920 - 600) / 2 =
     * 660 and y = (1080 - 400) / 2 = 340.
     */
    public static Point getCentreLocation(JFrame frame) {
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();

        int xPos = (dim.width - frame.getPreferredSize().width) / 2;
        int yPos = (dim.height - frame.getPreferredSize().height) / 2;

        return new Point(xPos, yPos);

    }

    private void askUDDIURLs() throws Exception {
        uddi4jEntity = new UDDI4JTest();
    }

    public Dimension getPreferredSize() {
        return new Dimension(FRAME_WIDTH, FRAME_HEIGHT);
    }

    public static void main(String[] args) {
        ServiceRegisterFrame srf = new ServiceRegisterFrame();

        // pack sizes the frame from getPreferredSize, which gives 600 by 400 here.
        srf.pack();
        srf.show();
    }

    private class TabbedChangeListener implements ChangeListener {
        public void stateChanged(ChangeEvent event) {
            if (event.getSource() instanceof JTabbedPane) {
                JTabbedPane tb = (JTabbedPane) event.getSource();

                if (tb.getSelectedComponent() instanceof AbstractUDDIPanel) {
                    AbstractUDDIPanel currentPanel = (AbstractUDDIPanel) tb.getSelectedComponent();

                    // The button's getRootPane reaches the frame's root pane through the panel it
                    // sits in, so this resets the frame-wide default button.
                    if (currentPanel.getDefaultButton() != null) {
                        currentPanel.getDefaultButton().getRootPane().setDefaultButton(
                                currentPanel.getDefaultButton());
                    }
                }
            }
        }
    }

    private static class WindowCloseAdapter extends WindowAdapter {
        private final ServiceRegisterFrame frame;

        private WindowCloseAdapter(ServiceRegisterFrame frame) {
            this.frame = frame;
        }

        public void windowClosing(WindowEvent event) {
            int selChoice = JOptionPane.showConfirmDialog(frame, "Are you sure you want to exit?",
                    "Confirm Window", JOptionPane.YES_NO_OPTION);

            if (selChoice == JOptionPane.YES_OPTION)
                System.exit(0);

        }
    }
}
