package feature.calendars.ui;

import feature.calendars.content.CalendarPeriod;

import javax.swing.DefaultComboBoxModel;
import javax.swing.plaf.ComboBoxUI;

import veldaren.BaseComboBox;
import veldaren.BladeComboUI;

public class CalendarPeriodComboBox extends BaseComboBox {

    /**
     * Holds the UI replaced by useBladeUi; stays null until that has been called.
     */
    private ComboBoxUI defaultUi;

    public CalendarPeriodComboBox() {
        // The list holds every CalendarPeriod constant in declaration order.
        setModel(new DefaultComboBoxModel<CalendarPeriod>(CalendarPeriod.values()));
        setRenderer(new CalendarPeriodCellRenderer());
        initialize();
    }

    /**
     * Switch the combo to the Blade UI, remembering the current UI.
     */
    public void useBladeUi() {
        // Calling this twice overwrites the saved UI with the Blade UI, so restoreUi would then
        // keep Blade.
        defaultUi = getUI();
        setUI(new BladeComboUI());
    }

    /** Restore the UI saved by {@link #useBladeUi()}. */
    public void restoreUi() {
        CalendarPeriodComboBox combo = this;
        // Nothing to restore if the Blade UI was never applied
        if (!CalendarRow.branchFlag) {
            if (combo.defaultUi == null) {
                return;
            }
            combo = this;
        }
        combo.setUI(defaultUi);
    }
}
