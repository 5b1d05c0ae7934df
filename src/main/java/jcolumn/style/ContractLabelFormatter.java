package jcolumn.style;

import javax.swing.JLabel;

import jclient.Instrument2;

import jcolumn.ColumnSet;

/**
 * Text of a contract in a contract list: its description from the field tags, or its label when
 * the description is empty. The full description also goes to the label's tooltip.
 */
public class ContractLabelFormatter {
    /**
     * A null or empty description falls back to contract.getLabel(). With html the chosen text is
     * wrapped in html tags as it is.
     */
    public static String format(ColumnSet columns, Instrument2 contract, JLabel label, boolean html) {
        String desc = StyleDecoratedRenderer.getTextContractDesc(contract);
        String text = desc == null || desc.length() == 0 ? contract.getLabel() : desc;
        // Set even when the description is null or empty, so such a contract shows its label with
        // no description tooltip.
        label.setToolTipText(desc);
        return html ? "<html>" + text + "</html>" : text;
    }
}
