/*
 * Stand-in for the early Swing Application Framework's Task, which no registry serves. It is
 * appframework 1.0.3's Task of the running application.
 */
package application;

import org.jdesktop.application.Application;

/**
 * A background task of the running application.
 */
public abstract class Task<T, V> extends org.jdesktop.application.Task<T, V> {
    /**
     * Makes a task of the running application.
     */
    public Task() {
        super(Application.getInstance());
    }
}
