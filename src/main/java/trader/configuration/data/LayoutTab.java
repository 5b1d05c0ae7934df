/*
 * Settings tab listing the header texts of the shown columns in a layout. The tab's name is the
 * tag's text. The list is built once in the constructor, and the configuration and layout are kept
 * for callers to read.
 */
package trader.configuration.data;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jcolumn.Layout;

import trader.common.tag.Tag;

/**
 * Settings tab listing, by their headers, the columns a window's layout shows, titled by its tag.
 */
public class LayoutTab extends JPanel {
    private final AbstractConfiguration.Configuration configuration;
    private final Layout layout;

    public LayoutTab(AbstractConfiguration.Configuration configuration, Layout layout, Tag tag) {
        super(new BorderLayout());
        this.configuration = configuration;
        this.layout = layout;
        setName(tag.text());
        DefaultListModel<Object> model = new DefaultListModel<>();
        // Each column is cast to IColumn, so every column of the layout must be one. Columns not
        // shown are skipped: a layout of four columns with one hidden lists three headers.
        for (Object column : layout.getColumns())
            if (((jtable.basic.IColumn) column).shown())
                model.addElement(((jtable.basic.IColumn) column).getHeaderText());
        add(new JScrollPane(new JList<>(model)), BorderLayout.CENTER);
    }

    public Layout getColumnLayout() {
        return layout;
    }

    public AbstractConfiguration.Configuration getConfiguration() {
        return configuration;
    }
}
