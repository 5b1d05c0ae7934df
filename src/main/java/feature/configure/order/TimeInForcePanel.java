/*
 * Loads the time-in-force choices, which depend on whether the contract is a share, together with
 * the good-till date and time texts, and stores them back. Checks run only when GTD is chosen: the
 * date must read as yyyyMMdd and a non-empty time as HH:mm, both strictly. A failed check reports
 * the error and stores nothing. Callers reach the controls through the getters and
 * addControlListener.
 */
package feature.configure.order;

import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import belvalio.OrderDefault;

import jutils.Log;

import trader.common.ScanException;
import trader.common.tag.Tag;

/**
 * How long a ticker's orders work: their time in force, and the day and time a good-till-date
 * order works until. Good-till-canceled is offered for shares alone.
 */
public class TimeInForcePanel extends FieldsPanel {
    private final JComboBox<String> tif = new JComboBox<String>();
    private final JTextField date = new JTextField(8);
    private final JTextField time = new JTextField(5);

    public void addControlListener(ActionListener listener) {
        tif.addActionListener(listener);
    }

    public JComboBox<String> getTifControl() {
        return tif;
    }

    public JTextField getDateControl() {
        return date;
    }

    public JTextField getTimeControl() {
        return time;
    }

    public void load(OrderDefault od, boolean share) {
        clearRows();
        // Clearing first keeps a previous load's choices from staying in the list.
        tif.removeAllItems();
        for (String choice : share ? new String[] { "DAY", "GTC", "GTD", "IOC", "OPG" } : new String[] { "DAY", "GTD", "IOC" }) {
            tif.addItem(choice);
        }
        // Runs after the list is filled. A choice not offered, such as GTC for a non-share, leaves
        // the first added item, DAY, selected.
        tif.setSelectedItem(od.getTif());
        date.setText(od.getGoodTillDate());
        time.setText(od.getGoodTillTime());
        addRow(new Tag("Time_In_Force"), tif);
        addRow(new Tag("Good_Till_Date"), date);
        addRow(new Tag("Good_Till_Time"), time);
    }

    /** false, after telling the user, when a good-till-date order's day or time cannot be read */
    public boolean store(OrderDefault od) {
        String chosen = (String) tif.getSelectedItem();
        if ("GTD".equals(chosen)) {
            try {
                parse("yyyyMMdd", date);
                // The time is optional, so an empty time passes the GTD check.
                if (Log.isNotEmpty(time.getText())) {
                    parse("HH:mm", time);
                }
            } catch (ScanException e) {
                e.report();
                return false;
            }
        }
        // Choices other than GTD skip every check, so the date and time texts are stored as typed.
        od.setTif(chosen);
        od.setGoodTillDate(date.getText());
        od.setGoodTillTime(time.getText());
        return true;
    }

    private static void parse(String pattern, JTextField field) throws ScanException {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // Strict parsing rejects values such as month 13, which a lenient format would roll over
        // into the next year.
        format.setLenient(false);
        try {
            format.parse(field.getText());
        } catch (ParseException e) {
            // Date and time failures share this message; the field attached to the exception tells
            // them apart.
            throw new ScanException(ji18n.Language.get("Invalid_Good_Till_Date"), field);
        }
    }
}
