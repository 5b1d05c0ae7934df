package jclient;

import javax.swing.JFrame;

import trader.tab.DetachedPage;

/**
 * An undecorated frame that owns a dialog opened without a window; it sits over the page the
 * dialog belongs to and takes its icon.
 */
public class OwnerFrame extends JFrame implements AuxiliaryFrame {
    private final ClientContext m_context;
    private DetachedPage m_page;

    public OwnerFrame(ClientContext context, String name) {
        super(name);
        m_context = context;
        setName(name);
        // Leaves out the title bar and border; this must be set before the frame is first made
        // displayable.
        setUndecorated(true);
    }

    public DetachedPage getPage() {
        return m_page;
    }

    public void setPage(DetachedPage page) {
        m_page = page;
        // Without a page, the session's window gives the icon and position; when neither exists,
        // both stay as they were.
        java.awt.Window over = page != null ? page : m_context.getWindow();
        if (over != null) {
            setIconImages(over.getIconImages());
            setLocationRelativeTo(over);
        }
    }
}
