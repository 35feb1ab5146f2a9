/*
 * Stand-in for the early Swing Application Framework's SingleFrameApplication, which no registry
 * serves. Its members are those of appframework 1.0.3's SingleFrameApplication.
 */
package application;

/**
 * An application with one main frame; closing that frame quits the application.
 */
public abstract class SingleFrameApplication extends org.jdesktop.application.SingleFrameApplication {
}
