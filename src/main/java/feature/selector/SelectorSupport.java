package feature.selector;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jclient.ClientContext;

import jtoolbar.ToolbarWidget;

/**
 * Puts a selector on toolbars: an expander at a toolbar's end whose menu lists the toolbar's items
 * that it has no room to show (all its items when every one shows), and a pick runs the item.
 * Subclasses say how a kind of toolbar holds its items and what the expander looks like.
 */
public abstract class SelectorSupport {

    protected final ClientContext context;

    /** the expander of each toolbar, made the first time the toolbar asks */
    private final Map<JComponent, ToolbarWidget> expanders = new WeakHashMap<JComponent, ToolbarWidget>();

    protected SelectorSupport(ClientContext context) {
        this.context = context;
    }

    /** the mark of the expander */
    public abstract Icon getIcon();

    /** the expander's widget, running the action */
    protected abstract ToolbarWidget createButton(Action action);

    /** puts the expander on the toolbar, when it has items */
    public abstract void attach(JComponent toolbar);

    public abstract void remove(JComponent toolbar, Object component);

    public abstract void add(JComponent toolbar, Object component);

    public abstract void insert(JComponent toolbar, Object component, int index);

    public abstract int indexOf(JComponent toolbar, Object component);

    public abstract boolean isSeparator(Object component);

    /** the widget standing for the component on the toolbar */
    public abstract ToolbarWidget toButton(JComponent toolbar, Object component);

    /** the key that tells whether two components run the same kind of action */
    protected abstract Object getActionClass(Object component);

    /** The toolbar's expander; made the first time. */
    protected ToolbarWidget getExpander(JComponent toolbar) {
        ToolbarWidget expander = expanders.get(toolbar);
        if (expander == null) {
            expander = createButton(new ExpanderAction(toolbar));
            expanders.put(toolbar, expander);
        }
        return expander;
    }

    /** The items the toolbar holds, its separators and expander aside. */
    protected int getItemCount(JComponent toolbar) {
        return getItems(toolbar).size();
    }

    /** Takes the expander off the toolbar; the next attach makes a new one. */
    protected void removeFromToolBar(JComponent toolbar) {
        expanders.remove(toolbar);
        toolbar.revalidate();
        toolbar.repaint();
    }

    /** The toolbar's items, once each kind of action, in their order. */
    protected List<ToolbarWidget> getItems(JComponent toolbar) {
        List<ToolbarWidget> items = new ArrayList<ToolbarWidget>();
        Set<Object> keys = new HashSet<Object>();
        ToolbarWidget expander = expanders.get(toolbar);
        for (int i = 0; i < toolbar.getComponentCount(); i++) {
            Component c = toolbar.getComponent(i);
            if (c == expander || isSeparator(c)) {
                continue;
            }
            ToolbarWidget widget = toButton(toolbar, c);
            if (widget != null && keys.add(getActionClass(widget))) {
                items.add(widget);
            }
        }
        return items;
    }

    /** The items that lie past the toolbar's visible end, or behind its expander. */
    protected List<ToolbarWidget> getHiddenItems(JComponent toolbar) {
        List<ToolbarWidget> hidden = new ArrayList<ToolbarWidget>();
        Rectangle visible = toolbar.getVisibleRect();
        ToolbarWidget expander = expanders.get(toolbar);
        if (expander != null && expander.getParent() == toolbar) {
            visible = visible.intersection(new Rectangle(0, 0, expander.getX(), toolbar.getHeight()));
        }
        for (ToolbarWidget widget : getItems(toolbar)) {
            if (!visible.contains(widget.getBounds())) {
                hidden.add(widget);
            }
        }
        return hidden;
    }

    /** The expander's action: drops down the menu of the toolbar's items. */
    private class ExpanderAction extends AbstractAction {
        private final JComponent toolbar;

        ExpanderAction(JComponent toolbar) {
            super(ji18n.Language.getText("Expander_Tooltip"));
            this.toolbar = toolbar;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            List<ToolbarWidget> items = getHiddenItems(toolbar);
            if (items.isEmpty()) {
                items = getItems(toolbar);
            }
            JPopupMenu menu = new JPopupMenu();
            for (final ToolbarWidget widget : items) {
                JMenuItem entry = new JMenuItem(widget.getTitle(), widget.getActiveButton().getIcon());
                entry.addActionListener(ev -> widget.getActiveButton().doClick());
                menu.add(entry);
            }
            Component invoker = e != null && e.getSource() instanceof Component ? (Component) e.getSource() : getExpander(toolbar);
            menu.show(invoker, 0, invoker.getHeight());
        }
    }
}
