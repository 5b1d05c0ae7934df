package jhelp;

import java.awt.BorderLayout;
import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

import ji18n.Language;

import jutils.Log;

/**
 * The help window: shows the help pages that ship with the program (resource help/index.html),
 * at a topic's anchor when a topic is asked for. One window is kept and reused.
 */
public class HelpManager {
    static final String CONTENTS = "/help/index.html"; //$NON-NLS-1$

    private static HelpManager instance;

    private JFrame frame;
    private JEditorPane pane;

    /**
     * Synchronized so that threads asking at the same time still get one instance. The window
     * itself is built only on the first open.
     */
    public static synchronized HelpManager getInstance() {
        if (instance == null) {
            instance = new HelpManager();
        }
        return instance;
    }

    /** Shows the help contents, or hides the window when false. */
    public void show(boolean visible) {
        // Hiding before any open does nothing; no window is made just to hide it.
        if (!visible) {
            if (frame != null) {
                frame.setVisible(false);
            }
            return;
        }
        open(null);
    }

    /** Shows the help window at the topic's anchor; an unknown topic leaves the page at its top. */
    public void showTopic(String topicId) {
        open(topicId);
    }

    private void open(String topicId) {
        // The resource is looked up on every open. Without it the failure is logged and no window
        // is made or shown.
        URL page = HelpManager.class.getResource(CONTENTS);
        if (page == null) {
            Log.err("Help pages missing: " + CONTENTS);
            return;
        }
        // The window is built once and kept. HIDE_ON_CLOSE makes closing only hide it, so later
        // opens reuse the same frame and pane.
        if (frame == null) {
            pane = new JEditorPane();
            pane.setEditable(false);
            frame = new JFrame(Language.get("Help_Contents")); //$NON-NLS-1$
            frame.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
            frame.getContentPane().add(new JScrollPane(pane), BorderLayout.CENTER);
            frame.setSize(640, 480);
            frame.setLocationRelativeTo(null);
        }
        try {
            // a reference in the URL scrolls the page to that anchor once it is loaded
            pane.setPage(topicId == null ? page : new URL(page, "#" + topicId));
        } catch (IOException e) {
            // A failed load leaves the pane's previous page, and the window is still shown.
            Log.err("Cannot read help pages: " + e);
        }
        frame.setVisible(true);
        // Brings a window that is already open over the others.
        frame.toFront();
    }

    /** an action that shows the help topic */
    public static trader.action.ActionElement createHelpAction(final String topicId) {
        return new trader.action.ActionElement(topicId, ji18n.Language.get("Help"), topicId, null, new Runnable() {
            public void run() {
                // The shared manager is fetched when the action runs, not when the action is made.
                getInstance().showTopic(topicId);
            }
        });
    }
}
