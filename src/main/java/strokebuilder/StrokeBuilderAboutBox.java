/*
 * Shows a fixed-size, non-resizable dialog with a resource-supplied title and icon and a close
 * button. The button is wired by action name to closeAboutBox, which only hides the dialog, so the
 * owner can show the same instance again.
 */
package strokebuilder;

import application.Action;
import application.ApplicationContext;
import application.ResourceMap;

import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * The application's about box.
 */
public class StrokeBuilderAboutBox extends JDialog {
    /**
     * Making closeButton the default button lets Enter close the dialog; it must follow
     * initComponents, which creates the button.
     */
    public StrokeBuilderAboutBox(Frame parent) {
        super(parent);
        initComponents();
        getRootPane().setDefaultButton(closeButton);
    }

    /**
     * closeButton finds this method through the action map by the name closeAboutBox, so renaming
     * it unbinds the button.
     */
    @Action
    public void closeAboutBox() {
        setVisible(false);
    }

    private void initComponents() {
        aboutLabel = new JLabel();
        closeButton = new JButton();

        //======== this ========
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // Title and icon come from the resource map looked up for this class.
        ResourceMap resourceMap = ApplicationContext.getInstance().getResourceMap(StrokeBuilderAboutBox.class);
        setTitle(resourceMap.getString("title"));
        setName("aboutBox");
        setResizable(false);

        //---- aboutLabel ----
        aboutLabel.setHorizontalAlignment(SwingConstants.LEFT);
        aboutLabel.setIcon(ApplicationContext.getInstance().getResourceMap(StrokeBuilderAboutBox.class).getIcon("aboutLabel.icon"));
        aboutLabel.setVerticalAlignment(SwingConstants.TOP);

        //---- closeButton ----
        closeButton.setAction(ApplicationContext.getInstance().getActionMap(StrokeBuilderAboutBox.class, this).get("closeAboutBox"));

        // The label gets a fixed 375 by 283 area; a flexible gap of at least 304 pushes the button
        // to the right edge below it.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup()
                .add(aboutLabel, GroupLayout.PREFERRED_SIZE, 375, GroupLayout.PREFERRED_SIZE)
                .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                    .addContainerGap(304, Short.MAX_VALUE)
                    .add(closeButton)
                    .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup()
                .add(layout.createSequentialGroup()
                    .add(aboutLabel, GroupLayout.PREFERRED_SIZE, 283, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.RELATED, 14, Short.MAX_VALUE)
                    .add(closeButton)
                    .addContainerGap())
        );
        // Sizes the dialog to the layout's preferred size, since it cannot be resized afterwards.
        pack();
    }

    private JLabel aboutLabel;
    private JButton closeButton;
}
