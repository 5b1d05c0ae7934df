/*
 * Builds the account editor for a CustomerAccountColumn when run. It creates an account combo over
 * the session's accounts and stores it on the column, swaps the combo's text field document for a
 * FilteredDocument, and then wraps the combo in a MiscCellEditor with an AccountComboHandler. The
 * combo must be stored first because the next two lines read it back from the column.
 */
package jcolumn;

import javax.swing.JTextField;

import feature.oats.dialog.AccountComboBox;

import jclient.ClientContext;

import jtable.basic.MiscCellEditor;

import trader.common.document.FilteredDocument;

class CustomerEditorInitializer implements Runnable {
    public void run() {
        CustomerAccountColumn.setAccountCombo(column, new AccountComboBox(ClientContext.instance().session().settings().accounts()));
        ((JTextField)CustomerAccountColumn.getAccountCombo(column).getEditor().getEditorComponent()).setDocument(new FilteredDocument());
        column.cellEditor = new MiscCellEditor(CustomerAccountColumn.getAccountCombo(column), true, new AccountComboHandler(column, CustomerAccountColumn.getAccountCombo(column)));
    }

    final CustomerAccountColumn column;

    CustomerEditorInitializer(CustomerAccountColumn customerAccountColumn) {
        super();
        column = customerAccountColumn;
    }
}
