package feature.configure.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

import belvalio.OrderDefault;

import jclient.ClientException;

import jutils.Log;

/**
 * A currency chosen for the order value moves the total value limit to ten times the order value
 * limit in that currency.
 */
class CurrencyListener implements ActionListener {
    final OrderPanel owner;

    CurrencyListener(OrderPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        Object currency = ((JComboBox) e.getSource()).getSelectedItem();
        // A combo with nothing selected fires with null; there is nothing to convert.
        if (currency == null) {
            return;
        }
        try {
            // The cast needs the combo to hold Strings.
            owner.updateTotalFromValue(OrderDefault.valueLimitIn((String) currency));
        } catch (ClientException ex) {
            // On failure the total value limit stays as it was; the error is only logged.
            Log.error("Total value limit setting failed! " + ex.getMessage());
        }
    }
}
