/*
 * Stand-in for the early Beans Binding's Binding class, which no registry serves. It hands each
 * binding on to Beans Binding 1.2.1.
 */
package javax.beans.binding;

import java.util.List;

import javax.swing.JComboBox;

import org.jdesktop.beansbinding.AutoBinding.UpdateStrategy;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.swingbinding.SwingBindings;

/**
 * Keeps a property of a target in step with an expression on a source. A List bound to the
 * "elements" of a JComboBox becomes its items.
 */
public class Binding {
    private final org.jdesktop.beansbinding.Binding binding;

    /**
     * Binds the target's property to the source expression, both ways where the expression is
     * writable; "selectedElement" is a JComboBox's selected item.
     */
    public Binding(Object source, String sourceExpression, Object target, String targetProperty) {
        if ("elements".equals(targetProperty)) {
            binding = SwingBindings.createJComboBoxBinding(UpdateStrategy.READ, (List) source, (JComboBox) target);
        } else {
            String property = "selectedElement".equals(targetProperty) ? "selectedItem" : targetProperty;
            binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, source,
                ELProperty.create(sourceExpression), target, BeanProperty.create(property));
        }
    }

    /**
     * Starts the binding: the target takes the source's value.
     */
    public void bind() {
        binding.bind();
    }
}
