package trader.exercise;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import ji18n.Language;

import trader.common.tag.Tag;
import trader.exercise.data.ExerciseModel;
import trader.exercise.data.OptionPosition;
import trader.exercise.entry.OptionExerciseFrame;

/**
 * The exercise window's panel: the table of option positions and, for the selected one, the
 * contracts to exercise or lapse: Submit opens its form (trader.exercise.entry.OptionExerciseFrame).
 */
public class OptionsPanel extends JPanel {
    private final ExerciseModule module;
    private final JTable table;
    private final JRadioButton exerciseButton = new JRadioButton(Language.getString("Exercise"), true);
    private final JRadioButton lapseButton = new JRadioButton(Language.getString("Lapse"));
    private final JButton submitButton;

    public OptionsPanel(ExerciseModule module) {
        super(new BorderLayout());
        this.module = module;
        table = new JTable(module.getModel());
        // Single selection: getSelectedRequest reads one row, and Submit acts on that row.
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getSelectionModel().addListSelectionListener(new SelectionListener(this));
        add(new JScrollPane(table), BorderLayout.CENTER);

        ButtonGroup group = new ButtonGroup();
        group.add(exerciseButton);
        group.add(lapseButton);
        submitButton = new JButton(new ExerciseSubmitAction(this, new Tag("Submit")));
        JPanel entry = new JPanel(new FlowLayout(FlowLayout.LEFT));
        entry.add(exerciseButton);
        entry.add(lapseButton);
        entry.add(submitButton);
        entry.add(new JButton(new ExerciseCancelAction(this, new Tag("Cancel"))));
        entry.add(new JButton(new ExerciseRefreshAction(this, new Tag("Refresh"))));
        entry.add(new JButton(new ExerciseCloseAction(this, new Tag("Close"))));
        add(entry, BorderLayout.SOUTH);
        // At build no row is selected, so this starts Submit disabled.
        onOptionSelectionChanged();
    }

    /**
     * Gives the action classes in this package access to the module.
     */
    static ExerciseModule moduleOf(OptionsPanel panel) {
        return panel.module;
    }

    public JTable getTable() {
        return table;
    }

    /** the table of option positions, which also takes the server's in-the-money information */
    public ExerciseModel getMoneyTable() {
        return module.getModel();
    }

    /** The selected position: Submit opens its form. */
    public void onOptionSelectionChanged() {
        OptionPosition request = getSelectedRequest();
        submitButton.setEnabled(request != null);
    }

    private OptionPosition getSelectedRequest() {
        // getSelectedRow is -1 with no selection, and getRow turns that into null. The table has
        // no sorter, so the view row is the model row.
        return module.getModel().getRow(table.getSelectedRow());
    }

    /**
     * Opens the exercise (or lapse) form of the selected position, where the user confirms the account
     * and the number of contracts.
     */
    static void runSubmit(OptionsPanel panel) {
        OptionPosition request = panel.getSelectedRequest();
        if (request == null) {
            return;
        }
        // modal: returns once the form is closed
        new OptionExerciseFrame(panel.module, request, null, panel.lapseButton.isSelected()).setVisible(true);
        // Submit is checked again after the form closes, since the form may have changed the rows.
        panel.onOptionSelectionChanged();
    }

    /** The positions are read again. */
    static void runRefresh(OptionsPanel panel) {
        new ExerciseRefreshTask(panel.module).run();
    }

    /** The entry is given up: Exercise is chosen again. */
    static void runCancel(OptionsPanel panel) {
        // Because the buttons share a group, this also clears Lapse.
        panel.exerciseButton.setSelected(true);
        panel.onOptionSelectionChanged();
    }

    static void runClose(OptionsPanel panel) {
        // Close only hides the window. The module and its model stay.
        panel.module.getWindow().setVisible(false);
    }
}
