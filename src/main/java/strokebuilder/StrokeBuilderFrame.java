/*
 * Builds a stroke editor window: sliders and combo boxes for width, dash lengths, miter limit, cap
 * and join are bound to a preview panel's properties, and a button opens a window with the
 * preview's getCode text. The constructor runs initComponents first, because the status bar setup
 * and bindings that follow use the components it creates. Menu items are tied by name to this
 * frame's @Action methods through the action map. Several of those methods return a short
 * background task, and the task monitor's property events then drive the status message, the
 * progress bar and the busy icon timer.
 */
package strokebuilder;

import application.Action;
import application.ApplicationContext;
import application.ResourceMap;
import application.Task;
import application.TaskMonitor;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;

import javax.beans.binding.Binding;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * The application's main frame.
 */
public class StrokeBuilderFrame extends JFrame {

    public StrokeBuilderFrame() {
        // Must come first: it creates every component touched below and attaches the task monitor
        // listener.
        initComponents();

        // status bar initialization - idle icon and busy animation
        ResourceMap resourceMap = ApplicationContext.getInstance().getResourceMap(StrokeBuilderFrame.class);
        // Delay in milliseconds between busy animation frames, read from this frame's resources.
        int busyAnimationRate = resourceMap.getInteger("StatusBar.busyAnimationRate");
        // Fills all 15 slots from indexed keys, StatusBar.busyIcons[0] through
        // StatusBar.busyIcons[14]; the timer cycles through exactly this many.
        for (int i = 0; i < busyIcons.length; i++) {
            busyIcons[i] = resourceMap.getIcon("StatusBar.busyIcons[" + i + "]");
        }
        // Each tick advances one frame; the timer is started and stopped by the task monitor's
        // started and done events.
        busyIconTimer = new Timer(busyAnimationRate, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Wraps to the first frame: with 15 icons, index 14 becomes (14 + 1) % 15 = 0.
                busyIconIndex = (busyIconIndex + 1) % busyIcons.length;
                statusAnimationLabel.setIcon(busyIcons[busyIconIndex]);
            }
        });
        idleIcon = resourceMap.getIcon("StatusBar.idleIcon");
        // The idle icon shows until a task starts, and the progress bar stays hidden until a
        // started or progress event.
        statusAnimationLabel.setIcon(idleIcon);
        progressBar.setVisible(false);

        // Binds the preview's lineWidth to the slider's value; the next binding shows the same
        // property in the label after a leading space, so a width of 3 reads as " 3".
        new Binding(preview, "${lineWidth}", lineWidth, "value").bind();
        new Binding(preview, " ${lineWidth}", lineWidthLabel, "text").bind();

        // The two dash lengths and the miter limit follow the same pattern: one binding to the
        // slider value, one to the label text.
        new Binding(preview, "${dashArray1}", dashArray1, "value").bind();
        new Binding(preview, " ${dashArray1}", dashArray1Label, "text").bind();

        new Binding(preview, "${dashArray2}", dashArray2, "value").bind();
        new Binding(preview, " ${dashArray2}", dashArray2Label, "text").bind();

        new Binding(preview, "${miterLimit}", miterLimit, "value").bind();
        new Binding(preview, " ${miterLimit}", miterLimitLabel, "text").bind();

        // combo boxes offer the BasicStroke cap and join constants
        Integer[] capItems = {BasicStroke.CAP_BUTT, BasicStroke.CAP_ROUND, BasicStroke.CAP_SQUARE};
        // Supplies the three BasicStroke cap constants as the combo's elements, replacing the
        // string model set in initComponents; the next binding ties the selected constant to the
        // preview's endCap.
        new Binding(Arrays.asList(capItems), null, cap, "elements").bind();
        new Binding(preview, "${endCap}", cap, "selectedElement").bind();

        // Join constants are offered the same way and tied to the preview's lineJoin.
        Integer[] joinItems = {BasicStroke.JOIN_BEVEL, BasicStroke.JOIN_MITER, BasicStroke.JOIN_ROUND};
        new Binding(Arrays.asList(joinItems), null, join, "elements").bind();
        new Binding(preview, "${lineJoin}", join, "selectedElement").bind();
    }

    /**
     * Returning a Task lets the framework run it in the background, with progress reported through
     * the task monitor to the status bar; create, saveAs, paste, delete and save each return a
     * fresh DoNothing.
     */
    @Action
    public Task create() {
        return new DoNothing();
    }

    @Action
    public void open() {

    }

    @Action
    public Task saveAs() {
        return new DoNothing();
    }

    @Action
    public void cut() {

    }

    @Action
    public void copy() {

    }

    @Action
    public Task paste() {
        return new DoNothing();
    }

    @Action
    public Task delete() {
        return new DoNothing();
    }

    @Action
    public Task save() {
        return new DoNothing();
    }

    @Action
    public void showAboutBox(ActionEvent e) {
        // The dialog is built and centered over this frame only on first use; later calls reuse
        // the same instance, which closeAboutBox hides.
        if (aboutBox == null) {
            aboutBox = new StrokeBuilderAboutBox(this);
            aboutBox.setLocationRelativeTo(this);
        }
        // Displayed through the application object rather than by calling setVisible directly.
        StrokeBuilderApp.getApplication().show(aboutBox);
    }

    /**
     * Simulates work: ten message and progress updates about 150 ms apart plus a final pause,
     * roughly 10 × 150 + 150 = 1650 ms in all.
     */
    private class DoNothing extends Task<Void, Void> {
        DoNothing() {
            super();
        }

        @Override protected Void doInBackground() {
            // An interrupt during any sleep lands in the empty catch, and the task ends early with
            // a null result.
            try {
                for (int i = 0; i < 10; i++) {
                    setMessage("Working... [" + i + "]");
                    Thread.sleep(150L); // pause and allow interruption
                    // Reports i within the range 0 to 9, so the first pass (i = 0) reports no
                    // progress and the last (i = 9) reports full progress.
                    setProgress(i, 0, 9);
                }
                Thread.sleep(150L); // pause and allow interruption
            }
            catch (InterruptedException ignore) { }
            return null;
        }

        @Override protected void finished() {
            // Replaces the last "Working..." message once the work ends; the monitor forwards it
            // to the status label.
            setMessage("Done.");
        }
    }

    private void initComponents() {
        // Its listener, attached below, routes every task event to taskMonitorPropertyChange.
        taskMonitor = new TaskMonitor();
        statusPanel = new JPanel();
        // The separator and the menus stay local because nothing outside this method refers to
        // them once they are added.
        JSeparator statusPanelSeparator = new JSeparator();
        statusMessageLabel = new JLabel();
        statusAnimationLabel = new JLabel();
        progressBar = new JProgressBar();
        mainPanel = new JPanel();
        preview = new StrokePreviewPanel();
        lineWidth = new JSlider();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        dashArray1 = new JSlider();
        jLabel3 = new JLabel();
        dashArray2 = new JSlider();
        cap = new JComboBox();
        join = new JComboBox();
        jLabel4 = new JLabel();
        shapes = new JComboBox();
        miterLimit = new JSlider();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        lineWidthLabel = new JLabel();
        dashArray1Label = new JLabel();
        dashArray2Label = new JLabel();
        miterLimitLabel = new JLabel();
        jButton1 = new JButton();
        menuBar = new JMenuBar();
        JMenu fileMenu = new JMenu();
        JMenuItem createMenuItem = new JMenuItem();
        JMenuItem openMenuItem = new JMenuItem();
        JMenuItem saveMenuItem = new JMenuItem();
        JMenuItem saveAsMenuItem = new JMenuItem();
        JMenuItem exitMenuItem = new JMenuItem();
        JMenu editMenu = new JMenu();
        JMenuItem cutMenuItem = new JMenuItem();
        JMenuItem copyMenuItem = new JMenuItem();
        JMenuItem pasteMenuItem = new JMenuItem();
        JMenuItem deleteMenuItem = new JMenuItem();
        JMenu helpMenu = new JMenu();
        JMenuItem aboutMenuItem = new JMenuItem();

        //======== taskMonitor ========
        taskMonitor.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                taskMonitorPropertyChange(e);
            }
        });

        //======== this ========
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle(ApplicationContext.getInstance().getResourceMap(StrokeBuilderFrame.class).getString("title"));
        setName("mainFrame");

        //======== statusPanel ========
        {

            //---- statusAnimationLabel ----
            statusAnimationLabel.setHorizontalAlignment(SwingConstants.LEFT);

            // Message on the left, then a stretchable gap (preferred 337) that pushes the progress
            // bar and the animation icon to the right edge; the separator spans the full width.
            GroupLayout statusPanelLayout = new GroupLayout(statusPanel);
            statusPanel.setLayout(statusPanelLayout);
            statusPanelLayout.setHorizontalGroup(
                statusPanelLayout.createParallelGroup()
                    .add(statusPanelSeparator, GroupLayout.DEFAULT_SIZE, 533, Short.MAX_VALUE)
                    .add(statusPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(statusMessageLabel)
                        .addPreferredGap(LayoutStyle.RELATED, 337, Short.MAX_VALUE)
                        .add(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(statusAnimationLabel)
                        .addContainerGap())
            );
            // Vertically: a 2-pixel separator, a flexible gap, then the three items aligned on
            // their baseline with a fixed 3-pixel bottom margin.
            statusPanelLayout.setVerticalGroup(
                statusPanelLayout.createParallelGroup()
                    .add(statusPanelLayout.createSequentialGroup()
                        .add(statusPanelSeparator, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(statusPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                            .add(statusMessageLabel)
                            .add(statusAnimationLabel)
                            .add(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .add(3, 3, 3))
            );
        }
        // The status bar sits at the bottom of the border layout; mainPanel is added at CENTER and
        // so takes the remaining space.
        getContentPane().add(statusPanel, BorderLayout.PAGE_END);

        //======== preview ========
        preview.setBorder(BorderFactory.createLineBorder(Color.BLACK));

        // The preview's empty group layout only sets its size: preferred 415 by 163, minimum 0,
        // growable without limit.
        GroupLayout previewLayout = new GroupLayout(preview);
        preview.setLayout(previewLayout);
        previewLayout.setHorizontalGroup(
            previewLayout.createParallelGroup()
                .add(0, 415, Short.MAX_VALUE)
        );
        previewLayout.setVerticalGroup(
            previewLayout.createParallelGroup()
                .add(0, 163, Short.MAX_VALUE)
        );

        //---- lineWidth ----
        lineWidth.setMaximum(30);
        // Range 0 to 30, using JSlider's default minimum of 0; a width of 0 is a valid BasicStroke
        // width.
        lineWidth.setValue(3);

        //---- jLabel1 ----
        jLabel1.setText(ApplicationContext.getInstance().getResourceMap(StrokeBuilderFrame.class).getString("jLabel1.text"));

        //---- jLabel2 ----
        jLabel2.setText(ApplicationContext.getInstance().getResourceMap(StrokeBuilderFrame.class).getString("jLabel2.text"));

        //---- dashArray1 ----
        dashArray1.setMaximum(30);
        // The dash sliders share the 0 to 30 range and start at 5 and 10.
        dashArray1.setValue(5);

        //---- jLabel3 ----
        jLabel3.setText(ApplicationContext.getInstance().getResourceMap(StrokeBuilderFrame.class).getString("jLabel3.text"));

        //---- dashArray2 ----
        dashArray2.setMaximum(30);
        dashArray2.setValue(10);

        //---- cap ----
        cap.setModel(new DefaultComboBoxModel(new String[] {
            "Item 1",
            "Item 2",
            "Item 3",
            "Item 4"
        }));

        //---- join ----
        join.setModel(new DefaultComboBoxModel(new String[] {
            "Item 1",
            "Item 2",
            "Item 3",
            "Item 4"
        }));

        //---- jLabel4 ----
        jLabel4.setText(ApplicationContext.getInstance().getResourceMap(StrokeBuilderFrame.class).getString("jLabel4.text"));

        //---- shapes ----
        shapes.setModel(new DefaultComboBoxModel(new String[] {
            "Item 1",
            "Item 2",
            "Item 3",
            "Item 4"
        }));

        //---- miterLimit ----
        miterLimit.setMaximum(10);
        // The bounds are set before the value because setValue clamps into the current range; the
        // minimum of 1 matches BasicStroke, which rejects a miter limit below 1.
        miterLimit.setMinimum(1);
        miterLimit.setValue(1);

        //---- jLabel5 ----
        jLabel5.setText(ApplicationContext.getInstance().getResourceMap(StrokeBuilderFrame.class).getString("jLabel5.text"));

        //---- jLabel6 ----
        jLabel6.setText(ApplicationContext.getInstance().getResourceMap(StrokeBuilderFrame.class).getString("jLabel6.text"));

        //---- lineWidthLabel ----
        lineWidthLabel.setText(ApplicationContext.getInstance().getResourceMap(StrokeBuilderFrame.class).getString("jLabel7.text"));

        //---- dashArray1Label ----
        dashArray1Label.setText(ApplicationContext.getInstance().getResourceMap(StrokeBuilderFrame.class).getString("dashArray1Label.text"));

        //---- dashArray2Label ----
        dashArray2Label.setText(ApplicationContext.getInstance().getResourceMap(StrokeBuilderFrame.class).getString("dashArray2Label.text"));

        //---- miterLimitLabel ----
        miterLimitLabel.setText(ApplicationContext.getInstance().getResourceMap(StrokeBuilderFrame.class).getString("miterLimitLabel.text"));

        //---- jButton1 ----
        jButton1.setAction(ApplicationContext.getInstance().getActionMap(StrokeBuilderFrame.class, this).get("showCode"));
        // setAction copies the action's text onto the button, so this setText must come after it
        // to take effect.
        jButton1.setText(ApplicationContext.getInstance().getResourceMap(StrokeBuilderFrame.class).getString("jButton1.text"));

        // Rows from top to bottom: the preview beside the shapes combo, then width, first dash,
        // second dash and miter limit, each with its value label; cap and join with their labels
        // sit to the right of the first two slider rows, and jButton1 is right-aligned at the
        // bottom.
        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup()
                .add(mainPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .add(mainPanelLayout.createParallelGroup()
                        .add(mainPanelLayout.createParallelGroup()
                            .add(GroupLayout.TRAILING, mainPanelLayout.createSequentialGroup()
                                .add(preview, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED, 16, Short.MAX_VALUE)
                                .add(shapes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .add(mainPanelLayout.createSequentialGroup()
                                .add(mainPanelLayout.createParallelGroup()
                                    .add(jLabel1)
                                    .add(jLabel2)
                                    .add(jLabel3))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(mainPanelLayout.createParallelGroup()
                                    .add(mainPanelLayout.createSequentialGroup()
                                        .add(dashArray1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(dashArray1Label)
                                        .addPreferredGap(LayoutStyle.RELATED, 116, Short.MAX_VALUE)
                                        .add(jLabel6)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(join, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                    .add(mainPanelLayout.createSequentialGroup()
                                        .add(lineWidth, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(lineWidthLabel)
                                        .addPreferredGap(LayoutStyle.RELATED, 116, Short.MAX_VALUE)
                                        .add(jLabel5)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(cap, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                    .add(mainPanelLayout.createSequentialGroup()
                                        .add(mainPanelLayout.createParallelGroup(GroupLayout.TRAILING, false)
                                            .add(GroupLayout.LEADING, miterLimit, 0, 0, Short.MAX_VALUE)
                                            .add(GroupLayout.LEADING, dashArray2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                        .addPreferredGap(LayoutStyle.UNRELATED)
                                        .add(mainPanelLayout.createParallelGroup()
                                            .add(dashArray2Label)
                                            .add(miterLimitLabel))
                                        .add(198, 198, 198))))
                            .add(jLabel4))
                        .add(GroupLayout.TRAILING, jButton1)))
        );
        // Gives the four sliders one common width, the largest of their preferred widths.
        mainPanelLayout.linkSize(new Component[] {dashArray1, dashArray2, lineWidth, miterLimit}, GroupLayout.HORIZONTAL);

        // Vertically, the cap and join pairs sit in their own sequences placed by fixed gaps from
        // the top (196 for cap, at least 237 for join) rather than sharing groups with the slider
        // rows.
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup()
                .add(mainPanelLayout.createSequentialGroup()
                    .add(mainPanelLayout.createParallelGroup()
                        .add(mainPanelLayout.createSequentialGroup()
                            .addContainerGap()
                            .add(mainPanelLayout.createParallelGroup()
                                .add(shapes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .add(preview, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addPreferredGap(LayoutStyle.RELATED)
                            .add(mainPanelLayout.createParallelGroup()
                                .add(GroupLayout.TRAILING, lineWidth, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .add(GroupLayout.TRAILING, jLabel1)
                                .add(GroupLayout.TRAILING, lineWidthLabel))
                            .addPreferredGap(LayoutStyle.RELATED)
                            .add(mainPanelLayout.createParallelGroup()
                                .add(GroupLayout.TRAILING, dashArray1Label)
                                .add(GroupLayout.TRAILING, dashArray1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .add(GroupLayout.TRAILING, jLabel2))
                            .addPreferredGap(LayoutStyle.RELATED)
                            .add(mainPanelLayout.createParallelGroup()
                                .add(GroupLayout.TRAILING, dashArray2Label)
                                .add(GroupLayout.TRAILING, dashArray2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .add(GroupLayout.TRAILING, jLabel3))
                            .addPreferredGap(LayoutStyle.UNRELATED)
                            .add(mainPanelLayout.createParallelGroup()
                                .add(GroupLayout.TRAILING, miterLimitLabel)
                                .add(GroupLayout.TRAILING, miterLimit, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .add(GroupLayout.TRAILING, jLabel4))
                            .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .add(mainPanelLayout.createSequentialGroup()
                            .addContainerGap(237, Short.MAX_VALUE)
                            .add(mainPanelLayout.createParallelGroup()
                                .add(jLabel6)
                                .add(join, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .add(103, 103, 103))
                        .add(mainPanelLayout.createSequentialGroup()
                            .add(196, 196, 196)
                            .add(mainPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                                .add(cap, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .add(jLabel5))
                            .addPreferredGap(LayoutStyle.RELATED, 116, Short.MAX_VALUE)))
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(jButton1))
        );
        getContentPane().add(mainPanel, BorderLayout.CENTER);

        //======== fileMenu ========
        fileMenu.setText(ApplicationContext.getInstance().getResourceMap(StrokeBuilderFrame.class).getString("fileMenu.text"));

        //---- createMenuItem ----
        createMenuItem.setAction(
            ApplicationContext.getInstance().getActionMap(StrokeBuilderFrame.class, this).get("create"));
        // Each menu item takes its text and behavior from the action map entry named after an
        // @Action method of this frame, so renaming such a method unbinds its item.
        fileMenu.add(createMenuItem);

        //---- openMenuItem ----
        openMenuItem.setAction(
            ApplicationContext.getInstance().getActionMap(StrokeBuilderFrame.class, this).get("open"));
        fileMenu.add(openMenuItem);

        //---- saveMenuItem ----
        saveMenuItem.setAction(
            ApplicationContext.getInstance().getActionMap(StrokeBuilderFrame.class, this).get("save"));
        fileMenu.add(saveMenuItem);

        //---- saveAsMenuItem ----
        saveAsMenuItem.setAction(
            ApplicationContext.getInstance().getActionMap(StrokeBuilderFrame.class, this).get("saveAs"));
        fileMenu.add(saveAsMenuItem);

        //---- exitMenuItem ----
        exitMenuItem.setAction(
            ApplicationContext.getInstance().getActionMap(StrokeBuilderFrame.class, this).get("quit"));
        // No quit method is declared in this class; this lookup relies on the action map's parent
        // chain to supply it.
        fileMenu.add(exitMenuItem);
        menuBar.add(fileMenu);

        //======== editMenu ========
        editMenu.setText(ApplicationContext.getInstance().getResourceMap(StrokeBuilderFrame.class).getString("editMenu.text"));

        //---- cutMenuItem ----
        cutMenuItem.setAction(
            ApplicationContext.getInstance().getActionMap(StrokeBuilderFrame.class, this).get("cut"));
        editMenu.add(cutMenuItem);

        //---- copyMenuItem ----
        copyMenuItem.setAction(
            ApplicationContext.getInstance().getActionMap(StrokeBuilderFrame.class, this).get("copy"));
        editMenu.add(copyMenuItem);

        //---- pasteMenuItem ----
        pasteMenuItem.setAction(
            ApplicationContext.getInstance().getActionMap(StrokeBuilderFrame.class, this).get("paste"));
        editMenu.add(pasteMenuItem);

        //---- deleteMenuItem ----
        deleteMenuItem.setAction(
            ApplicationContext.getInstance().getActionMap(StrokeBuilderFrame.class, this).get("delete"));
        editMenu.add(deleteMenuItem);
        menuBar.add(editMenu);

        //======== helpMenu ========
        helpMenu.setText(ApplicationContext.getInstance().getResourceMap(StrokeBuilderFrame.class).getString("helpMenu.text"));

        //---- aboutMenuItem ----
        aboutMenuItem.setAction(
            ApplicationContext.getInstance().getActionMap(StrokeBuilderFrame.class, this).get("showAboutBox"));
        helpMenu.add(aboutMenuItem);
        menuBar.add(helpMenu);

        // Installed last, once all three menus are filled.
        setJMenuBar(menuBar);
    }

    /**
     * Turns task monitor events into status bar changes; events with any other property name are
     * ignored.
     */
    private void taskMonitorPropertyChange(PropertyChangeEvent evt) {
        String propertyName = evt.getPropertyName();
        if ("started".equals(propertyName)) {
            // Restarts the animation from frame 0 only when it is idle, so a second start while
            // running does not reset it; the bar stays indeterminate until the first progress
            // event.
            if (!busyIconTimer.isRunning()) {
                statusAnimationLabel.setIcon(busyIcons[0]);
                busyIconIndex = 0;
                busyIconTimer.start();
            }
            progressBar.setVisible(true);
            progressBar.setIndeterminate(true);
        } else if ("done".equals(propertyName)) {
            // Returns every status bar part to its idle state and clears the bar's value so the
            // next task starts from 0.
            busyIconTimer.stop();
            statusAnimationLabel.setIcon(idleIcon);
            progressBar.setVisible(false);
            progressBar.setValue(0);
        } else if ("message".equals(propertyName)) {
            String text = (String)(evt.getNewValue());
            // A null message clears the label instead of passing null text.
            statusMessageLabel.setText((text == null) ? "" : text);
        } else if ("progress".equals(propertyName)) {
            // Switches the bar to determinate mode; a value such as 44 fills 44 percent of the
            // bar's default 0 to 100 range.
            int value = (Integer)(evt.getNewValue());
            progressBar.setVisible(true);
            progressBar.setIndeterminate(false);
            progressBar.setValue(value);
        }
    }

    @Action
    public void showCode() {
        // Each call opens a separate window; DISPOSE_ON_CLOSE releases it on close without
        // affecting the main frame.
        JFrame frame = new JFrame("BasicStroke code");
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        JTextArea area = new JTextArea();
        // Takes the preview's getCode text once, so the area does not follow later slider changes.
        area.setText(preview.getCode());
        frame.getContentPane().add(new JScrollPane(area));

        frame.pack();
        // pack computes a preferred size, which this fixed 300 by 300 size then replaces.
        frame.setSize(300,300);
        frame.setVisible(true);
    }

    private JMenuBar menuBar;
    private JPanel statusPanel;
    private JLabel statusMessageLabel;
    private JLabel statusAnimationLabel;
    private JProgressBar progressBar;
    private JPanel mainPanel;
    private StrokePreviewPanel preview;
    private JSlider lineWidth;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JSlider dashArray1;
    private JLabel jLabel3;
    private JSlider dashArray2;
    private JComboBox cap;
    private JComboBox join;
    private JLabel jLabel4;
    private JComboBox shapes;
    private JSlider miterLimit;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel lineWidthLabel;
    private JLabel dashArray1Label;
    private JLabel dashArray2Label;
    private JLabel miterLimitLabel;
    private JButton jButton1;
    /**
     * Created lazily by showAboutBox and reused after that.
     */
    private JDialog aboutBox;
    private TaskMonitor taskMonitor;
    private final Timer busyIconTimer;
    private final Icon idleIcon;
    /**
     * Fixed at 15 frames; the constructor loads one icon per slot, and the timer wraps modulo this
     * length.
     */
    private final Icon[] busyIcons = new Icon[15];
    /**
     * Current animation frame, reset to 0 whenever the animation starts.
     */
    private int busyIconIndex = 0;
}
