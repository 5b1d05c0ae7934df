package jtoolbar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JToolBar;

import belvalio.ToolbarSetting;

import veldaren.FontDefaults;
import veldaren.plaf.ThemedComponent;

import jutils.Log;

import trader.common.PaintStyle;
import trader.tab.Tab;

import obtator.ji18n.LocaleSupport;
import obtator.trader.common.Rebuildable;

/**
 * Base class for toolbars whose components are built from a list of toolbar items.
 */
public abstract class BaseToolbar extends JToolBar implements ThemedComponent, Rebuildable {

    /**
     * Outside the default locale the toolbar falls back to the fallback font name instead of the
     * default font's name.
     */
    public static String getDefaultName() {
        return LocaleSupport.isDefaultLocale() ? DEFAULT_NAME : FontDefaults.FALLBACK_FONT_NAME;
    }


    public static int getDefaultGap() {
        // Both branches yield DEFAULT_GAP, so the gap does not depend on the locale.
        return LocaleSupport.isDefaultLocale() ? DEFAULT_GAP : DEFAULT_GAP;
    }


    public static final String DEFAULT_NAME = FontDefaults.DEFAULT_FONT.getName();
    public static String fontName = DEFAULT_NAME;
    public static final int DEFAULT_GAP = 10;

    // set by subclasses
    protected ToolbarSetting setting;

    // tab, if attached
    private Tab tab;
    private ToolbarFilter filter;
    private int buttonWidth;


    /**
     * Sets the tab; implemented by subclasses.
     */
    public abstract void setTab(Tab tab);


    /**
     * Package-private, so only classes in this package can subclass it; subclasses are expected to
     * assign setting before any getter runs.
     */
    BaseToolbar() {
    }


    /**
     * Attaches the toolbar to a tab.
     * @param tab	the tab
     */
    void attachTab(Tab tab) {
        this.tab = tab;

        // Widths are only refreshed while a theme is active; otherwise attaching just stores the
        // tab.
        if (Log.isThemeActive()) {
            updateButtonWidths();
        }
    }


    public void refresh() {
        if (Log.isThemeActive()) {
            // Clearing the background before updateUI lets the look and feel install its own
            // default background.
            setBackground(null);
            updateUI();
            updateButtonWidths();
        }
    }


    private void updateButtonWidths() {
        Color color = getBackground();
        if (color != null) {
            // Copies the colour into a plain Color from its RGB value, so a look-and-feel resource
            // colour becomes an ordinary one and the UI will not replace it on the next update.
            setBackground(new Color(color.getRGB()));
        }
    }


    /**
     * Adds the item to the item list if no filter is set or the filter accepts it.
     * @param item
     */
    void addItem(ToolbarItem item) {
        // A rejected item is dropped silently, so the item list never holds it.
        if (filter == null || filter.accepts(item)) {
            getItems().add(item);
        }
    }


    /**
     * Returns the setting backing this toolbar.
     * @return	setting
     */
    public ToolbarSetting getSetting() {
        return setting;
    }


    /**
     * Returns the allowed flag of the setting.
     * @return	true if toolbar is allowed
     */
    public boolean isAllowed() {
        // Every setting getter and setter dereferences setting, so calling them before a subclass
        // sets it throws NullPointerException.
        return setting.isAllowed();
    }


    /**
     * Returns true if the toolbar is locked.
     * @return true if toolbar is locked.
     */
    public boolean isLocked() {
        return setting.isLocked();
    }


    /**
     * Returns true, if the toolbar is vertical.
     * @return	true for vertical display
     */
    public boolean isVertical() {
        return setting.isVertical();
    }


    /**
     * Returns the title stored in the setting. createFont() uses it as the font name.
     * @return	title
     */
    public String getTitle() {
        return setting.getTitle();
    }


    /**
     * Returns the font size of the font to be displayed on the buttons.
     * @return	font size
     */
    public int getFontSize() {
        return setting.getFontSize();
    }


    /**
     * Returns true if the style of the setting is 30; this selects the paint style
     * of the created components.
     * @return	true if text is shown
     */
    public boolean isTextShown() {
        int style = setting.getStyle();
        // Any style other than 30 gives icon-only painting in createComponent.
        if (style == 30) {
            return true;
        }

        return false;
    }


    /**
     * Gets the list of items displayed by this toolbar.
     * @return	item list
     */
    public ToolbarItemList getItems() {
        return setting.getItems();
    }


    /**
     * Returns the desired icon size
     * @return	icon size
     */
    public int getIconSize() {
        return setting.getIconSize();
    }


    /**
     * Gets the currently attached item filter, if any.
     */
    protected ToolbarFilter getFilter() {
        return filter;
    }


    public int getButtonWidth() {
        return buttonWidth;
    }


    /**
     * Attaches a filter to the toolbar.
     * @param filter
     */
    public void setFilter(ToolbarFilter filter) {
        this.filter = filter;
    }


    /**
     * Sets the floating state of the toolbar
     * @param floating
     */
    public void setFloating(boolean floating) {
        setting.setFloating(floating);
    }


    /**
     * Sets the toolbar locked.
     * @param locked
     */
    public void setLocked(boolean locked) {
        setting.setLocked(locked);
    }


    /**
     * Sets if the toolbar is allowed.
     * @param allowed	true, if allowed.
     */
    public void setAllowed(boolean allowed) {
        setting.setAllowed(allowed);
    }


    /**
     * Sets the title of the toolbar.
     * @param title
     */
    public void setTitle(String title) {
        setting.setTitle(title);
    }


    /**
     * Sets the vertical state of the toolbar.
     * @param vertical
     */
    public void setVertical(boolean vertical) {
        setting.setVertical(vertical);
    }


    public void setGap(int gap) {
        setting.setGap(gap);
    }


    /**
     * Gets the index of the item within the item list.
     * @param item
     * @return	index
     */
    public int indexOfItem(ToolbarItem item) {
        return getItems().indexOf(item);
    }


    /**
     * Removes the item from the item list. The change will not take affect until
     * rebuild() is called.
     * @param item
     */
    public void removeItem(ToolbarItem item) {
        getItems().remove(item);
    }


    /**
     * removes all items from the item list.
     * Call rebuild() to have the change take affect.
     */
    public void clearItems() {
        getItems().clear();
    }


    /**
     * Creates the button component (or the component of a tool bar item) for the
     * supplied item, or null for a hidden item.
     * @param item
     * @return	the component
     */
    public Component createComponent(ToolbarItem item) {
        // Hidden items yield null, so callers must check for null before adding the result to a
        // container.
        return item.isHidden() ? null : createComponent(item, createFont());
    }


    /**
     * Creates the component for the supplied item using the supplied font.
     * @param item
     * @param font
     * @return component
     */
    public Component createComponent(ToolbarItem item, Font font) {
        PaintStyle paintStyle = isTextShown() ? PaintStyle.WITH_TEXT : PaintStyle.ICON_ONLY;

        // Locked vertical toolbars get vertical components, locked horizontal ones get styled
        // components, and unlocked ones get plain components that ignore the paint style.
        if (isLocked() && isVertical()) {
            return ComponentFactory.createVerticalComponent(this, item, tab, font, paintStyle);
        } else {
            return isLocked()
                    ? ComponentFactory.createStyledComponent(this, item, tab, font, paintStyle)
                    : ComponentFactory.createPlainComponent(this, item, tab, font);
        }
    }


    /**
     * Rebuilds content of the toolbar after the item list has changed or upon
     * initialization.
     */
    public void rebuild() {
        // A filter that forbids changes freezes the current components; rebuild then leaves them
        // untouched.
        if (filter != null && !filter.allowsChanges()) {
            return;
        }
        removeAll();
        // One font is created per rebuild and shared by all components, rather than one font per
        // item.
        Font font = createFont();

        ArrayList buttonList = new ArrayList();
        // The loop reads the size on every pass, and getItem clamps the index to the last element.
        for (int i = 0; i < getItems().size(); i++) {
            ToolbarItem item = getItems().getItem(i);

            // items rejected by the filter or hidden get no component
            if (filter != null && !filter.accepts(item)) {
                continue;
            }
            if (item.isHidden()) {
                continue;
            }

            Component comp = createComponent(item, font);
            if (comp instanceof JComponent) {
                ((JComponent) comp).putClientProperty(ToolbarItem.class, item);
            }

            buttonList.add(comp);

            add(comp);
        }

        // Equalizing widths first ensures computeButtonWidths sees the widened sizes.
        repaintToolbar();
        computeButtonWidths((Component[]) buttonList.toArray(new Component[buttonList.size()]));
    }


    // sums the component widths; buttons count at least the average button width
    private void computeButtonWidths(Component[] btns) {
        // Example: buttons 20 and 40 wide (average 30) plus a 5-wide separator give 30 + 40 + 5 =
        // 75.
        buttonWidth = 0;
        int avg = averageButtonWidth(btns);
        for (Component button : btns) {
            if (button instanceof JButton) {
                int width = Math.max(button.getPreferredSize().width, button.getSize().width);
                buttonWidth += Math.max(width, avg);
            } else {
                buttonWidth += button.getPreferredSize().width;
            }
        }
    }


    public void repaintToolbar() {
        JComponent last = null;
        if (filter != null) {
            int index = filter.getIndex(this);
            // last is computed but never read afterwards.
            if (index > 0) {
                last = getComponentCount() > 0 ? (JComponent) getComponent(getComponentCount() - 1) : null;
            }
        }

        equalizeButtonWidths();

        Container parent = getParent();
        // Without a parent there is nothing to lay out, so only the widths are equalized.
        if (parent == null) {
            return;
        }

        // A layout or paint exception is logged at info level and swallowed so that rebuild still
        // finishes.
        try {
            parent.validate();
            parent.repaint();
        } catch (Exception e) {
            Log.info("Painting glitch. No problem");
        }
    }


    /**
     * Creates the font for the button components from the title and the font size.
     * @return font
     */
    protected Font createFont() {
        // The setting title is used as the font family name, and the font is always plain style.
        return new Font(getTitle(), Font.PLAIN, getFontSize());
    }


    /**
     * Inserts an item after another one, or appends it if that one is not in the list.
     * @param after	item to be added after
     * @param compare item to be added
     */
    void addItemAfter(ToolbarItem compare, ToolbarItem after) {
        // If after is absent, compare is appended at the end.
        int pos = getItems().indexOf(after);
        if (pos != -1) {
            getItems().add(pos + 1, compare);
        } else {
            getItems().add(compare);
        }
    }


    /**
     * Only JButtons count, each at the larger of its preferred and current width. The division is
     * integer, so 20 and 25 give 22. Returns 0 when there are no buttons.
     */
    private int averageButtonWidth(Component[] btns) {
        int avg = 0;
        int cnt = 0;
        for (Component button : btns) {
            if (button instanceof JButton) {
                int width = Math.max(button.getPreferredSize().width, button.getSize().width);
                avg += width;
                cnt++;
            }
        }
        if (cnt > 0) {
            avg = Math.round(avg / cnt);
        }
        return avg;
    }


    // widens buttons narrower than the average button width
    private void equalizeButtonWidths() {
        Component[] btns = getComponents();
        int avg = averageButtonWidth(btns);

        for (Component component : btns) {
            if (component instanceof JButton) {
                JButton button = (JButton) component;
                int width = Math.max(button.getPreferredSize().width, button.getSize().width);
                // Only narrower buttons are widened; wider ones keep their size. Preferred,
                // maximum and current width are all set so that the layout cannot shrink the
                // button back.
                if (width < avg) {

                    button.setPreferredSize(new Dimension(avg, button.getPreferredSize().height));

                    button.setMaximumSize(new Dimension(avg, button.getMaximumSize().height));

                    button.setSize(new Dimension(avg, button.getSize().height));
                }
            }
        }
    }
}
