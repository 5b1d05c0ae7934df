/*
 * Binds the shared menu state rules to one tools menu: each item getter forwards to the matching
 * static accessor on ToolsMenu and passes the owning menu, so updateMenuStates acts on that menu's
 * items.
 */
package jclient.action.ui2menu;

import javax.swing.JMenuItem;

class ToolsMenuStateUpdater extends MenuStateUpdater {

    /**
     * Owning menu whose items every getter returns; it is set once at construction.
     */
    final ToolsMenu menuOwner;

    ToolsMenuStateUpdater(ToolsMenu menuOwner) {
        this.menuOwner = menuOwner;
    }

    @Override
    protected JMenuItem getRootItem() {
        return ToolsMenu.getRootItem(menuOwner);
    }

    @Override
    protected JMenuItem getFirstItem() {
        return ToolsMenu.getFirstItem(menuOwner);
    }

    @Override
    protected JMenuItem getSecondItem() {
        return ToolsMenu.getSecondItem(menuOwner);
    }

    @Override
    protected JMenuItem getThirdItem() {
        return ToolsMenu.getThirdItem(menuOwner);
    }

    @Override
    protected JMenuItem getFourthItem() {

        return ToolsMenu.getFourthItem(menuOwner);
    }

    @Override
    protected JMenuItem getFifthItem() {
        return ToolsMenu.getFifthItem(menuOwner);
    }

    @Override
    protected JMenuItem getSixthItem() {
        return ToolsMenu.getSixthItem(menuOwner);
    }

    /**
     * This override is public, widening the protected abstract getter, so code outside subclasses
     * can read the seventh item.
     */
    @Override
    public JMenuItem getSeventhItem() {
        return ToolsMenu.getSeventhItem(menuOwner);
    }

    @Override
    protected JMenuItem getEighthItem() {
        return ToolsMenu.getEighthItem(menuOwner);
    }

    @Override
    protected JMenuItem getNinthItem() {
        return ToolsMenu.getNinthItem(menuOwner);
    }

}
