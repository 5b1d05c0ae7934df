/*
 * IntegerAttributeColumn whose display name is the localized Precautionary_Num_Ticks string,
 * whatever the row.
 */
package qmor.ap;

import norrivio.Attribute;

import jclient.Row;

import jcolumn.ColumnCategory;

import ji18n.Language;

class PrecautionaryTicksColumn extends IntegerAttributeColumn {
    PrecautionaryTicksColumn(Attribute attribute, ColumnCategory category) {
        super(attribute, category);
    }

    @Override
    public String getDisplayName(Row row) {
        return Language.get("Precautionary_Num_Ticks");
    }
}
