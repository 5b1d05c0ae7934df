package feature.mdbuttons;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

import jclient.ClientContext;

import jfix.Settings2;

import jtable.jtsrow.JtsRow;
import jtable.overline.Overline;
import jtable.overline.OverlineDataType;

import jutils.ColorPalette;

import trader.common.tag.DefaultLocationTag;

/**
 * Overline panel holding a single action button whose data provider is given by subclasses.
 */
@SuppressWarnings({"FieldCanBeLocal"})
public abstract class ProviderOverline extends JPanel implements Overline {


    /**
     * Action button
     */
    private final JButton actionButton;
    private final OverlineDataType overlineType;

    public OverlineDataType getOverlineType() {
        return overlineType;
    }

    // Settings supplied by the subclass as this overline's data provider.
    public abstract Settings2 getDataProvider();

    // The manage button is shown only if market data is enabled when the panel is built. This
    // class never re-evaluates it.
    public ProviderOverline(OverlineDataType overlineType) {
        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        setBorder(BorderFactory.createEmptyBorder(2, 0, 1, 0));
        setOpaque(false);

        // create the action button
        actionButton = createButton(DefaultLocationTag.MANAGE.getText(), this);

        // add the button to the panel
        add(actionButton);

        // Clicks go to a SubscriptionManagerListener bound to this panel.
        actionButton.addActionListener(new SubscriptionManagerListener(this));


        MdButtonsUtilities.shrinkButtonFont(actionButton);

        this.overlineType = overlineType;

        actionButton.setVisible(ClientContext.getInstance().getSettings().getMarketDataPermissions().isEnabled());

    }

    /**
     * Create a new hidden button with the given caption
     *
     * @param caption is the button caption
     * @param panel   is the panel the new button will be added to.
     */
    public static JButton createButton(final String caption, final JPanel panel) {
        // create the button.
        final JButton button = new CappedSizeButton();
        // Same setup as PlainOverline.createButton, but with a CappedSizeButton and a right-click
        // listener on the panel.
        button.setText(caption);
        button.setBackground(ColorPalette.buttonBackground);
        button.setForeground(Color.white);
        button.setUI(MdButtonsUtilities.buttonUI);
        button.setEnabled(true);
        button.setFocusable(false);
        button.setFont(MdButtonsUtilities.shrinkFont(button.getFont()));
        button.setMinimumSize(MdButtonsUtilities.gapSize);

        // mouse listener bound to the panel below the button
        button.addMouseListener(new PanelRightClickMouseListener(panel));
        button.setVisible(false);
        return button;
    }

    // Returns false for a null row while debugFlag is clear.
    public static boolean isActiveRow(JtsRow row) {
        boolean isIfTrue = MdButtonsUtilities.debugFlag;
        if (isIfTrue || row != null) {
            return row.isActive();
        }
        return false;
    }

    // Removes the action button from the panel; the field still holds it.
    public void clearButtons() {
        removeAll();
    }

    public void onAddedToTable() {
    }

    public void setOverlineSize(int size) {
    }

    public void onActivated() {
    }

    public void onDeactivated() {
    }
}
