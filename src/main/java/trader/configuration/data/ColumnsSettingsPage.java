/*
 * Settings page that shows the columns of one layout as a scrolled list, with no way to change
 * them here. It has no presenter and takes its session mode from the given context.
 */
package trader.configuration.data;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;

import jcolumn.Layout;

import belvalio.IContentProvider;

import trader.common.tag.Tag;

/**
 * Settings page listing the columns of one of a window's layouts.
 */
public class ColumnsSettingsPage extends SettingsPage {
    private final Layout layout;

    public ColumnsSettingsPage(ConfigContext context, Layout layout, Tag tag) {
        super(tag, context.getApplicationMode());
        this.layout = layout;
    }

    public Layout getLayout() {
        return layout;
    }

    @Override
    public JComponent createContent(IContentProvider provider) {
        // The model is filled once, when the content is built, so later changes to the layout's
        // columns do not show in this list.
        DefaultListModel<Object> model = new DefaultListModel<>();
        for (Object column : layout.getColumns())
            model.addElement(column);
        return new JScrollPane(new JList<>(model));
    }
}
