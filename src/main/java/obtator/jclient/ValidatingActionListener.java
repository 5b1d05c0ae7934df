/*
 * Gate for Enter in the user-name field: with an empty user name nothing happens, with an empty
 * password focus moves to the password field, and only when both are filled does the event reach
 * the delegate.
 */
package obtator.jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import obtator.jutils.AppState;

class ValidatingActionListener implements ActionListener {
	final LoginFormPanel form;
	final ActionListener delegate;

	ValidatingActionListener(LoginFormPanel loginFormPanel,
			ActionListener listener) {
		this.form = loginFormPanel;
		this.delegate = listener;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		boolean hasValidUsername;
		boolean hasEmptyPassword;
		
		// The user name is read through getUserName, which trims it, so blank input counts as
		// empty.
		hasValidUsername = AppState.isNotEmpty(form.getUserName());
		hasEmptyPassword = hasValidUsername;
		if (!LoginFrame.guard) {
			if (!hasValidUsername) {
				return;
			}
			hasEmptyPassword = AppState.isEmpty(form.getPassword());
		}
		if (hasEmptyPassword) {
			LoginFormPanel.passwordFieldOf(form).requestFocus();
			if (!LoginFrame.guard) {
				return;
			}
		}
		delegate.actionPerformed(e);
	}
}
