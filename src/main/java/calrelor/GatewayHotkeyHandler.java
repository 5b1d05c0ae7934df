/*
 * Hotkey command for the gateway frame, built on the default order hotkeys. It carries no
 * selection or column data: both contexts report UNKNOWN, refresh does nothing, and the frame and
 * manager are returned as given.
 */
package calrelor;

import javax.swing.JFrame;

import jcolumn.Columns;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;

import trader.common.hotkey.HotkeyCommand;

import trader.order.OrderHotkeys;

/** 
 * The hotkey command of the gateway frame.
 */
public class GatewayHotkeyHandler extends HotkeyCommand {
	private final GatewayFrame frame;
	private final GatewayHotkeyMgr mgr;

	public GatewayHotkeyHandler( GatewayFrame frame, GatewayHotkeyMgr mgr) {
		super( OrderHotkeys.DEFAULT);
		this.frame = frame;
		this.mgr = mgr;
	}

    /** @see trader.common.hotkey.HotkeyCommand#context() */
    @Override
    public Context getContext() {
    	return Context.UNKNOWN;
    }

    /** @see trader.common.hotkey.HotkeyCommand#frame() */
    @Override
    public JFrame getFrame() {
        return frame;
    }

    @Override
    public Context getSelectionContext() {
    	return Context.UNKNOWN;
    }

	@Override
	public HotkeyMgr getHotkeyMgr() {
		return mgr;
	}

	public void refresh() {
	}

	@Override
	public Columns getColumns() {
		// Callers get null here, not an empty column set.
		return null;
	}
}
