/*
 * Stand-in for the early Swing Application Framework's TaskMonitor, which no registry serves. It
 * is appframework 1.0.3's TaskMonitor of the running application.
 */
package application;

import org.jdesktop.application.Application;

/**
 * Passes on the "started", "done", "message" and "progress" events of the application's
 * foreground task.
 */
public class TaskMonitor extends org.jdesktop.application.TaskMonitor {
    /**
     * Makes a monitor of the running application's tasks.
     */
    public TaskMonitor() {
        super(Application.getInstance().getContext());
    }
}
