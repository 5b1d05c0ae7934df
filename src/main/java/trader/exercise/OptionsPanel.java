package trader.exercise;

import jalrotor.defaults.AccountSpec;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import ji18n.Language;

import jutils.Log;

import trader.common.tag.Tag;
import trader.exercise.data.ExerciseModel;
import trader.exercise.data.ExerciseRequest2;
import trader.exercise.data.OptionExerciseProxy;

/**
 * The exercise window's panel: the table of option positions and, for the selected one, the
 * number of contracts to exercise or lapse, sent to the exercise service with Submit.
 */
public class OptionsPanel extends JPanel {
    private final ExerciseModule module;
    private final JTable table;
    private final JTextField quantityField = new JTextField(6);
    private final JRadioButton exerciseButton = new JRadioButton(Language.getString("Exercise"), true);
    private final JRadioButton lapseButton = new JRadioButton(Language.getString("Lapse"));
    private final JButton submitButton;

    public OptionsPanel(ExerciseModule module) {
        super(new BorderLayout());
        this.module = module;
        table = new JTable(module.getModel());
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
        entry.add(new JLabel(Language.getString("Quantity")));
        entry.add(quantityField);
        entry.add(submitButton);
        entry.add(new JButton(new ExerciseCancelAction(this, new Tag("Cancel"))));
        entry.add(new JButton(new ExerciseRefreshAction(this, new Tag("Refresh"))));
        entry.add(new JButton(new ExerciseCloseAction(this, new Tag("Close"))));
        add(entry, BorderLayout.SOUTH);
        onOptionSelectionChanged();
    }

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

    /** The selected position: the field offers all its exercisable contracts. */
    public void onOptionSelectionChanged() {
        ExerciseRequest2 request = getSelectedRequest();
        quantityField.setText(request == null ? "" : String.valueOf((int) request.getExercisableQuantity()));
        submitButton.setEnabled(request != null);
    }

    private ExerciseRequest2 getSelectedRequest() {
        return module.getModel().getRow(table.getSelectedRow());
    }

    /**
     * Sends the exercise or lapse of the entered number of contracts of the selected position; an
     * accepted one is marked on the position, a refused one shown.
     */
    static void runSubmit(OptionsPanel panel) {
        ExerciseRequest2 request = panel.getSelectedRequest();
        if (request == null) {
            return;
        }
        int quantity;
        try {
            quantity = Integer.parseInt(panel.quantityField.getText().trim());
        } catch (NumberFormatException e) {
            quantity = 0;
        }
        if (quantity <= 0 || quantity > request.getExercisableQuantity()) {
            Log.showMessage(panel, Language.getText("OEFrame_Inf_1"));
            return;
        }
        boolean exercise = panel.exerciseButton.isSelected();
        AccountSpec account = new AccountSpec(request.getAccount());
        OptionExerciseProxy proxy = new OptionExerciseProxy();
        String response = exercise
                ? proxy.submitExercise(request.getConid(), quantity, null, account)
                : proxy.submitLapse(request.getConid(), quantity, null, account);
        if (OptionExerciseProxy.isFailure(response)) {
            Log.showMessage(panel, response);
            return;
        }
        if (exercise) {
            panel.module.getModel().markExercised(quantity, request, account);
        } else {
            panel.module.getModel().markLapsed(quantity, request, account);
        }
        panel.onOptionSelectionChanged();
    }

    /** The positions are read again. */
    static void runRefresh(OptionsPanel panel) {
        new ExerciseRefreshTask(panel.module).run();
    }

    /** The entry is given up: the field offers the selected position's contracts again. */
    static void runCancel(OptionsPanel panel) {
        panel.exerciseButton.setSelected(true);
        panel.onOptionSelectionChanged();
    }

    static void runClose(OptionsPanel panel) {
        panel.module.getWindow().setVisible(false);
    }
}
