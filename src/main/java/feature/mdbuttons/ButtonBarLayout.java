/*
 * Switches a HmdsPermissionsBridgePanel's button bar between two layouts according to the width it
 * has on screen. The width check records the panel's preferred width at the moment the panel stops
 * fitting, then compares later visible widths with that stored value to decide when to switch
 * back. It reaches the layout methods through the object that refreshTaskOf returns for the panel.
 * Each layout method sets the button texts, replaces the panel layouts and border, and resizes the
 * panel to its new preferred size.
 */
package feature.mdbuttons;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import trader.common.tag.DefaultLocationTag;

class ButtonBarLayout {
	/**
	 * Preferred width captured when the panel stopped fitting; it stays 0 until that first
	 * happens, and while it is 0 the switch back is never taken.
	 */
	private int preferredWidth;
	/**
	 * True from the moment the visible width falls below the preferred width until the visible
	 * width again reaches preferredWidth.
	 */
	private boolean collapsed;
	final HmdsPermissionsBridgePanel panel;

	private ButtonBarLayout(HmdsPermissionsBridgePanel panel) {
		this.panel = panel;
	}

	// Switches layout once the panel no longer fits, and back when the remembered width is available again.
	private void updateCollapsed() {
		// Example: with a visible width of 300 and a preferred width of 360, collapsed becomes
		// true, 360 is stored and the expanded setup is applied. Later, at 350 nothing changes; at
		// 360 collapsed turns false and the collapsed setup is applied.
		int visibleWidth = this.panel.getVisibleRect().width;
		if (!this.collapsed) {
			if (visibleWidth < this.panel.getPreferredSize().width) {
				this.collapsed = true;
				this.preferredWidth = this.panel.getPreferredSize().width;
				HmdsPermissionsBridgePanel.refreshTaskOf(this.panel).setupExpandedLayout();
			}
			return;
		}
		if (this.preferredWidth == 0)
			return;
		if (visibleWidth >= this.preferredWidth) {
			this.collapsed = false;
			HmdsPermissionsBridgePanel.refreshTaskOf(this.panel).setupCollapsedLayout();
		}
	}

	private void setupCollapsedLayout() {
		HmdsPermissionsBridgePanel.primaryButtonOf(this.panel).setText(DefaultLocationTag.PRIMARY_BUTTON_COLLAPSED.getText());
		HmdsPermissionsBridgePanel temp = this.panel;
		// The secondary and tertiary texts change only with debugFlag set or on a panel that is
		// not standalone; a standalone panel gets only its primary text changed.
		if (MdButtonsUtilities.debugFlag || !HmdsPermissionsBridgePanel.standaloneOf(temp)) {
			HmdsPermissionsBridgePanel.tertiaryButtonOf(this.panel)
					.setText(DefaultLocationTag.TERTIARY_BUTTON_COLLAPSED.getText());
			HmdsPermissionsBridgePanel.secondaryButtonOf(this.panel)
					.setText(DefaultLocationTag.SECONDARY_BUTTON_COLLAPSED.getText());
		}
		// Left aligned with no gaps; the size is reset so the new layout takes
		// effect at once.
		this.panel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		// The inner button panel also gets a gapless left FlowLayout, so the buttons pack tightly
		// inside the outer flow.
		HmdsPermissionsBridgePanel.buttonPanelOf(this.panel).setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		this.panel.setBorder(null);
		this.panel.setSize(this.panel.getPreferredSize());
	}

	private void setupExpandedLayout() {
		boolean debug = MdButtonsUtilities.debugFlag;
		HmdsPermissionsBridgePanel.primaryButtonOf(this.panel).setText(DefaultLocationTag.PRIMARY_BUTTON_EXPANDED.getText());
		Component temp = this.panel;
		if (debug || !HmdsPermissionsBridgePanel.standaloneOf((HmdsPermissionsBridgePanel) temp)) {
			HmdsPermissionsBridgePanel.tertiaryButtonOf(this.panel)
					.setText(DefaultLocationTag.TERTIARY_BUTTON_EXPANDED.getText());
			HmdsPermissionsBridgePanel.secondaryButtonOf(this.panel)
					.setText(DefaultLocationTag.SECONDARY_BUTTON_EXPANDED.getText());
		}
		// temp is reused to hold the panel's first child, so getComponent(0) needs the panel to
		// have at least one child.
		temp = this.panel.getComponent(0);
		// Only a JPanel first child is relaid out.
		if (debug || temp instanceof JPanel) {
			((JPanel) temp).setLayout(new BoxLayout((JPanel) temp, BoxLayout.LINE_AXIS));
			this.panel.setLayout(new BoxLayout(this.panel, BoxLayout.LINE_AXIS));
		}
		// A 2 pixel top and 1 pixel bottom empty border, whereas the collapsed setup removes the
		// border altogether.
		this.panel.setBorder(BorderFactory.createEmptyBorder(2, 0, 1, 0));
		this.panel.setSize(this.panel.getPreferredSize());
	}

	/**
	 * The access argument is ignored; construction goes through the private constructor.
	 */
	ButtonBarLayout(HmdsPermissionsBridgePanel panel, Object access) {
		this(panel);
	}

	/**
	 * Package-level entry points that let other classes run the private layout methods on a given
	 * instance.
	 */
	static void applyExpandedLayout(ButtonBarLayout layout) {
		layout.setupExpandedLayout();
	}

	static void applyCollapsedLayout(ButtonBarLayout layout) {
		layout.setupCollapsedLayout();
	}

	/**
	 * Runs the width check; call it after the panel's visible area changes so the layout follows.
	 */
	static void checkWidth(ButtonBarLayout layout) {
		layout.updateCollapsed();
	}
}
