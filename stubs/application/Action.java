/*
 * Stand-in for the early Swing Application Framework's Action annotation, which no registry
 * serves. ApplicationContext.getActionMap turns each method that carries it into an action.
 */
package application;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method as an action of its class.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Action {
}
