package veldaren;

import java.awt.Frame;

import javax.swing.JDialog;

import jclient.ClientContext;

/**
 * A named dialog of the client; the name identifies its saved window settings.
 */
public class BaseDialog extends JDialog {
    private final ClientContext context;
    /**
     * Field initializers run after super(), so the dialog already exists when its root is made.
     */
    private final AppRoot appRoot = new AppRoot(this);

    public BaseDialog(ClientContext context, String name, JDialog parent, String title, boolean modal) {
        super(parent, title, modal);
        this.context = context;
        // The name is set after construction because the JDialog constructors take no name.
        setName(name);
    }

    public BaseDialog(ClientContext context, String name, Frame parent, String title, boolean modal) {
        super(parent, title, modal);
        this.context = context;
        setName(name);
    }

    public ClientContext getContext() {
        return context;
    }

    public AppRoot getAppRoot() {
        return appRoot;
    }

    /** The dialog's root as the application prepares it before showing. */
    public static class AppRoot {
        private final BaseDialog dialog;

        AppRoot(BaseDialog dialog) {
            this.dialog = dialog;
        }

        /** Lays the dialog's content out once its components are in place. */
        public void prepare() {
            // revalidate only queues a layout pass; validate lays the dialog out now.
            dialog.getRootPane().revalidate();
            dialog.validate();
        }
    }
}
