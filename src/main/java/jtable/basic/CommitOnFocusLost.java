/*
 * Focus listener that cancels the owning PinkTable's pending click when focus leaves the component
 * it is attached to.
 */
package jtable.basic;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CommitOnFocusLost extends FocusAdapter {
    final PinkTable owner;
    CommitOnFocusLost(PinkTable owner){
        this.owner = owner;
    }
    public void focusLost(FocusEvent e){
        owner.cancelPendingClick();
    }
}
