package feature.selector;

import javax.swing.MenuElement;

import jutils.Destroyable;

/**
 * Takes a menu back from its context menu builder when the scope it was built for ends: the
 * builder forgets it, and its items let go of their actions.
 */
class MenuDetacher implements Destroyable {
	private final ContextMenuBuilder builder;
	private final MenuElement element;

	/**
	 * The third argument is ignored; only the builder and the element are kept.
	 */
	MenuDetacher(ContextMenuBuilder builder, MenuElement element, Object unused) {
		this.builder = builder;
		this.element = element;
	}

	public void destroy() {
		ContextMenuBuilder.detach(builder, element);
	}
}
