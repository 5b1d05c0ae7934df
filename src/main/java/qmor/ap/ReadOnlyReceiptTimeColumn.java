/*
 * Receipt time column that is never editable and reports INCLUDE_IF_NOT_NULL as its additional
 * parameter type for every row.
 */
package qmor.ap;

import feature.blotter.columns.ReceiptTimeColumn;

import jclient.Row;

import jtable.basic.TableView;

class ReadOnlyReceiptTimeColumn extends ReceiptTimeColumn {
    @Override
    public AdditionalParameterType getParameterType(Row row) {
        return AdditionalParameterType.INCLUDE_IF_NOT_NULL;
    }

    @Override public boolean isCellEditable(TableView table, Object row) {
        return false;
    }
}
