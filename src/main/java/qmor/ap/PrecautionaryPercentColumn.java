/*
 * DoubleAttributeColumn whose display name is the localized Precautionary_Max_Change_Percent
 * string, whatever the row.
 */
package qmor.ap;

import norrivio.Attribute;

import jclient.Row;

import jcolumn.ColumnCategory;

import ji18n.Language;

class PrecautionaryPercentColumn extends DoubleAttributeColumn {
    PrecautionaryPercentColumn(Attribute attribute, ColumnCategory category) {
        super(attribute, category);
    }

    @Override
    public String getDisplayName(Row row) {
        return Language.get("Precautionary_Max_Change_Percent");
    }
}
