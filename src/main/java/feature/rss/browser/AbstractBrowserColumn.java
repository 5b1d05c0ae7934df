/*
 * Base column for the news browser table. It shows each row's FeedSource as left-aligned black
 * text on a 3D label. Subclasses supply the text through getCellText, and the background is then
 * replaced by a colour chosen from the item's age.
 */
package feature.rss.browser;

import feature.rss.FeedSource;

import java.awt.Color;
import java.awt.Component;
import java.util.Date;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jtable.basic.NonEditableColumn;
import jtable.basic.TableView;
import jtable.basic.TextRenderer3D;
import jtable.basic.ui3d.Renderer3D;

import jutils.ColorPalette;

public abstract class AbstractBrowserColumn extends NonEditableColumn {

	private static final Color backgroundColor = ColorPalette.tableBackground;
	
    public abstract String getCellText(FeedSource news);

    /**
     * Assumes the cell is a FeedSource and the component is a Renderer3D, as produced by the
     * shared TextRenderer3D; any other type fails with a ClassCastException.
     */
    public void renderCell(TableView table, Object cell, Component visualRep, boolean isSelected, boolean hasFocus) {
        FeedSource news = (FeedSource)cell;
        Renderer3D label = (Renderer3D)visualRep;
        label.setText(getCellText(news));
        label.setHorizontalAlignment(SwingConstants.LEFT);
        label.selected(isSelected);
        label.setForeground(Color.BLACK);
        label.setBackground(backgroundColor);

        // the background reflects the age of the news item
        Date timestamp = news.getDate();
        // Replaces the fixed background set just above with an age colour taken from the news
        // settings of the table's context, so the table must be a NewsTableView.
        visualRep.setBackground(((NewsTableView)table).getContext().getSettings().getNewsSettings().
                    getAgeColors().colorFor(timestamp));
    }

    @Override
    public TableCellRenderer getCellRenderer(TableView table) {
        return TextRenderer3D.instance;
    }

}
