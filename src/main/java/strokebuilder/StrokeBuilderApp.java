package strokebuilder;

import application.ApplicationContext;
import application.SingleFrameApplication;

import java.awt.Window;

/**
 * The main class of the application.
 */
public class StrokeBuilderApp extends SingleFrameApplication {
    /**
     * At startup, create and show the main frame of the application.
     */
    @Override protected void startup() {
        // The frame is registered as the main frame before it is shown.
        setMainFrame(new StrokeBuilderFrame());
        show(getMainFrame());
    }

    /**
     * Does nothing; the windows need no further configuration.
     */
    @Override protected void configureWindow(Window root) {
    }

    /**
     * A convenient static getter for the application instance.
     * @return the instance of StrokeBuilderApp
     */
    public static StrokeBuilderApp getApplication() {
        // This cast only holds when the application was launched with StrokeBuilderApp.class.
        // Otherwise it throws ClassCastException.
        return (StrokeBuilderApp) ApplicationContext.getInstance().getApplication();
    }

    /**
     * Main method launching the application.
     */
    public static void main(String[] args) {
        launch(StrokeBuilderApp.class, args);
    }
}
