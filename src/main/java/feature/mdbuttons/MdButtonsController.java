package feature.mdbuttons;

import java.util.Set;

import javax.swing.JComponent;

import jclient.ClientContext;
import jclient.Instrument2;

public class MdButtonsController {
	private final HmdsPermissionsBridgePanel panel;

	public JComponent getComponent() {
		return this.panel;
	}

	public boolean isActive() {
		return this.panel.getActive();
	}

	public boolean isFlagged() {
		return this.panel.isEitherButtonVisible();
	}

	public ExpiryGroup getSettings() {
		return this.panel.getPermission();
	}

	public void setSettings(ExpiryGroup settings) {
		this.panel.setPermission(settings);
	}

	/**
	 * The panel starts hidden until setVisible is called.
	 */
	public MdButtonsController(boolean showPrice, boolean marketDepth) {
		this.panel = new HmdsPermissionsBridgePanel(showPrice, marketDepth);
		this.panel.setVisible(false);
	}

	public boolean isShown() {
		return this.panel.isVisible();
	}

	/**
	 * Outside debug, hiding always works, but showing only succeeds for users that are not
	 * restricted. In debug, visibility follows the restricted flag instead.
	 */
	public void setVisible(boolean visible) {
		boolean debug = MdButtonsUtilities.debugFlag;
		boolean isExcluded = ClientContext.getInstance().isRestricted();
		HmdsPermissionsBridgePanel temp = this.panel;
		if (!debug && !visible) {
			temp.setVisible(visible);
			return;
		}
		// Inverts the flag outside debug, so visible means the user is not restricted.
		isExcluded = debug ? isExcluded : (!isExcluded);
		temp.setVisible(isExcluded);
	}

	public void reset() {
		this.panel.resetButtons();
	}

	public void loadContract(Instrument2 contract) {
		loadContract(contract, false);
	}

	public void loadContract(Instrument2 contract, boolean checkapi) {
		this.panel.bindAccount(contract, checkapi);
	}

	public void loadContractDefault(Instrument2 contract) {
		this.panel.bindAccount(contract, this.panel.getActive());
	}

	public void loadServiceIds(Set ids, Set details) {
		this.panel.rebindListeners(ids, details);
	}

	/**
	 * Refresh disposes the panel rather than reloading it; the panel field is final and always
	 * set.
	 */
	public void refresh() {
		boolean debug = MdButtonsUtilities.debugFlag;
		if (debug || this.panel != null)
			this.panel.dispose();
	}

	/** The window closes: the panel lets go of its buttons' listeners. */
	public void destroy() {
		this.panel.dispose();
	}
}
