/*
 * Opens the quote-details settings node of the configuration plugin manager when performed, and
 * builds a button whose tooltip repeats the action's text.
 */
package trader.quotedetails;

import feature.configure.ConfigNode;
import feature.configure.plugins.generic.GenericPlugin;

import java.awt.event.ActionEvent;

import javax.swing.JButton;

import jclient.ClientContext;

import jutils.Log;

import trader.action.ActionHandler;
import trader.common.tag.DefaultLocationTag;
import trader.configuration.data.AbstractConfiguration;

class OpenSettingsAction extends ActionHandler
{
  OpenSettingsAction()
  {
    super(DefaultLocationTag.SETTINGS_NODE.text());
  }

  public void actionPerformed(ActionEvent e)
  {
    int i = QuoteDetailsController.flag;

    // The node is looked up on every action, so a node registered after this action was built is
    // still found.
    ConfigNode settings = AbstractConfiguration.getConfiguration().getPluginManager().findNode(GenericPlugin.QUOTE_DETAILS, DefaultLocationTag.SETTINGS_NODE.text());

    // Opening happens only with the flag at zero and a node found; in every other case, a set flag
    // included, the warning is logged instead.
    if (i == 0) {
      if (settings != null) {
        AbstractConfiguration.getConfiguration().getPluginManager().open(settings.getId(), ClientContext.getInstance());
        return;
      }
    }

    Log.warn("Can't open settings, since config node " + 
      DefaultLocationTag.SETTINGS_PARENT.text() + 
      "->" + 
      DefaultLocationTag.SETTINGS_NODE.text() + " wasn't found.");
  }

  @Override
  public JButton createButton()
  {
    JButton btn = super.createButton();
    btn.setToolTipText(DefaultLocationTag.SETTINGS_NODE.text());
    return btn;
  }
}
