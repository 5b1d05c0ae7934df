/*
 * Builds a fixed desk and workgroup tree message from a readable template and feeds it to the
 * server's message handler as if it had been received, then reports to the action's output target.
 * perform calls buildDeskTreeMessage, wraps the text in a RawMessage and hands it over. The
 * context and parent arguments are not read; the context comes from getContext().
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;

import jfix.FixFormat;
import jfix.RawMessage;

final class DeskTreeUpdateAction extends PrivateHotkeyAction {
	final SimulationMgr outer;

	DeskTreeUpdateAction(SimulationMgr outer, String description) {
		super(description);
		this.outer = outer;
	}

	@Override
	public void perform(ClientContext context, Component parent) {
		getContext().getServer()
		  .getMessageHandler()
		  .handle(new RawMessage(buildDeskTreeMessage()));
		getTarget().write("Desk Tree update sent!");
	}

	private String buildDeskTreeMessage() {
		// Each field in the template is written as ' <name>=value'. The leading space on the very
		// first field lets the replacements below match it too, so every field, the first
		// included, becomes delimited. A size field comes before its list: <tUserListSize>=2 is
		// followed by two user ID and name pairs.
		String msg = " <tUserListSize>=1 <tUserID>=qauser4 <tUserName>=Qauser4 <tDeskMapSize>=4 <tDeskID>=D1 <tDeskName>=OptionDesk <tWGList>=qawg1 <tPermissionsSize>=2 <tSecType>=STK <tIBExchGroup>=USSTK <tSecType>=OPT <tIBExchGroup>=USOPT  <tDeskRouteSize>=2 <tDeskID>=D2 <tDeskID>=D4 <tDeskID>=D2 <tDeskName>=StockDesk <tWGList>=qawg2,qawg3 <tPermissionsSize>=2 <tSecType>=STK <tIBExchGroup>=USSTK <tSecType>=OPT <tIBExchGroup>=USOPT <tDeskOboSize>=1 <tDeskID>=D1 <tDeskID>=D3 <tDeskName>=EurDesk <tWGList>=qawg4 <tUserListSize>=1 <tUserID>=qauser7 <tUserName>=Qauser7 <tPermissionsSize>=1 <tSecType>=STK <tIBExchGroup>=USSTK <tDeskRouteSize>=2 <tDeskID>=D2 <tDeskID>=D4 <tDeskID>=D4 <tDeskName>=IntStockDesk <tWGList>=qawg6 <tPermissionsSize>=1 <tSecType>=OPT <tIBExchGroup>=USOPT <tDeskRouteSize>=1 <tDeskID>=D3 <tWGMapSize>=3  <tWGID>=qawg1 <tWGName>=QA WG1 <tUserListSize>=2 <tUserID>=qauser1 <tUserName>=Qauser1 <tUserID>=qauser5 <tUserName>=Qauser5 <tWGID>=qawg2 <tWGName>=QA WG2 <tUserListSize>=1 <tUserID>=qauser2 <tUserName>=Qauser2 <tWGID>=qawg3 <tWGName>=QA WG3 <tUserListSize>=2 <tUserID>=qauser3 <tUserName>=Qauser3 <tUserID>=qauser6 <tUserName>=Qauser6 <tWGID>=qawg4 <tWGName>=QA WG4 <tUserListSize>=1 <tUserID>=qauser8 <tUserName>=Qauser8 <tWGID>=qawg5 <tWGName>=QA WG5 <tUserListSize>=3 <tUserID>=qauser9 <tUserName>=Qauser9 <tUserID>=qauser10 <tUserName>=Qauser10 <tUserID>=qauser11 <tUserName>=Qauser11";
		// Each replace swaps one placeholder, together with its leading space, for the delimiter
		// followed by a numeric tag, so ' <tDeskID>=D1' becomes DELIMITER + '6726=D1'. Every
		// occurrence is replaced. A placeholder without a replace line would stay in the message
		// as text.
		msg = msg.replace(" <tDeskMapSize>", FixFormat.DELIMITER+6725);
		msg = msg.replace(" <tDeskID>", FixFormat.DELIMITER+6726);
		msg = msg.replace(" <tDeskName>", FixFormat.DELIMITER+6727);
		msg = msg.replace(" <tWGList>", FixFormat.DELIMITER+6728);
		msg = msg.replace(" <tWGMapSize>", FixFormat.DELIMITER+6729);
		msg = msg.replace(" <tWGID>", FixFormat.DELIMITER+6730);
		msg = msg.replace(" <tWGName>", FixFormat.DELIMITER+6731);
		msg = msg.replace(" <tUserListSize>", FixFormat.DELIMITER+6743);
		msg = msg.replace(" <tUserID>", FixFormat.DELIMITER+6744);
		msg = msg.replace(" <tUserName>", FixFormat.DELIMITER+6745);
		msg = msg.replace(" <tDeskRouteSize>", FixFormat.DELIMITER+6742);
		msg = msg.replace(" <tDeskOboSize>", FixFormat.DELIMITER+6746);
		msg = msg.replace(" <tPermissionsSize>", FixFormat.DELIMITER+6741);
		msg = msg.replace(" <tSecType>", FixFormat.DELIMITER+167);
		msg = msg.replace(" <tIBExchGroup>", FixFormat.DELIMITER+6523);
		
		return msg;
	}
}
