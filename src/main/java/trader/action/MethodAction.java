package trader.action;

import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.AbstractAction;

import ji18n.Language;

import jutils.Log;

import trader.common.ClasspathIcon;

/**
 * An action that calls a public method without arguments of its target, named by the method's
 * name: a menu item of a window runs the window's handler.
 */
public class MethodAction extends AbstractAction {
    private final Object target;
    private final String methodName;

    /** label and tooltip are language keys; the icon may be null */
    public MethodAction(Object target, String label, ClasspathIcon icon, String methodName, String tooltip) {
        // The label and tooltip are looked up once, here, so a later change of language does not
        // reach them.
        super(Language.get(label), icon == null ? null : icon.getIcon());
        this.target = target;
        this.methodName = methodName;
        putValue(SHORT_DESCRIPTION, Language.get(tooltip));
    }

    public void actionPerformed(ActionEvent e) {
        try {
            // The method is looked up on each action. getMethod finds only public methods,
            // including inherited ones, with no parameters.
            Method method = target.getClass().getMethod(methodName);
            method.invoke(target);
        } catch (InvocationTargetException ex) {
            // The handler's own exception is logged, not the reflection wrapper around it.
            Log.logException(ex.getCause());
        } catch (ReflectiveOperationException ex) {
            // A missing or inaccessible method is logged, and the action then does nothing.
            Log.logException(ex);
        }
    }
}
