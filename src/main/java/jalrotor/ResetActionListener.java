/*
 * Any action event resets the owning AccountEntryView through its static reset method.
 */
package jalrotor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetActionListener implements ActionListener
{
    final AccountEntryView owner;
    
    ResetActionListener( AccountEntryView view )
    {
        owner = view;
    }


    public void actionPerformed( ActionEvent e )
    {
        AccountEntryView.reset( owner );
    }

}
