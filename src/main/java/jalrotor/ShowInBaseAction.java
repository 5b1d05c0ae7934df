package jalrotor;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;
import trader.common.tag.Tag;

/**
 * Show in base currency item of a column's header menu: copies its check into the setting.
 */
class ShowInBaseAction extends WindowAction {
    private final ColumnPopupMenu menu;

    ShowInBaseAction(ColumnPopupMenu menu, Tag tag) {
        super(tag);
        this.menu = menu;
    }

    @Override
    public void onAction(ActionEvent event) {
        // The event is not read; the menu itself holds the check that is applied.
        ColumnPopupMenu.changeShowInBase(menu);
    }
}
