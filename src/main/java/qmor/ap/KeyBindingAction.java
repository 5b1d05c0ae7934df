/*
 * Action that binds itself to a key stroke on a component and remembers the binding it displaced.
 * The constructor records the stroke's previous action key and action, then maps the stroke to a
 * key built from the class name and hash code. restoreBindings later puts the old pair back, and
 * performSavedAction forwards an event to the displaced action. Subclasses supply actionPerformed.
 */
package qmor.ap;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

public abstract class KeyBindingAction extends AbstractAction {
    private final JComponent component;
    private final KeyStroke stroke;
    private final String key;
    private final int condition;
    /**
     * Action key and action the stroke was bound to before; the action is looked up only when a
     * key was found.
     */
    private Object savedKey;
    private Action savedAction;

    public KeyBindingAction(JComponent jComponent, KeyStroke keyStroke) {
        // Condition 1 is JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT.
        this(jComponent, keyStroke, 1);
    }

    public KeyBindingAction(JComponent jComponent, KeyStroke keyStroke, int condition) {
        int guard = ColumnTable.guard;
        this.component = jComponent;
        this.stroke = keyStroke;
        this.condition = condition;
        this.key = this.buildKey();
        InputMap inputMap = jComponent.getInputMap(condition);
        InputMap inputMap2 = inputMap;
        if (guard == 0) {
            if (inputMap2 != null) {
                this.savedKey = inputMap.get(keyStroke);
                if (guard == 0 &&
                        (this.savedKey != null)) {
                    this.savedAction = jComponent.getActionMap().get(this.savedKey);
                }
            }
            inputMap2 = inputMap;
        }
        inputMap2.put(keyStroke, this.key);
        // Both maps must change: the input map sends the stroke to this.key, and the action map
        // sends this.key to this action.
        jComponent.getActionMap().put(this.key, this);
    }

    private String buildKey() {
        return this.getClass().getName() + "@" + this.hashCode();
    }

    /**
     * Restores the earlier binding only when both its key and its action were saved. Otherwise it
     * just removes the stroke from the input map, so the stroke no longer triggers this action.
     */
    public void restoreBindings() {
        int guard = ColumnTable.guard;
        KeyBindingAction keyBindingAction = this;
        if (guard == 0) {
            if (keyBindingAction.savedKey != null) {
                keyBindingAction = this;
                if (guard == 0 && (keyBindingAction.savedAction != null)) {
                    this.component.getInputMap(this.condition).put(this.stroke, this.savedKey);
                    this.component.getActionMap().put(this.savedKey, this.savedAction);
                    if (guard == 0) {
                        return;
                    }
                    keyBindingAction = this;
                }
            } else {
                keyBindingAction = this;
            }
        }
        keyBindingAction.component.getInputMap(this.condition).remove(this.stroke);
    }

    /**
     * Runs the displaced action with the event, or does nothing when no action was displaced.
     */
    public void performSavedAction(ActionEvent event) {
        Action action = this.savedAction;
        if (ColumnTable.guard == 0) {
            if (action == null) {
                return;
            }
            action = this.savedAction;
        }
        action.actionPerformed(event);
    }
}
