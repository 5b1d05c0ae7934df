package portfolio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumn;

import veldaren.plaf.JtsLFTableHeaderUI;

/**
 * Header UI of a {@link ResizingTableHeader}: while a column is dragged to a new width, the
 * header's tool tip shows the width; the tool tip it had before comes back on release.
 */
class ResizingTableHeaderUI extends JtsLFTableHeaderUI {

	private final ResizingTableHeader resizingHeader;

	private final MouseAdapter widthTip = new MouseAdapter() {
		private String savedTip;
		private boolean showing;

		@Override
		public void mouseDragged(final MouseEvent e) {
			// null unless a column is being resized, so other drags, such as moving a column,
			// leave the tip alone.
			final TableColumn column = ResizingTableHeader.getResizingColumn(resizingHeader);
			if (column == null) {
				return;
			}
			// The tip is saved only on the first event of a drag; later events would save the
			// width text itself.
			if (!showing) {
				savedTip = resizingHeader.getToolTipText();
				showing = true;
			}
			// For example, a column 120 pixels wide shows "120 px".
			resizingHeader.setToolTipText(column.getWidth() + " px");
		}

		@Override
		public void mouseReleased(final MouseEvent e) {
			// Only a resize drag restores the tip; other releases keep the current one.
			if (showing) {
				resizingHeader.setToolTipText(savedTip);
				showing = false;
			}
		}
	};

	ResizingTableHeaderUI(final ResizingTableHeader header) {
		resizingHeader = header;
	}

	@Override
	protected void installListeners() {
		super.installListeners();
		// Both are needed: drags come as motion events, releases as mouse events.
		header.addMouseListener(widthTip);
		header.addMouseMotionListener(widthTip);
	}

	@Override
	protected void uninstallListeners() {
		// Removed before the super call, the reverse of the install order.
		header.removeMouseListener(widthTip);
		header.removeMouseMotionListener(widthTip);
		super.uninstallListeners();
	}
}
