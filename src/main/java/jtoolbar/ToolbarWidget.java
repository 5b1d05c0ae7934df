package jtoolbar;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import jclient.page.MainWindowPage;

import trader.common.ClasspathIcon;
import trader.tab.Tab;

/**
 * A toolbar entry on screen: a panel holding the item's button, which opens the item's page or,
 * when the item has menu entries, drops down their menu.
 */
public abstract class ToolbarWidget extends JPanel implements ActionListener {

	/** Control flag the toolbar menus and borders read; false is the normal path. */
	static final boolean flowFlag = false;

	/**
	 * toolbar, tab, page and menuItems are null for widgets made by the action and label
	 * constructors.
	 */
	protected final BaseToolbar toolbar;
	protected final Tab tab;
	private final MainWindowPage page;
	private final DropdownMenuEntry[] menuItems;
	/**
	 * The label-only constructor leaves this null, so setButton must run before any method that
	 * uses the button.
	 */
	private JButton button;
	private String itemLabel;
	private JPopupMenu popupMenu;
	/** The widget whose dropdown is queued to open; a second press meanwhile opens no second one. */
	private static ToolbarWidget pendingWidget;

	/**
	 * The menu is made on first use and kept, so listeners from attachMenuListener survive each
	 * rebuild of its items.
	 */
	static JPopupMenu getPopupMenu(ToolbarWidget widget) {
		if (widget.popupMenu == null) {
			widget.popupMenu = new JPopupMenu();
		}
		return widget.popupMenu;
	}

	/**
	 * This must be cleared once the queued menu has opened, or the widget's dropdown never opens
	 * again.
	 */
	static void setPendingWidget(ToolbarWidget widget) {
		pendingWidget = widget;
	}

	protected ToolbarWidget(BaseToolbar toolbar, Tab tab, ClasspathIcon buttonIcon, String label, String tooltip,
			DropdownMenuEntry[] menuItems, MainWindowPage page) {
		super(new BorderLayout());
		this.toolbar = toolbar;
		this.tab = tab;
		this.page = page;
		this.menuItems = menuItems;
		this.itemLabel = label;
		setOpaque(false);
		// A null icon gives a text-only button with no rollover icon.
		Icon icon = buttonIcon == null ? null : buttonIcon.getIcon();
		button = new JButton(label, icon);
		if (buttonIcon != null) {
			button.setRolloverIcon(buttonIcon.rolloverIcon());
		}
		button.setToolTipText(tooltip);
		// Each page widget gets its own UI instance.
		button.setUI(new MainWinToolbarButtonUI());
		button.addActionListener(this);
		add(button, BorderLayout.CENTER);
	}

	public AbstractButton getActiveButton() {
		return button;
	}

	public String getTooltipText() {
		return button.getToolTipText();
	}

	public String getItemLabel() {
		return itemLabel;
	}

	/**
	 * Changes only the stored name. The button's text follows on the next setIconOnly(false).
	 */
	public void setItemLabel(String label) {
		itemLabel = label;
	}

	public void setVerticalTextAlignment(int alignment) {
		button.setVerticalTextPosition(alignment);
	}

	public void setHorizontalTextAlignment(int alignment) {
		button.setHorizontalTextPosition(alignment);
	}

	private boolean stretch;
	private ToolbarEntry[] entries = new ToolbarEntry[0];

	/** A stretched widget takes the toolbar's whole height. */
	public void setStretch(boolean stretch) {
		this.stretch = stretch;
	}

	/** The entries the widget's menu offers. */
	public void setEntries(ToolbarEntry[] entries) {
		// The array is copied in and out, so callers cannot change the widget's own array.
		this.entries = entries.clone();
	}

	public ToolbarEntry[] getEntries() {
		return entries.clone();
	}

	// A toolbar's box layout would stretch the panel; the widget keeps its button's size, unless
	// it is stretched to the toolbar's height.
	@Override
	public Dimension getMaximumSize() {
		Dimension size = getPreferredSize();
		// Short.MAX_VALUE serves as an unbounded height in Swing box layouts.
		return stretch ? new Dimension(size.width, Short.MAX_VALUE) : size;
	}

	@Override
	public void setFont(Font font) {
		super.setFont(font);
		// setFont can run inside the JPanel constructor before button is set, and the label-only
		// constructor leaves button null until setButton.
		if (button != null) {
			button.setFont(font);
		}
	}

	public void actionPerformed(ActionEvent e) {
		activate();
	}

	/**
	 * A button with menu entries drops down their menu; otherwise the item's page is opened.
	 */
	public void activate() {
		// Menu entries win over a page; with neither, a press does nothing.
		if (menuItems != null && menuItems.length > 0) {
			// A press while this widget's dropdown is queued is ignored.
			if (pendingWidget == this) {
				return;
			}
			JPopupMenu menu = getPopupMenu(this);
			// Items are rebuilt on every press, so they reflect the state at that moment.
			menu.removeAll();
			for (DropdownMenuEntry leaf : menuItems) {
				JMenuItem item = leaf.createMenuItem(getFont());
				if (item != null) {
					menu.add(item);
				}
			}
			// This is set before the open is queued. The menu is shown later on the event thread,
			// after the current press finishes.
			pendingWidget = this;
			SwingUtilities.invokeLater(new DropdownPopupOpener(this, button));
		} else if (page != null) {
			new ShowFrameAction(this, itemLabel, page)
					.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, itemLabel));
		}
	}

	/** A widget of a button that runs its own action rather than opening a page. */
	protected ToolbarWidget(JButton button, String label) {
		super(new BorderLayout());
		this.toolbar = null;
		this.tab = null;
		this.page = null;
		this.menuItems = null;
		this.button = button;
		this.itemLabel = label;
		setOpaque(false);
		add(button, BorderLayout.CENTER);
	}

	/** A widget whose subclass makes its button after construction, see {@link #setButton}. */
	protected ToolbarWidget(String label) {
		super(new BorderLayout());
		this.toolbar = null;
		this.tab = null;
		this.page = null;
		this.menuItems = null;
		this.itemLabel = label;
		setOpaque(false);
	}

	protected void setButton(JButton button) {
		this.button = button;
		add(button, BorderLayout.CENTER);
	}

	/** The widget of a button that runs its own action. */
	public static ToolbarWidget of(JButton button, String label) {
		return new ToolbarWidget(button, label) {
		};
	}

	/** The button, when it runs an action of its own; null for a page's button. */
	public veldaren.ActionButton getButton() {
		return button instanceof veldaren.ActionButton ? (veldaren.ActionButton) button : null;
	}

	/** Shows the icon alone, or the label beside it. */
	public void setIconOnly(boolean iconOnly) {
		// Without an icon the label stays, so the button never goes blank.
		button.setText(iconOnly && button.getIcon() != null ? null : itemLabel);
	}

	/** Lets go of the button's action and listeners. */
	public void destroy() {
		// Only an ActionButton is destroyed; a page button just loses this listener.
		button.removeActionListener(this);
		if (getButton() != null) {
			getButton().destroy();
		}
	}

	/** A command's tooltip: its label and the key bound to it, e.g. "Next Page (Ctrl+Right)". */
	public static String buildTooltip(pelbetec.HotkeyMgr hotkeyMgr, String label, pelbetec.HotkeyAction action,
			javax.swing.KeyStroke shortcut) {
		// The manager's binding for the action's class wins, and shortcut is the fallback. With
		// neither, the label comes back alone; a key with no modifiers gives, e.g., "Next Page
		// (F5)".
		javax.swing.KeyStroke key = hotkeyMgr.getKeyStroke(action.getClass());
		if (key == null) {
			key = shortcut;
		}
		if (key == null) {
			return label;
		}
		String modifiers = java.awt.event.InputEvent.getModifiersExText(key.getModifiers());
		return label + " (" + (modifiers.length() > 0 ? modifiers + "+" : "") + java.awt.event.KeyEvent.getKeyText(key.getKeyCode()) + ")";
	}

	/** A widget of a button that runs the action; the button is the one {@link #createItem} gives. */
	protected ToolbarWidget(javax.swing.Action action) {
		// createItem runs during construction, before a subclass's own fields are set. A null
		// action gives a null label.
		this(action == null ? null : (String) action.getValue(javax.swing.Action.NAME));
		setButton(createItem(action));
	}

	/** The button of an action widget; subclasses give their own kind. */
	public veldaren.ActionButton createItem(javax.swing.Action action) {
		return new veldaren.ActionButton(action);
	}

	/** The button that runs the widget's action; null for a page's button. */
	public veldaren.ActionButton getActionButton() {
		return getButton();
	}

	/** The component the widget holds: its button. */
	public javax.swing.JComponent getContent() {
		return button;
	}

	/** The widget's name, as menus list it: its label. */
	public String getTitle() {
		return itemLabel;
	}

	/** The text beside the icon; null leaves the icon alone. The widget keeps its name. */
	public void setLabel(String label) {
		button.setText(label);
	}

	/** The listener is told when the widget's menu shows and hides. */
	static void attachMenuListener(ToolbarWidget widget, javax.swing.event.PopupMenuListener listener) {
		getPopupMenu(widget).addPopupMenuListener(listener);
	}

	static Font getFont(ToolbarWidget widget) {
		return widget.getFont();
	}

	/** A widget with a name gives it as its button's tooltip. */
	static boolean isTooltipEnabled(ToolbarWidget widget) {
		// A widget with no name gets no tooltip.
		return widget.itemLabel != null;
	}

	static String getTooltip(ToolbarWidget widget) {
		return widget.itemLabel;
	}

	/** the colours a gradient face of the widget runs from (top) and to (bottom) */
	public java.awt.Color getGradientStart() {
		// The top colour is the background brightened; the bottom colour is the background itself.
		return getBackground().brighter();
	}

	public java.awt.Color getGradientEnd() {
		return getBackground();
	}
}
