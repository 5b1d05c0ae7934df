package jalrotor;

import java.awt.Font;

/**
 * Applies a font to the position controller.
 */
class FontChangeTask implements Runnable {
	final Font font;
	final PositionController owner;

	FontChangeTask(PositionController owner, Font font) {
		this.owner = owner;
		this.font = font;
	}

	public void run() {
		// The font is captured at construction and applied whenever the task runs.
		owner.applyFont(font);
	}
}
