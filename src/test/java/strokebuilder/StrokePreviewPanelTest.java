/*
 * Checks the stroke rules of a StrokePreviewPanel made directly, with no frame or application.
 */
package strokebuilder;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.BasicStroke;
import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * The rules of the stroke that the preview draws and gives the code of.
 */
public class StrokePreviewPanelTest {

    @Test
    public void allZeroDashesDrawAndGiveASolidStroke() {
        StrokePreviewPanel preview = new StrokePreviewPanel();
        preview.setDashArray1(0);
        preview.setDashArray2(0);
        preview.setSize(415, 163);
        // Painting into an off-screen image runs paintComponent with the stroke, which must not
        // fail on all-zero dashes.
        preview.paint(new BufferedImage(415, 163, BufferedImage.TYPE_INT_ARGB).createGraphics());
        // A solid stroke has no dash array.
        assertNull(preview.getStroke().getDashArray());
        assertFalse(preview.getCode().contains("float[]"));
    }

    @Test
    public void codeNamesTheCapJoinAndDashesOfTheStroke() {
        StrokePreviewPanel preview = new StrokePreviewPanel();
        preview.setEndCap(BasicStroke.CAP_BUTT);
        preview.setLineJoin(BasicStroke.JOIN_BEVEL);
        // Only the dash is zeroed; the gap stays 10, so the stroke stays dashed and the code gives
        // "{0f, 10f}".
        preview.setDashArray1(0);
        String code = preview.getCode();
        assertTrue(code, code.contains("BasicStroke.CAP_BUTT"));
        assertTrue(code, code.contains("BasicStroke.JOIN_BEVEL"));
        assertTrue(code, code.contains("new float[] {0f, 10f}"));
    }
}
