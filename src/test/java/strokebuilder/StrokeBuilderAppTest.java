/*
 * Launches the application once through its main method and then drives the main frame's widgets,
 * checking the preview panel, labels, status bar and windows they affect. The frame's private
 * fields are reached by reflection through field, and clicks and value changes go through
 * invokeAndWait, so they and their listeners have finished on the event thread before the test
 * reads the result. All tests share one frame, so any test that moves a slider or combo box sets
 * it back afterwards. Menu tasks run off the event thread, so their status-bar changes are awaited
 * by polling with waitUntil.
 */
package strokebuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.BasicStroke;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.jdesktop.application.Application;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs each job of the main window in the application as main launches it, once for all tests.
 * Each test puts back what it changes.
 */
public class StrokeBuilderAppTest {
    private static StrokeBuilderFrame frame;
    private static StrokePreviewPanel preview;

    @BeforeClass
    public static void launch() throws Exception {
        // The frame is then read on the event thread, queued behind any startup work that main has
        // already put there.
        StrokeBuilderApp.main(new String[0]);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame = (StrokeBuilderFrame) StrokeBuilderApp.getApplication().getMainFrame();
            }
        });
        // Read once from the frame, so every test checks the same panel that the frame draws.
        preview = (StrokePreviewPanel) field("preview");
    }

    @Test
    public void startShowsTheStartStrokeAndAnIdleStatusBar() throws Exception {
        assertTrue(frame.isShowing());
        assertEquals("Stroke Builder", frame.getTitle());
        // Each label shows its value after one space, e.g. line width 3 gives " 3"; the four
        // values match the panel's start values 3, 5, 10 and 1.
        assertEquals(" 3", ((JLabel) field("lineWidthLabel")).getText());
        assertEquals(" 5", ((JLabel) field("dashArray1Label")).getText());
        assertEquals(" 10", ((JLabel) field("dashArray2Label")).getText());
        assertEquals(" 1", ((JLabel) field("miterLimitLabel")).getText());
        assertFalse(((JProgressBar) field("progressBar")).isVisible());
        // Compared by identity: the animation label must hold the frame's own idle icon object.
        assertSame(field("idleIcon"), ((JLabel) field("statusAnimationLabel")).getIcon());
    }

    @Test
    public void eachSliderSetsThePreviewAndItsLabel() throws Exception {
        // Each name is at once the slider's field, the panel's property and, with "Label" added,
        // the label's field.
        for (String name : new String[] {"lineWidth", "dashArray1", "dashArray2", "miterLimit"}) {
            JSlider slider = (JSlider) field(name);
            int start = slider.getValue();
            setSlider(slider, start + 1);
            // PropertyDescriptor finds the getter from the name, e.g. "dashArray1" gives
            // getDashArray1; its boxed Integer is compared with the boxed expected int.
            assertEquals(name, start + 1, new PropertyDescriptor(name, StrokePreviewPanel.class).getReadMethod().invoke(preview));
            assertEquals(name, " " + (start + 1), ((JLabel) field(name + "Label")).getText());
            // Puts the slider back so that later tests see the start stroke.
            setSlider(slider, start);
        }
    }

    @Test
    public void capAndJoinListTheConstantsAndSetThePreview() throws Exception {
        JComboBox cap = (JComboBox) field("cap");
        JComboBox join = (JComboBox) field("join");
        // Cap items come in constant order 0, 1, 2, while join items come as BEVEL, MITER, ROUND,
        // which is not the order of their values.
        assertEquals(List.of(BasicStroke.CAP_BUTT, BasicStroke.CAP_ROUND, BasicStroke.CAP_SQUARE), items(cap));
        assertEquals(List.of(BasicStroke.JOIN_BEVEL, BasicStroke.JOIN_MITER, BasicStroke.JOIN_ROUND), items(join));
        Object startCap = cap.getSelectedItem();
        Object startJoin = join.getSelectedItem();
        select(cap, BasicStroke.CAP_ROUND);
        select(join, BasicStroke.JOIN_BEVEL);
        // getStroke builds a new stroke from the panel's fields, so this shows that the selection
        // reached the panel.
        assertEquals(BasicStroke.CAP_ROUND, preview.getStroke().getEndCap());
        assertEquals(BasicStroke.JOIN_BEVEL, preview.getStroke().getLineJoin());
        select(cap, startCap);
        select(join, startJoin);
    }

    @Test
    public void showCodeOpensAWindowWithTheCodeOfTheStroke() throws Exception {
        // A one-element array lets the anonymous Runnable hand the found window back to the test
        // thread.
        final JFrame[] codeFrame = new JFrame[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ((JButton) field("jButton1")).doClick();
                // Searches all frames for a showing one with the code window's title; if several
                // match, the last one wins.
                for (Frame f : Frame.getFrames()) {
                    if (f.isShowing() && "BasicStroke code".equals(f.getTitle())) {
                        codeFrame[0] = (JFrame) f;
                    }
                }
            }
        });
        assertNotNull(codeFrame[0]);
        // The window must hold a scroll pane as its first content component, with the text area as
        // its view.
        JScrollPane scrollPane = (JScrollPane) codeFrame[0].getContentPane().getComponent(0);
        assertEquals(preview.getCode(), ((JTextArea) scrollPane.getViewport().getView()).getText());
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Dispatching WINDOW_CLOSING acts like the user closing the window; the frame's
                // close operation then decides whether it is disposed.
                codeFrame[0].dispatchEvent(new WindowEvent(codeFrame[0], WindowEvent.WINDOW_CLOSING));
            }
        });
        assertFalse("a closed code window is disposed", codeFrame[0].isDisplayable());
    }

    @Test
    public void menuTasksShowTheirProgressInTheStatusBar() throws Exception {
        final JLabel message = (JLabel) field("statusMessageLabel");
        final JLabel animation = (JLabel) field("statusAnimationLabel");
        final JProgressBar progressBar = (JProgressBar) field("progressBar");
        final Object idleIcon = field("idleIcon");
        // File > New, Save, Save As; Edit > Paste, Delete
        int[][] items = {{0, 0}, {0, 2}, {0, 3}, {1, 2}, {1, 3}};
        for (int[] item : items) {
            // Each pair is a menu index and an item index on the menu bar.
            clickMenuItem(item[0], item[1]);
            // The start must be seen first; the status bar begins idle, so without this wait the
            // second check could pass before the task had even started.
            waitUntil(new Callable<Boolean>() {
                public Boolean call() {
                    return message.getText().startsWith("Working... [") && progressBar.isVisible()
                        && animation.getIcon() != idleIcon;
                }
            });
            waitUntil(new Callable<Boolean>() {
                public Boolean call() {
                    return message.getText().equals("Done.") && !progressBar.isVisible()
                        && animation.getIcon() == idleIcon;
                }
            });
        }
    }

    @Test
    public void aboutBoxOpensClosesAndReopens() throws Exception {
        // Opens the About box from the first item of the third menu.
        clickMenuItem(2, 0);
        // Read only after the click, since the field may not hold the dialog until it is first
        // shown.
        JDialog aboutBox = (JDialog) field("aboutBox");
        assertTrue(aboutBox.isShowing());
        assertSame(frame, aboutBox.getOwner());
        pressDefaultButton(aboutBox);
        assertFalse(aboutBox.isVisible());
        clickMenuItem(2, 0);
        // The second opening must reuse the same dialog rather than build a new one.
        assertSame(aboutBox, field("aboutBox"));
        assertTrue(aboutBox.isShowing());
        pressDefaultButton(aboutBox);
        assertFalse(aboutBox.isVisible());
    }

    @Test
    public void exitAndClosingTheWindowAskToQuit() throws Exception {
        // The listener refuses to exit, so the test's JVM goes on.
        final List<EventObject> exits = new ArrayList<EventObject>();
        // Records each request to quit and refuses it.
        Application.ExitListener veto = new Application.ExitListener() {
            public boolean canExit(EventObject event) {
                exits.add(event);
                return false;
            }

            public void willExit(EventObject event) {
            }
        };
        // The listener is registered on the running application, so both the Exit item and closing
        // the frame pass through it.
        StrokeBuilderApp.getApplication().addExitListener(veto);
        clickMenuItem(0, 4);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
            }
        });
        // Removed before asserting, so a failed assertion cannot leave the veto in place for later
        // tests.
        StrokeBuilderApp.getApplication().removeExitListener(veto);
        // Two requests are expected: the first from File > Exit, the second, a WindowEvent, from
        // closing the frame.
        assertEquals(2, exits.size());
        assertTrue(exits.get(1) instanceof WindowEvent);
    }

    private static Object field(String name) {
        try {
            // Only fields declared in StrokeBuilderFrame itself are found, not inherited ones;
            // setAccessible opens private fields.
            Field field = StrokeBuilderFrame.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(frame);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure fails the test instead of yielding null.
            throw new AssertionError(e);
        }
    }

    /**
     * Lists the items in the order the combo box holds them.
     */
    private static List<Object> items(JComboBox comboBox) {
        List<Object> items = new ArrayList<Object>();
        for (int i = 0; i < comboBox.getItemCount(); i++) {
            items.add(comboBox.getItemAt(i));
        }
        return items;
    }

    private static void setSlider(final JSlider slider, final int value) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                slider.setValue(value);
            }
        });
    }

    /**
     * Selecting an item not in the list leaves the selection as it was, since the combo box is not
     * editable by default.
     */
    private static void select(final JComboBox comboBox, final Object item) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                comboBox.setSelectedItem(item);
            }
        });
    }

    private static void clickMenuItem(final int menu, final int item) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                JMenuBar menuBar = frame.getJMenuBar();
                menuBar.getMenu(menu).getItem(item).doClick();
            }
        });
    }

    private static void pressDefaultButton(final JDialog dialog) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                dialog.getRootPane().getDefaultButton().doClick();
            }
        });
    }

    /**
     * Checks the condition on the event thread until it holds, for at most ten seconds.
     */
    private static void waitUntil(final Callable<Boolean> condition) throws Exception {
        // A one-element array lets the event-thread Runnable pass the result back.
        final boolean[] holds = new boolean[1];
        long end = System.currentTimeMillis() + 10000;
        while (!holds[0]) {
            // The deadline is checked before each poll, so a condition that never holds fails with
            // "timed out" after about 10000 ms.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // At 20 ms per pause this gives roughly 500 polls at most.
            Thread.sleep(20);
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    try {
                        // The condition is read on the event thread so it sees Swing state
                        // consistent with the last finished event.
                        holds[0] = condition.call();
                    } catch (Exception e) {
                        // Call may throw a checked exception, which a Runnable cannot; wrapping it
                        // fails the test.
                        throw new AssertionError(e);
                    }
                }
            });
        }
    }
}
