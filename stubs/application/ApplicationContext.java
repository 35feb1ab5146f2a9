/*
 * Stand-in for the early Swing Application Framework's ApplicationContext, which no registry
 * serves. It hands the work on to the context of appframework 1.0.3.
 */
package application;

import java.lang.reflect.Method;

import javax.swing.ActionMap;

import org.jdesktop.application.Application;
import org.jdesktop.application.ApplicationAction;
import org.jdesktop.application.ApplicationActionMap;

/**
 * The resources and actions of the running application.
 */
public class ApplicationContext {
    private static final ApplicationContext instance = new ApplicationContext();

    /**
     * @return the context of the running application
     */
    public static ApplicationContext getInstance() {
        return instance;
    }

    /**
     * @return the running application
     */
    public Application getApplication() {
        return Application.getInstance();
    }

    /**
     * @return the resources of the class, read from resources/ClassName.properties in its package
     */
    public ResourceMap getResourceMap(Class c) {
        return new ResourceMap(context().getResourceMap(c));
    }

    /**
     * The framework's action map of actionsObject, whose parent is the application's own map. On
     * the first call for an object it gets one action per {@link Action} method of the class,
     * named after its method.
     */
    public ActionMap getActionMap(Class actionsClass, Object actionsObject) {
        ApplicationActionMap actionMap = context().getActionMap(actionsClass, actionsObject);
        if (actionMap.size() == 0) {
            org.jdesktop.application.ResourceMap resourceMap = context().getResourceMap(actionsClass);
            for (Method method : actionsClass.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Action.class)) {
                    actionMap.put(method.getName(), new ApplicationAction(actionMap, resourceMap, method.getName(),
                        method, null, null, org.jdesktop.application.Task.BlockingScope.NONE));
                }
            }
        }
        return actionMap;
    }

    private static org.jdesktop.application.ApplicationContext context() {
        return Application.getInstance().getContext();
    }
}
