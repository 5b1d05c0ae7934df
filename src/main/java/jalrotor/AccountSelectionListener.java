/*
 * Any action event, whatever its source, is passed to the owning AccountSelector's
 * onAcctSelection.
 */
package jalrotor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AccountSelectionListener implements ActionListener
{
    final AccountSelector owner;
    
    AccountSelectionListener( AccountSelector selector )
    {
        owner = selector;
    }
    
    public void actionPerformed( ActionEvent evt )
    {
        owner.onAcctSelection();
    }
}
