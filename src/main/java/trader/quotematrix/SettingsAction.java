/*
 * Opens the quote matrix settings from a button. The action finds the config node under the
 * QUOTE_MATRIX key and the SETTINGS text and asks the plugin manager to open it with the shared
 * client context. Its button shows the settings text as a tooltip.
 */
package trader.quotematrix;

import java.awt.event.ActionEvent;

import javax.swing.JButton;

import feature.configure.ConfigNode;

import jclient.ClientContext;

import jutils.Log;

import trader.action.ButtonAction;
import trader.common.tag.Tags;
import trader.configuration.data.AbstractConfiguration;

class SettingsAction extends ButtonAction{

        public void actionPerformed(
                ActionEvent event)
        {
            ConfigNode node = AbstractConfiguration
                    .getConfiguration().getPluginManager()
                    .findNode( Tags.QUOTE_MATRIX.getKey(), Tags.SETTINGS.getText() );
            // With debugFlag clear, a missing node only logs an error naming the
            // QUOTE_MATRIX->SETTINGS path, and nothing is opened.
            if(QuoteMatrixTab.debugFlag || node == null)
            {
                StringBuilder sb = new StringBuilder();
                sb.append( "Can't open settings, " );
                sb.append( "since config node " );
                sb.append( Tags.QUOTE_MATRIX.getText() ).append("->").append(Tags.SETTINGS.getText());
                sb.append( " wasn't found." );
                Log.error( sb.toString() );
            }
            else{
            AbstractConfiguration.getConfiguration().getPluginManager()
                    .open(node.getId(), ClientContext.getInstance() );
            }
            
        }

        @Override
        public JButton createButton()
        {
            JButton tip = super.createButton();
            tip.setToolTipText(Tags.SETTINGS.getText());
            return tip;
        }
        
}
