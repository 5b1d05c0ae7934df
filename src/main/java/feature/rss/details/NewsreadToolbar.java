/*
 * Panel holding the previous-page and next-page buttons of the news window, built from toolbar
 * actions that have hotkeys. The actions are created as the fields initialize, and their widgets
 * are created right after. The constructor then lays both buttons out horizontally between fillers
 * and colors them from the NewsPanel UI defaults. It also gives each button a tooltip that
 * includes its hotkey. Callers disable both buttons while a page loads and enable them again
 * through setButtonsVisible; destroyButtons releases the widgets.
 */
package feature.rss.details;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import jclient.ClientContext;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;

import jtoolbar.ToolbarWidget;

import veldaren.ActionButton;

import jutils.Log;

import trader.action.HotkeyToolbarAction;
import trader.common.ListenerUtils;

public class NewsreadToolbar extends JPanel {
    
    /**
     * Field initializers run in textual order, so both actions exist before the widgets below are
     * created from them.
     */
    private final HotkeyToolbarAction nextAction = NextPageAction.createMenuAction(hotkeyMgr());
    private final HotkeyToolbarAction previousAction = PreviousPageAction.createMenuAction(hotkeyMgr());
    
    private final ToolbarWidget previousButton = previousAction.createWidget();
    private final ToolbarWidget nextButton = nextAction.createWidget();
    
    /**
     * Reads the hotkey manager from the client context singleton on every call; the field
     * initializers and the tooltips both use it.
     */
    private static HotkeyMgr hotkeyMgr() {
        return ClientContext.getInstance().getHotkeyManager();
    }

    public NewsreadToolbar() {
        initButtons();
    }
    
    public void disableButtons() {
        previousButton.setEnabled(false);
        nextButton.setEnabled(false);
    }
    
    private void initButtons() {
        //set the text to always appear
        previousButton.setIconOnly(false);
        nextButton.setIconOnly(false);
        
        // A widget may have no underlying button, so every getButton access is null-checked; here
        // the next button's text is placed to the left of its icon.
        if (nextButton.getButton() != null) {
            nextButton.getButton().setHorizontalTextPosition(SwingConstants.LEFT);
        }
        
        final JPanel buttonPanel = this;
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        
        // The panel order is filler, previous, next, filler.
        buttonPanel.add(ListenerUtils.createFiller());
        
        //add buttons to toolbar-style panel
        buttonPanel.add(previousButton);
        buttonPanel.add(nextButton);
        
        buttonPanel.add(ListenerUtils.createFiller());
                
        //set the colors of the toolbar
        buttonPanel.setBackground(UIManager.getColor("NewsPanel.background"));
        nextButton.setBackground(UIManager.getColor("NewsPanel.background"));
        nextButton.setForeground(UIManager.getColor("NewsPanel.foreground"));
        previousButton.setBackground(UIManager.getColor("NewsPanel.background"));
        previousButton.setForeground(UIManager.getColor("NewsPanel.foreground"));
        
        // Both widgets carry the same custom UI key client property.
        nextButton.putClientProperty("CUSTOM_UI_KEY", "AnchorToolbarButton");
        previousButton.putClientProperty("CUSTOM_UI_KEY", "AnchorToolbarButton");
        
        if (nextButton.getButton() != null) {
            // The tooltip is built from the action label, its hotkey action and that action's
            // shortcut, then converted to HTML.
            final HotkeyAction action = nextAction.getHotkeyAction();
            nextButton.getButton().setToolTipText(Log.toHtml(
                    ToolbarWidget.buildTooltip(hotkeyMgr(), nextAction.getLabel(), 
                            action, action.getShortcut())));
            styleButton(nextButton.getButton());
        }

        if (previousButton.getButton() != null) {
            final HotkeyAction action = previousAction.getHotkeyAction();
            previousButton.getButton().setToolTipText(Log.toHtml(
                    ToolbarWidget.buildTooltip(hotkeyMgr(), previousAction.getLabel(), 
                            action, action.getShortcut())));
            styleButton(previousButton.getButton());
        }
    }
    
    /**
     * Copies the NewsPanel UI colors into the button's own colors and into client properties for
     * the foreground, background, disabled, editable and focus states.
     */
    private void styleButton(ActionButton button) {
        //Set the colors for the button
        button.setBackground(UIManager.getColor("NewsPanel.background"));
        button.setForeground(UIManager.getColor("NewsPanel.foreground"));
        button.putClientProperty("CUSTOM_FOREGROUND_KEY", UIManager.getColor("NewsPanel.foreground"));
        button.putClientProperty("CUSTOM_BACKGROUND_KEY", UIManager.getColor("NewsPanel.background"));
        button.putClientProperty("CUSTOM_DISABLED_FOREGROUND_KEY", UIManager.getColor("NewsPanel.disabledForeground"));
        button.putClientProperty("CUSTOM_EDITABLE_FOREGROUND_KEY", UIManager.getColor("NewsPanel.editableForeground"));
        button.putClientProperty("CUSTOM_FOCUS_KEY", UIManager.getColor("NewsPanel.focusedBackground"));
    }
    
    /**
     * Visibility follows the arguments, but both buttons are enabled again either way, which
     * undoes disableButtons.
     */
    public void setButtonsVisible(boolean previous, boolean next) {
        previousButton.setVisible(previous);
        previousButton.setEnabled(true);
        nextButton.setVisible(next);
        nextButton.setEnabled(true);
        // Rollover is cleared so a button that was under the pointer during a click does not keep
        // its hover state.
        if (nextButton.getButton() != null) {
            nextButton.getButton().getModel().setRollover(false);
        }
        if (previousButton.getButton() != null) {
            previousButton.getButton().getModel().setRollover(false);
        }
    }
    
    public void destroyButtons() {
        nextButton.destroy();
        previousButton.destroy();
    }
}
