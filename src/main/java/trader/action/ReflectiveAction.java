/*
 * Turns a named public no-argument method of an action target into an action. The key becomes the
 * action's tag, an icon is set only when given, and each perform looks the method up on the
 * target's runtime class and calls it.
 */
package trader.action;

import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;

import javax.swing.Icon;

import jutils.Log;

import trader.common.tag.Tag;

/**
 * Runs the target's public no-argument method of the given name, e.g. "onWorkspaceEnable".
 */
public class ReflectiveAction extends TraderAction {

    private final ActionTarget target;
    private final String methodName;

    public ReflectiveAction(ActionTarget target, String key, String methodName) {
        this(target, key, null, methodName);
    }

    public ReflectiveAction(ActionTarget target, String key, Icon icon, String methodName) {
        super(new Tag(key));
        this.target = target;
        this.methodName = methodName;
        if (icon != null) {
            putValue(SMALL_ICON, icon);
        }
    }

    @Override
    public void performAction(ActionEvent event) {
        try {
            // getMethod matches public methods only, inherited ones included, and never one taking
            // arguments.
            target.getClass().getMethod(methodName).invoke(target);
        } catch (InvocationTargetException ex) {
            // Unwraps the exception so the method's own failure is reported, not the reflection
            // wrapper.
            Log.reportError(ex.getCause());
        } catch (ReflectiveOperationException ex) {
            Log.error("No action method " + methodName + " on " + target.getClass().getName(), ex);
        }
    }
}
