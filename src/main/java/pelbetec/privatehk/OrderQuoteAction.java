/*
 * Hotkey action that passes the command text to the quote handler of the selected order cell.
 * Without a selected cell it prints a prompt, and with enabled set it prints hints and returns
 * without changing anything.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.Cell;
import jclient.ClientContext;

import pelbetec.selection.SelectionHelper;

import jutils.Log;

class OrderQuoteAction extends PrivateHotkeyAction
{
    final SimulationMgr parent;

    OrderQuoteAction( SimulationMgr parent, String cmd)
    {
        super( cmd);
        this.parent = parent;
    }

    // params hold the quote text from tag 198; empty params print the usage
    @Override public void execute( ClientContext context, Component comp)
    {
        Cell cell = SelectionHelper.getSelectedCell(comp);
        if (cell == null) { getTarget().print( "select order first"); return; }
        if (enabled)
        {
            getTarget().print( "To clear quote 'NONE'");
            getTarget().print( "select order first");
            return;
        }
        // The text, including the word NONE named in the usage lines, is passed to setQuote
        // unchanged; no parsing happens here.
        if ( Log.isNotEmpty(getCommand()) ) cell.quoteHandler().setQuote( getCommand());
        else {
            getTarget().print( "Enter quote from tag 198 in params, examples:");
            getTarget().print( "To add quote 'NYSE:0005326c.00017ff9.58dfeac4[1]=1@26.18(0)'");
            getTarget().print( "To clear quote 'NONE'");
        }
    }
}
