/*
 * Routes confirmation and message requests through static entry points that check shared client
 * state before answering a DialogListener (onOK or onCancel) or an ActionCallback (true or false).
 * The checks are the client's busy flag and its selection manager's lock. Most paths answer at
 * once without opening any window. Owner windows come from a component's window ancestor or the
 * client's active frame, and must be a Frame or a Dialog. The public static skipChecks flag
 * changes the outcome of most paths. When a real dialog is built, buildUi lays out an HTML
 * message, a question icon and centred OK and Cancel buttons, and binds Escape to Cancel.
 */
package feature.selector.menu;

import feature.selector.Feature;
import feature.selector.SelectionItem;
import feature.selector.SelectionManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.util.HashSet;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import jclient.ClientContext;

import jhelp.HelpManager;

import veldaren.ButtonPanel;
import obtator.veldaren.html.HtmlComponentFactory;

import jutils.Log;

import trader.action.ButtonAction;
import trader.common.UiUtils;

import trader.common.tag.DefaultLocationTag;
import trader.common.tag.Tag;

import obtator.jutils.WindowUtils;

/**
 * Confirmation dialog with OK and cancel buttons and an optional help link.
 */
public class ConfirmDialog extends JDialog {

    public static final boolean DEBUG = true;
    private String helpId;
    private boolean cancelled;

    /**
     * Fetches the shared ClientContext on every call, so the busy and lock checks always see the
     * current state rather than a cached one.
     */
    private static final ClientContext getClient() {
        return ClientContext.getInstance();
    }

    public static void showMessage(Component owner, DialogListener listener, String msg) {
        Window win = SwingUtilities.getWindowAncestor(owner);
        // A component outside any window yields a null ancestor; with checks on, the active frame
        // stands in as owner.
        if (!skipChecks) {
            // valid owner
            if ((win == null)) {
                win = getClient().getActiveFrame();
            }
        }
        // Goes through the Window overload, which uses the default tag text as the title and msg
        // as the body.
        ConfirmDialog.showMessage(win, listener, msg);
    }

    public static void showTaggedMessage(Component owner, DialogListener listener, final Tag tag, Tag secondary, String category) {
        boolean bypass = skipChecks;
        Window win = SwingUtilities.getWindowAncestor(owner);
        if (!bypass) {
            // valid owner
            if ((win == null)) {
                win = getClient().getActiveFrame();
            }
        }
        // With checks on, the texts are joined by an HTML break, for example "A" and "B" give
        // "A<br>B". With skipChecks set, only the secondary tag's text is used.
        String msg;
        if (!bypass) {
            // adjust message
            if (secondary != null) {
                msg = tag.text() + "<br>" + secondary.text();
            } else {
                msg = tag.text();
            }
        } else {
            msg = secondary.text();
        }
        // The built message goes into the title argument and the category into the message
        // argument.
        ConfirmDialog.showOkDialog(win, listener, msg, category);
    }

    public static void showMessage(DialogListener listener, String msg) {
        ConfirmDialog.showMessage(getClient().getActiveFrame(), listener, msg);
    }

    /** Asks to turn on the named feature; the callback hears whether the user allowed it. */
    public static void confirm(ActionCallback cb, String featureName) {
        // The feature name becomes the message, and showDialog sends it against the active frame
        // with requestGroup set to true.
        showDialog(featureName, cb);
    }

    public static void showDialog(String msg, ActionCallback cb) {
        ConfirmDialog.confirmAccess(getClient().getActiveFrame(), msg, true, cb);
    }

    public static void confirmAccess(Window win, String message, boolean requestGroup, ActionCallback callback) {
        boolean bypass = skipChecks;
        // When the client is idle and checks are on, the callback hears true once. When the client
        // is busy, the tooltip is cleared and the callback hears false. With skipChecks set and an
        // idle client, control falls through after true, so the callback hears true and then
        // false.
        if (!getClient().isBusy()) {
            if (!bypass && callback == null) {
                return;
            }
            callback.onResult(true);
            if (!bypass) {
                return;
            }
        }
        DefaultLocationTag.TOOLTIP_TAG.clearTooltip();
        callback.onResult(false);
    }

    public static void showSelection(HashSet<SelectionItem> items, Component owner) {
        // Only the first item in the set's iteration order supplies the message, and HashSet order
        // is unspecified. An empty set makes next() throw NoSuchElementException. The
        // SelectionCallback still receives the whole set.
        SelectionItem item = items.iterator().next();
        ConfirmDialog.confirmAccess(SwingUtilities.getWindowAncestor(owner), item.getMessage(), false, new SelectionCallback(items));
    }

    public static void showMessage(Window parent, DialogListener listener, String message) {
        ConfirmDialog.showOkDialog(parent, listener, DefaultLocationTag.DEFAULT_TAG.text(), message);
    }

    public static void showOkDialog(Window win, DialogListener listener, String title, String msg) {
        boolean bypass = skipChecks;
        boolean failed = getClient().isBusy();
        // With checks on, a busy client clears the tooltip and returns without notifying the
        // listener. Only a locked selection manager leads to onCancel and the error message.
        if (!bypass) {
            if (failed) {
                DefaultLocationTag.TOOLTIP_TAG.clearTooltip();
                return;
            }
            failed = getClient().getSelectionManager().isLocked();
        }
        if (failed) {
            listener.onCancel();
            Log.showError(win, DefaultLocationTag.ERROR_TAG.text());
            return;
        }
        // With checks on, a null owner passes untested. With skipChecks set, only a Frame is
        // accepted, so a Dialog owner or a null owner throws.
        if (bypass || win != null) {
            // owner must be a frame or a dialog
            boolean validOwner = win instanceof Frame;
            if (!bypass && !validOwner) {
                validOwner = win instanceof Dialog;
            }
            if (!validOwner) {
                throw new IllegalArgumentException("Wrong parent window");
            }
        }
        if (!bypass && listener == null) {
            return;
        }
        // With checks on, this is reached only when the client is idle, the selection is unlocked,
        // the owner is acceptable and the listener is non-null.
        listener.onOK();
        if (bypass) {
            DefaultLocationTag.TOOLTIP_TAG.clearTooltip();
        }
    }

    public static void showFeatureDialog(Window win, DialogListener listener, Feature feature, String msg) {
        boolean bypass = skipChecks;
        // Mirrors confirmAccess but reports through the listener. A busy client only clears the
        // tooltip, and the listener hears nothing.
        if (!getClient().isBusy()) {
            if (!bypass && listener == null) {
                return;
            }
            listener.onOK();
            if (!bypass) {
                return;
            }
        }
        DefaultLocationTag.TOOLTIP_TAG.clearTooltip();
    }

    public static void showCallbackDialog(Window win, String title, String subtitle, String msg, String helpId, boolean setGroup, ActionCallback callback) {
        boolean bypass = skipChecks;
        // A locked selection shows the error and reports false. With skipChecks set, execution
        // continues, so the callback later also hears true.
        if (getClient().getSelectionManager().isLocked()) {
            String text = DefaultLocationTag.ERROR_TAG.text();
            Log.showError(win, text);
            callback.onResult(false);
            if (!bypass) {
                return;
            }
        }
        if (bypass || win != null) {
            // owner must be a frame or a dialog
            boolean validOwner = win instanceof Frame;
            if (!bypass && !validOwner) {
                validOwner = win instanceof Dialog;
            }
            if (!validOwner) {
                throw new IllegalArgumentException("Wrong parent window");
            }
        }
        if (!bypass && callback == null) {
            return;
        }
        callback.onResult(true);
    }

    private static void createDialog(Window win, DialogListener listener, String message, String title, String helpText, String helpId) {
        boolean bypass = skipChecks;
        // A locked selection cancels through the listener and shows the error instead of building
        // the dialog.
        if (getClient().getSelectionManager().isLocked()) {
            listener.onCancel();
            String text = DefaultLocationTag.ERROR_TAG.text();
            Log.showError(win, text);
        } else {
            // invalid owner
            if (!bypass && (win != null)) {
                boolean validOwner = win instanceof Frame || win instanceof Dialog;
                if (!validOwner) {
                    throw new IllegalArgumentException("Wrong parent window");
                }
            }
            ConfirmDialog dialog;
            // A null owner takes the Frame branch, because null is not an instance of Dialog.
            // Every dialog built here gets defaultCallback as its callback.
            if (win instanceof Dialog) {
                dialog = new ConfirmDialog((Dialog) win, listener, message, title, helpText, helpId, defaultCallback);
            } else {
                dialog = new ConfirmDialog((Frame) win, listener, message, title, helpText, helpId, defaultCallback);
            }
            // Centres the dialog over its owner, or on the screen when the owner is null.
            dialog.setLocationRelativeTo(win);
            WindowUtils.prepareDialog(dialog, true);
            dialog.addComponentListener(new DefaultButtonFocuser(dialog));
            dialog.setVisible(true);
            dialog.requestFocus();
        }
    }

    private ConfirmDialog(Frame owner, DialogListener listener, String message, String title, String helpText, String helpId, ActionCallback callback) {
        super(owner, title);
        buildUi(listener, message, helpText, helpId, callback);
    }

    private ConfirmDialog(Dialog owner, DialogListener listener, String message, String title, String helpText, String helpId, ActionCallback callback) {
        super(owner, title);
        buildUi(listener, message, helpText, helpId, callback);
    }

    private void buildUi(final DialogListener listener, String message, String helpText, String helpId, ActionCallback callback) {
        setResizable(false);

        final JPanel outerPanel = new JPanel();
        outerPanel.setLayout(new BorderLayout(10, 10));

        // Stored on the instance so that showHelp can open the topic later.
        this.helpId = helpId;

        String html = "";
        html += message;
        String helpLink = this.helpId;
        // With checks on, a non-null helpId adds a blank line and helpText. For example, message
        // "Enable?" with helpText "Help" gives "Enable?<br><br>Help<br>". With skipChecks set, the
        // helpId string itself is appended instead.
        if (!skipChecks) {
            helpLink = (helpLink != null) ? "<br><br>" + helpText : "";
        }
        html += helpLink;
        html += "<br>";

        JComponent htmlComponent = HtmlComponentFactory.get().create(html, new HelpLinkListener(this));
        htmlComponent.setOpaque(false);

        final Icon icon = UIManager.getIcon("OptionPane.questionIcon");
        outerPanel.add(new JLabel(icon), BorderLayout.WEST);
        outerPanel.add(htmlComponent, BorderLayout.CENTER);

        // Both actions receive the same listener and callback, so each button can report its own
        // outcome to the caller.
        ButtonAction okAction = new OkAction(this, DefaultLocationTag.OK.text(), listener, callback);
        ButtonAction cancelaction = new CancelAction(this, DefaultLocationTag.CANCEL.text(), listener, callback);

        ButtonPanel buttonPanel = new ButtonPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        // Glue on both sides of the button row keeps OK and Cancel centred as the dialog width
        // changes.
        buttonPanel.add(Box.createHorizontalGlue());

        final JButton ok = okAction.createButton();
        buttonPanel.add(ok);
        buttonPanel.add(UiUtils.createSpacer());

        final JButton cancel = cancelaction.createButton();
        buttonPanel.add(cancel);
        buttonPanel.add(Box.createHorizontalGlue());

        JRootPane rootPane = this.getRootPane();
        // Making OK the root pane's default button lets Enter trigger it.
        rootPane.setDefaultButton(ok);
        buttonPanel.layoutButtons();

        outerPanel.add(buttonPanel, BorderLayout.SOUTH);

        // The nested vertical and horizontal panels put spacers on all four sides of the content.
        final JPanel verticalPanel = new JPanel();
        verticalPanel.setLayout(new BoxLayout(verticalPanel, BoxLayout.Y_AXIS));
        verticalPanel.add(UiUtils.createSpacer());
        verticalPanel.add(outerPanel);
        verticalPanel.add(UiUtils.createSpacer());
        final JPanel horizPanel = new JPanel();

        horizPanel.setLayout(new BoxLayout(horizPanel, BoxLayout.X_AXIS));
        horizPanel.add(UiUtils.createSpacer());
        horizPanel.add(verticalPanel);
        horizPanel.add(UiUtils.createSpacer());

        setContentPane(horizPanel);

        // Escape runs the same action as the Cancel button, so both dismiss paths behave alike.
        UiUtils.addEscapeAction((RootPaneContainer) this, (ActionListener) cancelaction);

        // Packing comes last so that the size is computed from the finished content pane.
        pack();
    }

    private void showHelp() {
        HelpManager.getInstance().showTopic(helpId);
    }

    /**
     * Package-level entry that lets other classes in this package open a dialog's help topic
     * through its private helpId.
     */
    static void showHelp(ConfirmDialog dialog) {
        dialog.showHelp();
    }

    public static void runSelection(Window win, SelectionItem item, ActionCallback callback) {
        boolean bypass = skipChecks;
        final SelectionManager sm = getClient().getSelectionManager();
        // An item that is already selected needs no confirmation. With checks on, the callback
        // hears true straight away.
        boolean waitSelection = sm.isSelected(item);
        if (!bypass) {
            if (waitSelection) {
                callback.onResult(waitSelection);
                return;
            }
            // The SelectionRunner wraps the selection manager, the item and the caller's callback,
            // so confirmAccess's answer reaches the caller through it.
            ConfirmDialog.confirmAccess(win, item.getMessage(), false, new SelectionRunner(sm, item, callback));
        }
        if (bypass) {
            // With skipChecks set, the caller gets the current selection state without any
            // confirmation step.
            callback.onResult(waitSelection);
        }
    }

    /**
     * Callback used as default.
     */
    private static final ActionCallback defaultCallback = new DefaultCallback();

    /**
     * Listener used as default.
     */
    private static final DialogListener defaultListener = new DefaultListener();

    /**
     * A public, mutable, process-wide flag. Most entry points copy it into a local at the start of
     * the call, so a change takes effect only on later calls. buildUi reads it directly.
     */
    public static boolean skipChecks;

    /** Asks for the feature as a selection does; the callback is told whether it is allowed. */
    public static void show(Window win, SelectionItem feature, ActionCallback callback) {
        // Same path as showSelection for a single item: the item's message is sent with
        // requestGroup set to false.
        ConfirmDialog.confirmAccess(win, feature.getMessage(), false, callback);
    }
}
