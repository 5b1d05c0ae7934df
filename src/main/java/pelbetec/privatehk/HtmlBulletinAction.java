/*
 * Injects a bulletin into the client context as a FIX-style tag string. The logged command text
 * becomes tag 148, tag 207 is empty, and tag 6143 carries the current time in whole seconds.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;

import jfix.FixFormat;

import jutils.Log;

/**
 * Hotkey action injecting a bulletin with the same fields as PlainBulletinAction, but with 61=8 and
 * no per-press offset.
 */
class HtmlBulletinAction extends PrivateHotkeyAction {
	HtmlBulletinAction(SimulationMgr parent, String command) {
		super(command);
	}

	@Override
	public void execute(ClientContext cc, Component comp) {
        int utcTime = ( int) ( System.currentTimeMillis() >> 10);
        String azs = "";
        String sub = "TestBulletin # " + utcTime;
        String data = "";
        // The command goes through Log.log, and its return value becomes the bulletin body.
        String txt2 = Log.log( getCommand());
        StringBuffer sb = new StringBuffer();
        // Integer division by 1000 turns milliseconds into seconds, e.g. 5000123 ms becomes 5000.
        int resolution = ( int) ( System.currentTimeMillis() / 1000);
        sb.append( "61=8" + FixFormat.FIELD_SEPARATOR);
        sb.append( "148=" + txt2 + FixFormat.FIELD_SEPARATOR);
        sb.append( "207=" + data + FixFormat.FIELD_SEPARATOR);
        sb.append( "6143=" + resolution + FixFormat.FIELD_SEPARATOR);

        cc.injectMessage( sb.toString());
	}
}
