package belvalio;

/** Saved content of the news filter window; it asks for the news of the window it is in */
public class NewswireContentRequestor extends AbstractContent {
    private String m_windowName;

    /** Used when the content is read from stored settings */
    public NewswireContentRequestor() {
    }

    public NewswireContentRequestor(WindowConfiguration window) {
        // Keeps only the window's primary name, not the window.
        m_windowName = window.getNamePrimary();
    }

    /** The content keeps no reference to its view, so there is nothing to let go */
    public void detach(Object view) {
    }

    public void clear() {
        // After clearing, the content names no window until one is set again.
        m_windowName = null;
    }
}
