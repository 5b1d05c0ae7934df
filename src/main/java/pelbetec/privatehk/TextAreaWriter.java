/*
 * Output target that appends each message to the owning panel's text area on a new line; the first
 * message into an empty area goes in with no leading newline.
 */
package pelbetec.privatehk;

import javax.swing.JTextArea;

import obtator.jutils.Target;

class TextAreaWriter implements Target {
	private final PrivateHotkeyPanel owner;
	TextAreaWriter(PrivateHotkeyPanel t) {
		owner = t;
	}
	
	@Override
	public void write(String msg) {
		JTextArea area = PrivateHotkeyPanel.getOutputArea( owner);
		switch( 0) {
		default:
			// Example: text "x" and message "y" give "x\ny"; an empty area with message "y" gives
			// just "y".
			if( area.getText().length() > 0) {
				JTextArea area2 = PrivateHotkeyPanel.getOutputArea( owner);
				String s = area2.getText() + "\n" + msg;
				PrivateHotkeyPanel.getOutputArea( owner).setText( s);
				return;
			}
			area = PrivateHotkeyPanel.getOutputArea( owner);
		}
		area.setText( msg);
	}

}
