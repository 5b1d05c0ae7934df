package pelbetec;

import trader.common.tag.Tag;

/**
 * Sets an alarm on the selected row; handled by the current tab.
 */
public class SetAlarmAction extends HotkeyAction {
    public static final SetAlarmAction INSTANCE = new SetAlarmAction();

    public SetAlarmAction() {
        // No perform here; the inherited one passes it to the current tab.
        super(new Tag("Set_Alarm")); //$NON-NLS-1$
    }
}
