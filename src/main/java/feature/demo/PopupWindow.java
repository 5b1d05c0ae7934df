/*
 * Builds the undecorated popup window, sized to the popup image and using ImageRootPane as its
 * root pane. A close icon sits at the top right, and Open Account and Close text buttons sit at
 * the bottom right. Each control's action holds a reference back to this window, so it can dispose
 * of or act on it. PopupManager creates the window with a dialog or frame owner, makes it visible
 * and then brings it to front.
 */
package feature.demo;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.border.EmptyBorder;

import jclient.ClientContext;

import veldaren.Config;
import veldaren.SizeGroup;

import trader.common.tag.DefaultLocationTag;

import obtator.jutils.AppState;
import obtator.trader.common.CommonResources;

/*
 * This class is responsible for building the popup window.
 */
public class PopupWindow extends Config {
    private static ClientContext getSession() {
        return ClientContext.instance();
    }

    public PopupWindow(Dialog owner, DemoPopup popup) {
        super(owner, "", false);
        this.popup = popup;
        // popup must be assigned before this call, because buildLayout reads its image to size the
        // window.
        buildLayout();
    }

    public PopupWindow(Frame owner, DemoPopup popup) {
        super(owner, "", false);
        this.popup = popup;
        buildLayout();
    }

    private void buildLayout() {
        ((JComponent) getContentPane()).setOpaque(false);
        setUndecorated(true);
        // getImage must not be null here; ShowPopupTask takes this path only when an image exists.
        setPreferredSize(new Dimension(popup.getImage().getWidth(null), popup.getImage().getHeight(null)));

        // Creating Close button
        Box closeBox = new Box(BoxLayout.X_AXIS);
        // An 8-pixel top and 5-pixel right inset keep the close icon off the image edge, while the
        // glue added below pushes it to the right.
        closeBox.setBorder(BorderFactory.createEmptyBorder(8, 0, 0, 5));
        closeBox.setOpaque(false);
        closeBox.setAlignmentY(Component.TOP_ALIGNMENT);

        PopupButton closeButton = new PopupButton(
                this, new DismissAction(this), CommonResources.CLOSE);
        closeBox.add(Box.createHorizontalGlue());
        closeBox.add(closeButton);

        // Creating Buttons box
        JPanel buttonBox = new JPanel();
        buttonBox.setOpaque(false);
        buttonBox.setLayout(new BoxLayout(buttonBox, BoxLayout.Y_AXIS));

        // Creating OPEN ACCOUNT and CLOSE buttons
        JPanel leftB = new JPanel();
        leftB.setOpaque(false);
        // Right-aligned row with 5-pixel gaps and a 10-pixel bottom and 5-pixel right margin.
        leftB.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 0));
        leftB.setBorder(new EmptyBorder(0, 0, 10, 5));
        PopupTextButton openAccount = new PopupTextButton(
                this, new OpenAccountAction(this), DefaultLocationTag.OPEN_ACCOUNT.text());
        PopupTextButton closeTextButton = new PopupTextButton(
                this, new CloseAction(this), DefaultLocationTag.CLOSE.text());
        leftB.add(openAccount);
        leftB.add(closeTextButton);
        buttonBox.add(leftB);

        SizeGroup br = new SizeGroup();
        br.add(openAccount);
        br.add(closeTextButton);
        br.apply();

        // Creating main panel
        JPanel boxPanel = new JPanel();
        boxPanel.setOpaque(false);
        boxPanel.setLayout(new BorderLayout());
        // Only north and south are filled; the empty centre lets the image show between the two
        // rows.
        boxPanel.add(closeBox, BorderLayout.NORTH);
        boxPanel.add(buttonBox, BorderLayout.SOUTH);

        add(boxPanel);
        // Packing comes after all children are added, so the layout settles on the preferred size
        // set above.
        pack();
        AppState.prepare(this);
    }

    @Override
    protected JRootPane createRootPane() {
        return new ImageRootPane(this);
    }

    /** Brings the shown popup in front of the program's other windows. */
    public void onTop() {
        toFront();
    }

    static ClientContext getSessionAccess() {
        return getSession();
    }

    static DemoPopup getPopup(PopupWindow window) {
        return window.popup;
    }

    // Member variables
    private final DemoPopup popup;

}
