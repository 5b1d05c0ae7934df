/*
 * Closes its owning DestinationTreePopup via DestinationTreePopup.closeInstance whenever it
 * receives an action event.
 */
package veldaren.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OwnerActionListener
        implements ActionListener
{
    final DestinationTreePopup owner;

    OwnerActionListener( DestinationTreePopup table )
    {
        owner = table;
    }

    public void actionPerformed( ActionEvent ae )
    {
        DestinationTreePopup.closeInstance(owner);
    }
}
