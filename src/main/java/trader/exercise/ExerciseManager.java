/*
 * Feature window manager for the exercise window. It creates the module and its window on demand,
 * starts the data refresher, and routes server messages to the window or its model. Money
 * information that arrives before any window exists is kept in heldMoney and replayed when the
 * window is made. Most methods branch on the static ctrlFlag: at 0 they guard against a missing
 * window, module or refresher; with any other value they skip those guards.
 */
package trader.exercise;

import feature.selector.SelectorTypes;

import java.awt.Font;

import javax.swing.SwingUtilities;

import jclient.ClientContext;

import talrenex.ExerciseMessage;

import jfix.OptionMoneyInformation;

import belvalio.WindowsSettings;

import jutils.Log;

import trader.common.factory.FeatureWindowManager;
import trader.common.factory.WindowAccess;
import trader.exercise.choose.ExerciseChooseDialog;
import trader.exercise.data.ExerciseModel;
import trader.exercise.data.OptionPosition;
import trader.exercise.data.OptionExerciseProxy;
import trader.exercise.data.SslInitThread;

public class ExerciseManager implements FeatureWindowManager {
    static ExerciseWindow getWindowOf(ExerciseManager _owner) {
        return _owner.window;
    }

    public ExerciseManager(final ClientContext _client) {
        client = _client;
    }

    private final ClientContext client;
    private OptionExerciseProxy optionData;
    private ExerciseWindow window;
    private ExerciseModule module;
    private SslInitThread refresher;
    private OptionPosition request;
    private boolean autoShow;
    private final WindowAccess panelProvider = new WindowAvailability(this);
    /**
     * Read by this class, ComboKeyBuilder and ExerciseObserver to choose between the two branches
     * of their logic.
     */
    public static int ctrlFlag;
    /** what the server last told of each option (by contract id), for the windows made after it told */
    private final java.util.Map<Integer, OptionMoneyInformation> heldMoney = new java.util.LinkedHashMap<Integer, OptionMoneyInformation>();

    public String getWindowName() {
        // The same name is the settings key that restoreWindow looks up.
        return "Exercise Window";
    }

    public boolean isWindowVisible() {
        if (ctrlFlag == 0 && window == null) {
            return false;
        }
        return window.isVisible();
    }

    public OptionsPanel findOptionsPanel() {
        if (ctrlFlag == 0 && window == null) {
            return null;
        }
        return window.getOptionsPanel();
    }

    public ExerciseModel getModel() {
        if (ctrlFlag == 0 && module == null) {
            return null;
        }
        return module.getModel();
    }

    /**
     * The held money information is applied before the refresher starts, so the table shows known
     * values at once.
     */
    private void createWindow() {
        module = new ExerciseModule(client);
        window = module.getWindow();
        for (OptionMoneyInformation money : heldMoney.values()) {
            window.getMainPanel().getMoneyTable().applyMoneyInformation(money);
        }
        startRefresher();
    }

    public synchronized void refreshData() {
        startRefresher();
    }

    public synchronized void ensureWindow() {
        if (ctrlFlag == 0 && window != null) return;
        createWindow();
    }

    public synchronized void showWindow() {
        client.getSelectorManager().select(SelectorTypes.EXERCISE);
        if (ctrlFlag == 0) {
            if (window == null) {
                createWindow();
                window.setVisible(true);
                return;
            }
            // prepareToShow runs only when an existing window is hidden, and before it becomes
            // visible.
            if (!window.isVisible()) window.prepareToShow();
        }
        window.setVisible(true);
    }

    /**
     * With ctrlFlag 0, the thread is created once and later calls return early; with any other
     * value, the existing refresher is started again.
     */
    private void startRefresher() {
        if (ctrlFlag == 0) {
            if (refresher != null) return;
            refresher = new SslInitThread();
        }
        refresher.start();
    }

    public OptionExerciseProxy getOptionData() {
        // Created lazily on first call, and only when ctrlFlag is 0.
        if (ctrlFlag == 0 && optionData == null) optionData = new OptionExerciseProxy();
        return optionData;
    }

    public void processOptionMoneyInformation(OptionMoneyInformation _omi) {
        // Stored even when applied at once, so a window made later also receives it.
        heldMoney.put(Integer.valueOf(_omi.getConid()), _omi);
        if (ctrlFlag == 0 && window == null) {
            // kept for the window, which applies it when it is made
            return;
        }
        window.getMainPanel().getMoneyTable().applyMoneyInformation(_omi);
        // After applying, ctrlFlag 0 returns; any other value also logs a warning.
        if (ctrlFlag == 0) return;
        Log.warning("processOptionMoneyInformation called without frame");
    }

    /**
     * Kept for the next choose dialog that handleExerciseResponse builds.
     */
    public void setRequest(OptionPosition request, boolean autoShow) {
        this.request = request;
        this.autoShow = autoShow;
    }

    /**
     * With ctrlFlag 0, state -3 goes to the model, state -1 opens the choose dialog, and any other
     * state is ignored. With any other value, only -1 is handled: the dialog is queued, then the
     * model is told.
     */
    public void handleExerciseResponse(ExerciseMessage _request, int _state, int _message) {
        if (ctrlFlag == 0) {
            switch (_state) {
                case -3:
                    module.getModel().handleResponse(_request, _message);
                    return;
                case -1:
                    break;
                default:
                    return;
            }
        }
        if (_state != -1) return;
        ExerciseChooseDialog dialog = new ExerciseChooseDialog(window, _request, request, autoShow);
        // The dialog is shown later on the event thread through ShowWindowTask instead of from
        // this caller.
        SwingUtilities.invokeLater(new ShowWindowTask(this, dialog));
        if (ctrlFlag == 0) return;
        module.getModel().handleResponse(_request, _message);
    }

    public void saveWindowState() {
        if (ctrlFlag == 0) {
            if (window == null) return;
            window.storeSettings();
        }
        // The window's visibility is stored as its open flag, so restoreWindow can show it again.
        window.getWindowState().setOpen(window.isVisible());
    }

    public void closeWindow(boolean _closed) {
        if (ctrlFlag == 0 && window == null) return;
        window.dispose();
        // Without _closed, the disposed window stays referenced and showWindow reuses it; with
        // _closed, the next show builds a new one.
        if (!_closed) return;
        window = null;
    }

    public void disposeWindow() {
        if (ctrlFlag == 0 && window == null) return;
        window.dispose();
        window = null;
    }

    public void restoreWindow(boolean _startup) {
        // With ctrlFlag 0, restoring happens only outside startup and only if settings hold this
        // window. With any other value, it happens only at startup.
        if (ctrlFlag == 0) {
            if (_startup) return;
            if (!client.getWindowsSettings().hasWindow("Exercise Window")) return;
        } else if (!_startup) {
            return;
        }
        WindowsSettings settings = client.getWindowsSettings();
        if (settings.getWindow("Exercise Window").isRestoreWindow()) {
            showWindow();
        }
    }

    public WindowAccess getWindowAccess() {
        return panelProvider;
    }

    public void updateState(boolean _startup) {

    }

    public void onFontChanged(Font _newFont) {

    }

    public void cleanup() {

    }

}
