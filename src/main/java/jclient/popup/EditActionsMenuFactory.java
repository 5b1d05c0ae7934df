/*
 * Adds edit actions to a table context menu, choosing them by quote mode and the hotkey context.
 * Quote mode adds only the title and, for the option-trader quote table, Cancel. The other modes
 * add row, clipboard and paste items as the context allows. The copy and paste items are kept in
 * fields so insertPasteItem can later place paste directly after copy.
 */
package jclient.popup;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;

import feature.selector.ContextMenuBuilder;
import feature.selector.SelectionHolder;
import feature.selector.SelectorTypes;

import jclient.ClientContext;
import jclient.Instrument2;

import pelbetec.CancelAction;
import pelbetec.ClearRowAction;
import pelbetec.HotkeyMgr;
import pelbetec.InsertBlankRowAction;
import pelbetec.PageEditCopy;
import pelbetec.PageEditCut;
import pelbetec.PageEditPaste;
import pelbetec.selection.Context;

import veldaren.menu.TitledMenuItem;

public class EditActionsMenuFactory implements MenuContributor
{
	private Context context;

	private boolean quoteMode;
	private final PageEditCopy copyAction = new PageEditCopy();

	private JMenuItem copyItem;
	private JMenuItem pasteItem;

	public static ClientContext getClient()
	{
		return ClientContext.getInstance();
	}

	public EditActionsMenuFactory(Context hotkeyContext, boolean quoteMode)
	{
		this.context = hotkeyContext;
		this.quoteMode = quoteMode;
	}

	/**
	 * Non-quote order: title, insert blank row, cancel, clear row, then cut when the context is
	 * neither option trader nor fundamentals. Copy follows, then paste when the context can paste
	 * a ticker. Quote mode returns right after the cancel check.
	 */
	public void addEditItems(TableContextMenu menu, HotkeyMgr hotkeyMgr)
	{
		menu.add(TitledMenuItem.create(trader.common.tag.DefaultLocationTag.EDIT_TITLE.text()));
		if (!this.quoteMode) {
			menu.add(InsertBlankRowAction.INSTANCE.createMenuItem(hotkeyMgr));
		}
		if (!this.quoteMode) {
			menu.add(CancelAction.INSTANCE.createMenuItem(hotkeyMgr, trader.common.tag.DefaultLocationTag.CANCEL));
		} else if (this.context == Context.OPTION_TRADER_QUOTE_TABLE) {
			menu.add(CancelAction.INSTANCE.createMenuItem(hotkeyMgr, trader.common.tag.DefaultLocationTag.CANCEL));
		}
		if (this.quoteMode) {
			return;
		}
		menu.add(ClearRowAction.INSTANCE.createMenuItem(hotkeyMgr));

		boolean optionTrader = this.context.isOptionTrader();

		if (!optionTrader)
		{
			boolean fundamentals = this.context.isFundamentals();

			if (!fundamentals)
			{
				menu.add(PageEditCut.INSTANCE.createMenuItem(hotkeyMgr));
			}
		}
		// The copy item is kept for insertPasteItem's index lookup. Its listener receives the menu
		// as well as this factory.
		this.copyItem = PageEditCopy.INSTANCE.createMenuItem(hotkeyMgr);
		menu.add(this.copyItem);
		this.copyItem.addActionListener(new CopyUsedListener(this, menu));

		if (this.context.canPasteTicker())
		{
			this.pasteItem = PageEditPaste.INSTANCE.createMenuItem(hotkeyMgr);
			menu.add(this.pasteItem);
		}
		if (this.context.isQuoteMatrix())
		{
			menu.adjustForQuoteMatrix();
		}
	}

	/**
	 * This contributor adds no default items.
	 */
	public void addDefaultItems(TableContextMenu menu, Instrument2 instrument) {}

	/**
	 * Cut, copy and paste share the EDIT selector type, while cancel and clear have their own
	 * types.
	 */
	public void addSelectorItems(TableContextMenu menu, ContextMenuBuilder contextMenuBuilder, SelectionHolder selector)
	{
		contextMenuBuilder.addItem(menu, trader.common.tag.DefaultLocationTag.CANCEL, SelectorTypes.CANCEL);
		contextMenuBuilder.addItem(menu, trader.common.tag.DefaultLocationTag.CLEAR, SelectorTypes.CLEAR);
		contextMenuBuilder.addItem(menu, trader.common.tag.DefaultLocationTag.CUT, SelectorTypes.EDIT);
		contextMenuBuilder.addItem(menu, trader.common.tag.DefaultLocationTag.COPY, SelectorTypes.EDIT);
		contextMenuBuilder.addItem(menu, trader.common.tag.DefaultLocationTag.PASTE, SelectorTypes.EDIT);
	}

	/**
	 * Only acts after addEditItems has set copyItem and pasteItem. index must be above 0, and a
	 * component must follow copy. Insertion happens when the following component is not a button,
	 * or when its text is not the paste label and the paste item is visible. Example: copy at
	 * index 3 followed by a separator puts paste at 4. If copy is the last component, nothing
	 * happens.
	 */
	public void insertPasteItem(TableContextMenu menu)
	{
		Component location = null;
		int index = menu.getComponentIndex(this.copyItem);

		if ((index > 0) && (this.pasteItem != null))
		{
			if (menu.getComponentCount() > index + 1) {
				location = menu.getComponent(index + 1);
			}

			if ((location != null) && (
					(!(location instanceof AbstractButton)) || (
							!((AbstractButton)location).getText().equals(trader.common.tag.DefaultLocationTag.PASTE.text())
									&& this.pasteItem.isVisible()))) {

					// Swing's insert detaches a component from its current parent first, so an
					// already added paste item is moved here rather than duplicated.
					menu.insert(this.pasteItem, index + 1);
			}
		}
	}

	/**
	 * Package-level accessor for the copy action field.
	 */
	static PageEditCopy copyActionOf(EditActionsMenuFactory factory)
	{
		return factory.copyAction;
	}
}
