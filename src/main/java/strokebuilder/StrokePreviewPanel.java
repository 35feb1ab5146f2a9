package strokebuilder;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.GeneralPath;

import javax.swing.JPanel;

/**
 * Draws a zigzag line with the stroke that the main frame builds, and gives the Java code of that
 * stroke. Each property fires its change and redraws the preview.
 */
public class StrokePreviewPanel extends JPanel {
    /**
     * Names of the BasicStroke cap and join constants, indexed by their values.
     */
    private static final String[] CAP_NAMES = {"CAP_BUTT", "CAP_ROUND", "CAP_SQUARE"};
    private static final String[] JOIN_NAMES = {"JOIN_MITER", "JOIN_ROUND", "JOIN_BEVEL"};

    private int lineWidth = 3;
    private int dashArray1 = 5;
    private int dashArray2 = 10;
    /**
     * BasicStroke rejects a negative width, a miter limit below 1 with JOIN_MITER, unknown cap or
     * join values, and negative or all-zero dash lengths. The setters check none of these, so
     * getStroke throws instead.
     */
    private int miterLimit = 1;
    private int endCap = BasicStroke.CAP_SQUARE;
    private int lineJoin = BasicStroke.JOIN_MITER;

    public int getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(int lineWidth) {
        int old = this.lineWidth;
        this.lineWidth = lineWidth;
        changed("lineWidth", old, lineWidth);
    }

    /**
     * @return the length of the dashes
     */
    public int getDashArray1() {
        return dashArray1;
    }

    public void setDashArray1(int dashArray1) {
        int old = this.dashArray1;
        this.dashArray1 = dashArray1;
        changed("dashArray1", old, dashArray1);
    }

    /**
     * @return the length of the gaps between the dashes
     */
    public int getDashArray2() {
        return dashArray2;
    }

    public void setDashArray2(int dashArray2) {
        int old = this.dashArray2;
        this.dashArray2 = dashArray2;
        changed("dashArray2", old, dashArray2);
    }

    public int getMiterLimit() {
        return miterLimit;
    }

    public void setMiterLimit(int miterLimit) {
        int old = this.miterLimit;
        this.miterLimit = miterLimit;
        changed("miterLimit", old, miterLimit);
    }

    /**
     * @return one of the BasicStroke CAP_ constants
     */
    public int getEndCap() {
        return endCap;
    }

    public void setEndCap(int endCap) {
        int old = this.endCap;
        this.endCap = endCap;
        changed("endCap", old, endCap);
    }

    /**
     * @return one of the BasicStroke JOIN_ constants
     */
    public int getLineJoin() {
        return lineJoin;
    }

    public void setLineJoin(int lineJoin) {
        int old = this.lineJoin;
        this.lineJoin = lineJoin;
        changed("lineJoin", old, lineJoin);
    }

    /**
     * firePropertyChange sends nothing when the old and new values are equal, but the repaint
     * still happens.
     */
    private void changed(String propertyName, int oldValue, int newValue) {
        firePropertyChange(propertyName, oldValue, newValue);
        repaint();
    }

    /**
     * BasicStroke refuses a dash array whose lengths are all zero, so such a stroke is solid.
     */
    private boolean isDashed() {
        return dashArray1 != 0 || dashArray2 != 0;
    }

    /**
     * @return the stroke that the preview draws with
     */
    BasicStroke getStroke() {
        if (isDashed()) {
            return new BasicStroke(lineWidth, endCap, lineJoin, miterLimit, new float[] {dashArray1, dashArray2}, 0);
        }
        return new BasicStroke(lineWidth, endCap, lineJoin, miterLimit);
    }

    /**
     * @return Java source that makes the stroke that the preview draws with
     */
    public String getCode() {
        // The f suffixes make float literals that match the BasicStroke float constructor. The
        // start values give 3f, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 1f, new float[]
        // {5f, 10f} and 0f, one argument per line.
        String dash = isDashed() ? ",\n    new float[] {" + dashArray1 + "f, " + dashArray2 + "f},\n    0f" : "";
        // A cap or join outside 0 to 2 throws ArrayIndexOutOfBoundsException here.
        return "new BasicStroke(" + lineWidth + "f,\n    BasicStroke." + CAP_NAMES[endCap]
            + ",\n    BasicStroke." + JOIN_NAMES[lineJoin] + ",\n    " + miterLimit + "f" + dash + ")";
    }

    /**
     * Draws a zigzag with sharp corners and open ends, so that the caps, joins and miter limit
     * all show.
     */
    @Override protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Drawing on a copy keeps the stroke and antialiasing hint off the Graphics that Swing
        // goes on to use after this method.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setStroke(getStroke());
        float width = getWidth();
        float height = getHeight();
        GeneralPath path = new GeneralPath();
        // There are five points, at 10, 30, 50, 70 and 90 percent of the width, alternating
        // between 75 and 25 percent of the height. At 415 by 163 they run from x 41.5 to 373.5,
        // between y 122.25 and 40.75, which leaves margin for the caps and miters.
        path.moveTo(width * 0.1f, height * 0.75f);
        for (int i = 1; i <= 4; i++) {
            path.lineTo(width * (0.1f + 0.2f * i), height * (i % 2 == 0 ? 0.75f : 0.25f));
        }
        g2.draw(path);
        g2.dispose();
    }
}
