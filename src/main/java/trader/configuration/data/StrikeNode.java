package trader.configuration.data;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.ApplicationMode;

import jcolumn.Columns;

import pelbetec.HotkeyMgr;

import belvalio.IContentProvider;

import trader.common.tag.Tag;

/**
 * The settings entry for the order of a window's columns: a column is moved up or down the list,
 * and saving writes the new order back.
 */
public class StrikeNode extends ConfigurableElement {
    private final Columns columns;

    public StrikeNode(HotkeyMgr hotkeyMgr, Columns columns) {
        super(new Tag("Column_Order"), ApplicationMode.FINANCIAL_DATA);
        this.columns = columns;
    }

    @Override
    public JComponent createComponent(IContentProvider cp) {
        DefaultListModel<Object> model = new DefaultListModel<>();
        JList<Object> list = new JList<>(model);
        JButton up = new Tag("Move_Up").newButton();
        JButton down = new Tag("Move_Down").newButton();
        // Up passes -1 and down +1, the change of index in the list.
        up.addActionListener(e -> move(list, -1));
        down.addActionListener(e -> move(list, 1));
        JPanel buttons = new JPanel(new GridLayout(2, 1));
        buttons.add(up);
        buttons.add(down);
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new JScrollPane(list), BorderLayout.CENTER);
        panel.add(buttons, BorderLayout.EAST);
        // The list is kept as a client property keyed by JList.class, so load and save find it in
        // the panel they are given.
        panel.putClientProperty(JList.class, list);
        return panel;
    }

    private static void move(JList<Object> list, int step) {
        int from = list.getSelectedIndex();
        int to = from + step;
        DefaultListModel<Object> model = (DefaultListModel<Object>) list.getModel();
        // Nothing moves without a selection or past either end: the first item cannot go up, as to
        // becomes -1.
        if (from < 0 || to < 0 || to >= model.size())
            return;
        // Removing first and inserting at to shifts the item one place: from 2 to 3 in a list of
        // 5.
        Object item = model.remove(from);
        model.add(to, item);
        // The selection follows the item, so repeated clicks keep moving it.
        list.setSelectedIndex(to);
    }

    @SuppressWarnings("unchecked")
    private static DefaultListModel<Object> modelOf(JComponent component) {
        // Only a panel made by createComponent carries the list; on any other component the
        // property is null.
        JList<Object> list = (JList<Object>) component.getClientProperty(JList.class);
        return (DefaultListModel<Object>) list.getModel();
    }

    @Override
    public void load(JComponent component) {
        DefaultListModel<Object> model = modelOf(component);
        model.clear();
        for (Object column : columns)
            model.addElement(column);
    }

    @Override
    public void save(JComponent component) {
        // The order is copied out before columns is cleared, so the copy does not depend on the
        // collection being refilled.
        ArrayList<Object> order = Collections.list(modelOf(component).elements());
        columns.clear();
        columns.addAll(order);
    }

    @Override
    public void refresh(JComponent component) {
        // Reloads the columns, dropping moves that were not saved.
        load(component);
    }
}
