package veldaren;

import java.awt.Color;

import javax.swing.Action;
import javax.swing.UIManager;

import veldaren.plaf.JtsRoundedButtonUI;

/**
 * A customized button suitable for choosing an option
 */
public class CustomToggleButton extends ActionButton implements PressableButton {

    /**
     * The default background color
     */
    public static final Color DEFAULT_BACKGROUND = UIManager.getColor("Button.background");
    
    /**
     * The background color when visually pressed in
     */
    public static final Color HIGHLIGHT_BACKGROUND = UIManager.getColor("Button.highlight");
    
    /**
     * If {@code true}, the button should be visually pressed
     */
    private boolean pressed = false;

	/**
     * Creates this button with some default properties given an action
     *
     * @param a the action
     */
    public CustomToggleButton(Action a) {
        // initButton runs after the action is configured, so its UI and model replace the
        // defaults.
        super(a);
        initButton();
    }

	/**
	 * Returns {@code true} if the button is visually pressed, otherwise
	 * {@code false}
	 */
	public boolean isPressed() {
		return pressed;
	}

	/**
	 * The rounded button UI paints a pressed-in toggle itself.
	 */
	public boolean isCustomPainted() {
		return pressed;
	}

	/**
	 * Force-changes the button to the specified visual state
	 *
	 * @param pressed if {@code true}, visually presses the button
	 */
	public void setPressed(boolean pressed) {
		this.pressed = pressed;
		// Always updates the background and repaints, even if the state is unchanged.
		onPressedIn();
	}

    /**
     * Handles making this button appear pressed
     */
    protected void onPressedIn() {
        // The pressed state is shown only through the background color. Both colors are read once
        // when the class loads.
        setBackground(pressed ? HIGHLIGHT_BACKGROUND : DEFAULT_BACKGROUND);
        repaint();
    }

    /**
     * Initializes the button
     */
    private void initButton() {
        // Replaces the look-and-feel UI. A later updateUI call installs the UIManager's UI again.
        setUI(JtsRoundedButtonUI.createUI(this));
        setModel(new PressedButtonModel(this, null));
		// Non-opaque so the rounded UI's shape shows through.
		setOpaque(false);
    }

    /**
     * Package accessor for the pressed flag.
     */
    static boolean isPressed(CustomToggleButton button) {
        return button.pressed;
    }
}
