/*
 * Builds the workspace switcher combo and holds the colors and menu font that its style and UI
 * read. The create methods wire the parts in order: an optional border, then a model that installs
 * itself on the combo, then the UI, which also listens for item changes, and finally a first
 * sizing pass.
 */
package veldaren.workspacecombo;

import java.awt.Color;
import java.awt.Font;

import javax.swing.border.Border;

import jclient.action.ui2menu.MenuActions;
import jclient.ClientContext;

import veldaren.BladeComboBox;
import veldaren.FontDefaults;
import veldaren.FontSource;

import trader.tab.DetachedPage;

public class WorkspaceComboBox extends BladeComboBox implements FontSource {
	/**
	 * Bold 17-point font of the default family, used by the three-argument create.
	 */
	private static final Font DEFAULT_FONT = new Font( FontDefaults.FONT_NAME, Font.BOLD, 17 );

   public static ClientContext getClient()
   {
      return ClientContext.getInstance();
   }

	private final Color selectedColor;
	private final Color normalColor;
	private final Font menuFont;
	
	WorkspaceComboBox(Color normalColor, Color selectedColor, Font menuFont) {
		this.selectedColor = selectedColor;
		this.normalColor = normalColor;
		this.menuFont = menuFont;
	}
	
	public Font getMenuFont() {
		return menuFont;
	}
	
	public Color getLightTextColor() {
		return Color.WHITE;
	}
	
	public Color getDarkTextColor() {
        return Color.BLACK;
    }

	
	public Color getSelectedColor() {
		return selectedColor;
	}

	public Color getNormalColor() {
		return normalColor;
	}

	public static WorkspaceComboBox create(DetachedPage page,
			Color selectedColor, Color normalColor)
	{
		return create(page, selectedColor, normalColor, DEFAULT_FONT, null);
	}
	
	public static WorkspaceComboBox create(DetachedPage page,
			Color selectedColor, Color normalColor, Font font, Border second )
	{
		// The constructor takes the normal color first while create takes the selected color
		// first; the names line them up.
		WorkspaceComboBox combo = new WorkspaceComboBox(normalColor, selectedColor, font);

		if( second != null )
		{
			combo.setBorder( second );
		}

		// The model is not kept in a local variable: its constructor sets it as the combo's model
		// and registers an observer that refers to it.
		new WorkspaceComboModel(MenuActions.createPageAction(getClient(), page), combo);
		
		SwitchWorkspaceComboUI ui = new SwitchWorkspaceComboUI();
		combo.setUI( ui );
		combo.addItemListener( ui ); 
		// Sizes the combo once for the initial selection, since no item event has fired yet; the
		// UI ignores the event argument.
		ui.itemStateChanged(null);

		return combo;
	}
}
