/*
 * Hotkey action that sets or clears the parent conid attribute of the selected cell from the
 * command. With enabled set, it sets Integer.MAX_VALUE and removes ParentRTHAttrib. Otherwise the
 * command is parsed as an integer, and an empty command counts as Integer.MAX_VALUE.
 */
package pelbetec.privatehk;

import norrivio.attribs.ParentRTHAttrib;

import java.awt.Component;

import jclient.Cell;
import jclient.ClientContext;

import pelbetec.selection.SelectionHelper;

import jutils.Log;

class ParentConidAction extends PrivateHotkeyAction
{
    final SimulationMgr parent;

    ParentConidAction( SimulationMgr parent, String cmd)
    {
        super( cmd);
        this.parent = parent;
    }

    @Override public void execute( ClientContext context, Component comp)
    {
        final String inputStr = getCommand();
        final Cell cell = SelectionHelper.getSelectedCell(comp);
        if (cell == null) return;

        try {
            if (enabled) {
                cell.attributes().setParentConid(Integer.MAX_VALUE);
                cell.attributes().remove(ParentRTHAttrib.class);
                return;
            }
            int newValue = Log.isNotEmpty(inputStr) ? Integer.parseInt(inputStr) : Integer.MAX_VALUE;
            // A negative number removes ParentRTHAttrib instead of setting a conid; e.g. "-1"
            // removes it and "123" sets 123.
            if (newValue < 0)
                cell.attributes().remove(ParentRTHAttrib.class);
            else
                cell.attributes().setParentConid(newValue);
        } catch (Exception e) {
            // Any exception in the try, including from the attribute calls, shows this same parse
            // message naming the input.
            Log.showError(comp, "Could not parse the conid entered [" + inputStr + "]");
        }
    }
}
