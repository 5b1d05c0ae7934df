package feature.mdbuttons;

import java.awt.Color;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

import veldaren.plaf.ColorTheme;
import veldaren.plaf.JtsRoundedButtonUI;

// Rounded button UI with a rollover-dependent fill and a border colour taken
// from the colour theme.
class ButtonUI extends JtsRoundedButtonUI {
    ButtonUI() {
    }

    @Override
    protected Color getFillColor(AbstractButton button) {
        // The fill follows the model's rollover flag, so hovering switches between the two theme
        // fills.
        return button.getModel().isRollover()
                ? ColorTheme.getInstance().getRolloverColor() : ColorTheme.getInstance().getNormalFillColor();
    }

    @Override
    protected boolean shouldRenderOutline(JComponent component) {
        // The outline is drawn for every component, whatever its state.
        return true;
    }

    @Override
    protected Color getBorderColor() {
        return ColorTheme.getInstance().getOutlineColor();
    }
}
