package feature.configure;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import ji18n.Language;

import jutils.Log;

import trader.workspace.Workspace;

/**
 * The global configuration window: the names of its pages on the left, the selected page on the
 * right. OK and Apply write every page back; Cancel drops the edits.
 */
public class ConfigDialog extends JDialog {
    /**
     * Keeps insertion order, so the list shows pages as they were added; each key is also the
     * card's name.
     */
    private final Map<String, ConfigPage> pages = new LinkedHashMap<>();
    private final JList<String> names = new JList<>();
    private final CardLayout cards = new CardLayout();
    private final JPanel content = new JPanel(cards);

    public ConfigDialog(Frame owner) {
        // Not modal: the owner window stays usable while this one is open.
        super(owner, Language.get("Global_Configuration"), false);
        names.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        names.addListSelectionListener(e -> {
            // The selection can be empty; only a chosen name switches the card.
            if (names.getSelectedValue() != null) {
                cards.show(content, names.getSelectedValue());
            }
        });
        JButton ok = new JButton(Language.get("OK"));
        ok.addActionListener(e -> {
            apply();
            setVisible(false);
        });
        JButton applyButton = new JButton(Language.get("Apply"));
        applyButton.addActionListener(e -> apply());
        JButton cancel = new JButton(Language.get("Cancel"));
        // Cancel only hides the window; the edits stay in the pages until a reset reloads them.
        cancel.addActionListener(e -> setVisible(false));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(applyButton);
        buttons.add(cancel);
        content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        getContentPane().add(new JScrollPane(names), BorderLayout.WEST);
        getContentPane().add(content, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
    }

    public void addPage(String name, ConfigPage page) {
        pages.put(name, page);
        content.add(page.getComponent(), name);
        names.setListData(pages.keySet().toArray(new String[0]));
    }

    /** Reloads every page, so the window opens on the current values. */
    public void reset() {
        // Every page is reloaded, not just the shown one, so no page keeps stale edits.
        for (ConfigPage page : pages.values()) {
            page.load();
        }
    }

    /**
     * Shows the window on the named page; an unknown name keeps the page last shown. The pages
     * edit the settings of the session, whichever workspace is current.
     */
    public void open(String page, Workspace workspace) {
        // A name not held as it stands is turned into its shown text, so both keys and shown names
        // work.
        page = shown(page);
        if (pages.containsKey(page)) {
            names.setSelectedValue(page, true);
        } else {
            // An unknown name is only logged; the window still opens, on the page last shown.
            Log.warning("no configuration page " + page);
        }
        // Packed and centred only on first showing, so an open window keeps its size and place.
        if (!isVisible()) {
            pack();
            setLocationRelativeTo(getOwner());
        }
        setVisible(true);
        // Brings an already visible window forward.
        toFront();
    }

    /** Shows the named page, if the window has it. */
    public void select(String page) {
        if (pages.containsKey(shown(page))) {
            names.setSelectedValue(shown(page), true);
        }
    }

    /** the named page, or null when the window has none */
    public ConfigPage getPage(String page) {
        return pages.get(shown(page));
    }

    public boolean hasPage(String page) {
        return pages.containsKey(shown(page));
    }

    /** the name of the page for the node, or null when the window has no such page */
    public String findPath(String node) {
        // Returns the shown name, which can differ from the key given.
        return pages.containsKey(shown(node)) ? shown(node) : null;
    }

    /** the page's name as the list shows it: the name, or the texts of the keys of its path */
    private String shown(String page) {
        // A name held as it stands wins, so a shown name never goes through the language table
        // again.
        if (page == null || pages.containsKey(page)) {
            return page;
        }
        java.util.StringJoiner path = new java.util.StringJoiner("/");
        // Each key between "/" is translated on its own. With limit -1 empty segments are kept
        // too.
        for (String key : page.split("/", -1)) {
            path.add(Language.get(key));
        }
        return path.toString();
    }

    /** Shows the window over the owner on the page; with reset the pages show the current values first. */
    public void open(String path, java.awt.Component owner, boolean reset) {
        // Reloads first, so the pages show current values rather than edits left by a cancel.
        if (reset) {
            reset();
        }
        if (!isVisible()) {
            setLocationRelativeTo(owner);
        }
        // No workspace is passed; the pages edit the session's settings.
        open(path, (Workspace) null);
    }

    public ConfigDialog getDialog() {
        return this;
    }

    /** Lays the window out again for the page shown. */
    public void update() {
        validate();
        repaint();
    }

    private void apply() {
        // Pages apply in insertion order; an unchecked exception from one page stops the pages
        // after it.
        for (ConfigPage page : pages.values()) {
            page.apply();
        }
    }
}
