package allevo.w3c.uddi.test.vis;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * Label with a fixed preferred size, so that labels placed next to text
 * fields all take the same width.
 */
public class ReplicaLabel extends JLabel {

    /**
     * 130 by 25 pixels for every label, whatever its text, so fields placed after labels start at
     * the same x position.
     */
    private static final Dimension DEFAULT_LABEL_DIM = new Dimension(130, 25);

    public ReplicaLabel() {
        super();
    }

    public ReplicaLabel(String text) {
        super(text);
    }

    public ReplicaLabel(String text, int horizontalAlignment) {
        super(text, horizontalAlignment);
    }

    public ReplicaLabel(Icon image) {
        super(image);
    }

    public ReplicaLabel(Icon image, int horizontalAlignment) {
        super(image, horizontalAlignment);
    }

    public ReplicaLabel(String text, Icon icon, int horizontalAlignment) {
        super(text, icon, horizontalAlignment);
    }

    /**
     * Returned regardless of text, font or icon. Text wider than 130 pixels is clipped.
     */
    public Dimension getPreferredSize() {
        return DEFAULT_LABEL_DIM;
    }

    public static void main(String[] args) {

    }

}
