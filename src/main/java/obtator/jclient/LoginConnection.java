/*
 * Connection controller bound to the login frame. When control is prepared it locks the frame's
 * inputs and starts the progress display, then forwards each connection message to the control
 * once that control has initialized. Closing, messages, login failures and download errors are
 * handed to runnables queued through Diagnostics.runLater or AppState.invokeLater, while lockouts
 * reset the frame directly. Dialogs get their parent from the welcome window, then the control's
 * window, then the login frame.
 */
package obtator.jclient;

import java.awt.Window;

import obtator.feature.welcome.WelcomeManager;
import obtator.jauthentication.AuthenticationDialogs;
import obtator.jclient.login.LoginModel;
import obtator.jclient.login.LoginParameters;
import obtator.jclient.login.LoginSettings;
import obtator.jclient.login.TraderDescriptor;
import obtator.jconnection.ConnectionController;
import obtator.jconnection.ConnectionMessage;
import obtator.jconnection.Controller;
import obtator.jutils.AppState;
import obtator.jutils.Diagnostics;

class LoginConnection extends ConnectionController {
	final LoginFrame panel;

	public LoginConnection(LoginFrame loginFrame, TraderDescriptor descriptor) {
		super(descriptor);
		this.panel = loginFrame;
	}

	@Override
	public Controller prepareControl() {
		startConnection();

		// Removing the focus listener and disabling the field, submit button and frame keeps the
		// user from editing or resubmitting while connecting.
		panel.removeWindowFocusListener(LoginFrame.focusListenerOf(panel));
		panel.getInputField().setEditable(false);
		panel.getSubmitButton().setEnabled(false);
		panel.setEnabled(false);
		panel.setInputEnabled(false);
		if (!LoginFrame.guard) {
			if (!getLaunchOptions().isSilent()) {
				// Status text is cleared only for non-silent launches, and only when the frame
				// does not ask to keep it.
				if (!panel.keepsStatusText()) {
					panel.getStatusArea().setText("");
					panel.getStatusArea().setCaretPosition(0);
				}
			}
			panel.startProgress();
		}

		return getControl();
	}

	@Override
	public void onMessage(ConnectionMessage msg) {
		int messageId = msg.getId();

		if (LoginFrame.guard) {
			if (messageId == 0) {
				close(false);
			}
		} else if (messageId == 9 && !isActive()) {
			close(false);
		}

		Controller ctrl = getControl();
		if (!LoginFrame.guard) {
			// Without a control, the message is dropped.
			if (ctrl == null) {
				return;
			}

			// Waits up to 60000 ms for the control to initialize; on timeout it only logs an error
			// and still forwards the message.
			if (!ctrl.awaitInitialization(60000)) {
				Diagnostics.error("Timeout while waiting for control initialization");
			}
		}
		ctrl.handleMessage(msg);
	}

	@Override
	public String getStartupView() {
		// Returns W when login settings enable the welcome view, otherwise S.
		return LoginSettings.useWelcomeView() ? "W" : "S";
	}

	@Override
	public boolean isInteractive() {
		return true;
	}

	@Override
	public void close(boolean userExit) {
		Diagnostics.runLater(new LoginRunnable(this, userExit));
	}

	@Override
	protected Window getParentWindow() {
		Window w = WelcomeManager.getWindow();
		// Prefer the welcome window, then the control's window, then the login window
		if (!LoginFrame.guard) {
			if (w != null) {
				w = WelcomeManager.getWindow();
			} else if (getControl() != null && getControl().hasWindow()) {
				w = getControl().getWindow();
			} else {
				w = panel;
			}
		}

		return w;
	}

	@Override
	protected void releaseWindow(Window w) {
		// A ClientFrame is made closeable again and the login frame is left untouched; for any
		// other window the login frame is told its window closed.
		if (LoginFrame.guard || w instanceof ClientFrame) {
			((ClientFrame) w).setCloseable(true);
			if (!LoginFrame.guard) {
				return;
			}
		}
		panel.onWindowClosed();
	}

	@Override
	public LoginParameters getLoginParameters() {
		return getLoginModel();
	}

	public LoginModel getLoginModel() {
		return LoginFrame.loginModelOf(panel);
	}

	@Override
	public void post(Runnable task) {
		LoginFrame.post(panel, task);
	}

	@Override
	public void showMessage(String message) {
		Diagnostics.runLater(new ShowMessageRunnable(this, message));
	}

	@Override
	public void onLoginFailed(String errorMsg) {
		// The welcome window is disposed at once, before the failure is shown on a later event
		// pass.
		WelcomeManager.dispose();
		Diagnostics.runLater(new LoginFailedRunnable(this, errorMsg));
	}

	@Override
	public void onLockout() {
		AuthenticationDialogs.notifyLockout(panel);
		panel.setInputEnabled(true);
		panel.reset();
	}

	@Override
	public void onDownloadError(boolean providerUpdate) {
		// A non-provider download error queues DownloadErrorRunnable only; a provider update error
		// queues FatalDownloadRunnable.
		if (!providerUpdate) {
			AppState.invokeLater(new DownloadErrorRunnable(this));
			if (!LoginFrame.guard) {
				return;
			}
		}
		AppState.invokeLater(new FatalDownloadRunnable(this));
	}

	/**
	 * This and the next two static accessors all return the same getControl result.
	 */
	static Controller controlOf(LoginConnection connection) {
		return connection.getControl();
	}

	static Controller controlFor(LoginConnection connection) {
		return connection.getControl();
	}

	static Controller currentControl(LoginConnection connection) {
		return connection.getControl();
	}
}
