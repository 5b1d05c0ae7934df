/*
 * A toolbar item for a single page button placed on a grid, carrying a column, a row and a wrapped
 * flag for the code that lays it out. It renders as the text-only basic component whatever style
 * is asked for. It counts as restricted exactly when its page does.
 */
package jtoolbar;

import java.awt.Component;
import java.awt.Font;

import jclient.page.MainWindowPage;

import ji18n.Language;

import trader.common.ToolbarStyle;
import trader.tab.Tab;

public class IBISbToolbarItemButton extends ToolbarItem {
	
	/**
	 * These are transient, so a deserialized copy has false and zero here; only the constructors
	 * set them.
	 */
	private transient boolean wrapped;
	private transient int gridX;
	private transient int gridY;
	
	public int getGridX() {
		return gridX;
	}
	
	public int getGridY() {
		return gridY;
	}
	
	public boolean isWrapped() {
		return wrapped;
	}

	// empty ctor for serialization
	IBISbToolbarItemButton() {
	}

	public IBISbToolbarItemButton(String textKey, String label, MainWindowPage page) {
		// The short forms default to column 2, row 0, not wrapped.
		this(textKey, label, null, page, 2, 0, false);
	}
	public IBISbToolbarItemButton(String textKey, String label, String toolTipKey, MainWindowPage page) {
		// The tooltip key is resolved here and passed on as an override, so it takes priority over
		// the textKey_Tip lookup in ToolbarItem.
		this(textKey, label, Language.get(toolTipKey), page, 2, 0, false);
	}
	
	public IBISbToolbarItemButton(String textKey, String label, MainWindowPage page, int gridX, int gridY, boolean wrapped) {
		this(textKey, label, null, page, gridX, gridY, wrapped);
	}
	
    public IBISbToolbarItemButton(String textKey, String label, String overrideToolTip, MainWindowPage page, int gridX, int gridY, boolean wrapped) {
        super(textKey, label, overrideToolTip, "", page, null);
        this.gridX = gridX;
        this.gridY = gridY;
        this.wrapped = wrapped;
    }

	@Override
	public boolean isRestricted() {
		// Needs a page: restriction is taken entirely from the page this item opens.
		return this.getPage().isRestricted();
	}

	@Override
	protected Component createComponent(BaseToolbar toolbar,
	                                    Tab tab, Font font, ToolbarStyle style) {
		return createBasicComponent(toolbar, tab, font);
	}

	@Override
	protected Component createSpacedComponent(BaseToolbar toolbar, Tab tab,
	                                          Font font,ToolbarStyle style) {
		return createBasicComponent(toolbar, tab, font);
	}

}
