package trader.common.ui;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import jclient.FrameContext;

import belvalio.AbstractContent;

import trader.tab.DetachedPage;

/**
 * Registers a panel shown in a page: the decorator dresses the page's root pane while the panel
 * is shown there, and the listener hears when the panel leaves the page.
 */
public final class DetachSupport {
	private DetachSupport() {
	}

	public static void register(final AbstractContent content, final JComponent component, final DetachedPage page,
			final RootDecorator decorator, final DetachListener listener, boolean attach) {
		decorator.install(page.getRootPane(), new FrameContext(page, content));
		if (attach) {
			decorator.attach();
		}
		decorator.refresh();
		component.addHierarchyListener(new HierarchyListener() {
			private boolean attached = true;

			public void hierarchyChanged(HierarchyEvent e) {
				// Only a parent change that leaves the panel outside the page's window counts, so
				// moves within the page keep it attached.
				if (attached && (e.getChangeFlags() & HierarchyEvent.PARENT_CHANGED) != 0
						&& SwingUtilities.getWindowAncestor(component) != page) {
					attached = false;
					decorator.detach();
					// The flag and the removal make sure the detach and the callback run only
					// once, even if more events are already queued.
					component.removeHierarchyListener(this);
					listener.contentDetached(content, component);
				}
			}
		});
	}
}
