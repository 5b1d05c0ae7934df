package trader.configuration.data;

import jcolumn.Layout;

import trader.common.tag.Tag;

/**
 * Settings page of the columns of a window's combo table.
 */
public class ComboColumnsSettingsPage extends ColumnsSettingsPage {

    public ComboColumnsSettingsPage(ConfigContext context, Tag tag, Layout layout) {
        // The parent takes the layout before the tag, so the two are swapped here.
        super(context, layout, tag);
    }
}
