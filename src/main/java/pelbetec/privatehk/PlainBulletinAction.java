/*
 * Injects a test bulletin with tag 61=1 and a numbered body. The body alternates with each press
 * between a resolution line and an error line. The resolution time in tag 6143 is pushed ten
 * seconds further ahead for each press.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;

import jfix.FixFormat;

import jutils.Log;

class PlainBulletinAction extends PrivateHotkeyAction {
	/**
	 * Press counter kept per action instance. It is incremented before use, so the first bulletin
	 * is #1.
	 */
	private int m_id = 0;

	PlainBulletinAction(SimulationMgr parent, String command) {
		super(command);
	}

	@Override
	public void execute(ClientContext cc, Component comp) {
        int utcTime = ( int) ( System.currentTimeMillis() >> 10);
        String sub = "TestBulletin # " + utcTime;

        Log.log( getCommand());

        m_id++;

        String data = "";
		String txt2 = "============================================\n";
		// Even counts give 'test Resolution' and odd ones 'ERROR': press 1 is ERROR, press 2 is
		// test Resolution.
		String txt3 = m_id % 2 == 0 ? "test Resolution" : "ERROR";
		String txt = txt2 + "Message for" + data
				+ ": #" + m_id + " " + txt3;
		StringBuffer sb = new StringBuffer();
		// Epoch seconds plus ten per press; e.g. at second 5000, the third press gives 5030.
		int resolution = (int) (System.currentTimeMillis() / 1000)
				+ m_id * 10;
		
        sb.append( "61=1" + FixFormat.FIELD_SEPARATOR);
        sb.append( "148=" + txt + FixFormat.FIELD_SEPARATOR);
        sb.append( "207=" + data + FixFormat.FIELD_SEPARATOR);
        sb.append( "6143=" + resolution + FixFormat.FIELD_SEPARATOR);
                
        cc.injectMessage( sb.toString());
	}

}
