/*
 * Selection dialog tied to a window group. Its parent-constructor arguments other than the group,
 * owner and provider are null, and its flags report that the group is used and the owner is not.
 */
package pelbetec;

import java.awt.Window;

import pelbetec.selection.SelectionProvider;

import belvalio.WindowGroup;

class GroupedSelectionDialog extends SelectionDialog {
    public GroupedSelectionDialog(final WindowGroup pWindowGroup,
                          final Window owner, SelectionProvider selectionProvider) {
        super(null, null, pWindowGroup, owner, selectionProvider, null);
    }

    @Override
    public boolean usesGroup() {
        return true;
    }

    @Override
    public boolean usesOwner() {
        return false;
    }
}
