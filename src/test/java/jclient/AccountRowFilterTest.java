/*
 * Checks that an AccountRowFilter built on an AccountPanel accepts a SingleAccountRow only when
 * its account is registered with the account manager and is also the account the panel shows, and
 * that it rejects a cell that is not an account row.
 */
package jclient;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import jalrotor.AccountPanel;
import jalrotor.defaults.AccountSpec;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(FreshContextExtension.class)
class AccountRowFilterTest {

	@Test
	void keepsShownRowsOfTheListedAccountThePanelShows() throws Exception {
		ClientContext context = ClientContext.getInstance();
		context.setSelectedAccount(new AccountSpec("Uarf1"));
		context.getAccountManager().addAccount(new jfix.Account("Uarf1"));
		AccountPanel[] panel = new AccountPanel[1];
		// The panel is built on the event thread, and the one-element array carries it out of the
		// lambda.
		SwingUtilities.invokeAndWait(() -> panel[0] = new AccountPanel(() -> null, () -> "Uarf1"));
		AccountRowFilter filter = new AccountRowFilter(panel[0]);

		assertTrue(filter.accept(new SingleAccountRow(null, "Uarf1")));

		Row other = new SingleAccountRow(null, "Uarf2");
		assertFalse(filter.accept(other), "not listed by the server");
		context.getAccountManager().addAccount(new jfix.Account("Uarf2"));
		// Registering Uarf2 removes the first reason for rejection, so this assertion isolates the
		// panel's own account as the deciding check.
		assertFalse(filter.accept(other), "another account than the panel's");
		assertFalse(filter.accept(new Cell(new Contract(70303, "ARF", "SMART", "USD", "STK", null))), "no account row");
		context.setSelectedAccount(null);
	}
}
