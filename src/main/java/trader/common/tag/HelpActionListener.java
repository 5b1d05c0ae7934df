/*
 * Sends each action event, such as a button click, to the handler's showHelp() and ignores the
 * event itself; TagButton.createHelpButton attaches it.
 */
package trader.common.tag;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import trader.common.HelpHandler;

class HelpActionListener
    implements ActionListener
{
  private final HelpHandler handler;

  HelpActionListener( HelpHandler handler)
  {
    this.handler = handler;
  }


  public void actionPerformed( ActionEvent event)
  {
    handler.showHelp();
  }
}
