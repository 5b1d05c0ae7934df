package trader.order.confirm.muni;

import javax.swing.JPanel;

/**
 * The panel of a muni bond order's confirmation that lists bonds, by the kind of bonds its column
 * shows.
 */
public class BaseBondsPanel extends JPanel {

    /** The kinds of bonds the panel's column shows, each with its column id and header. */
    public enum ColIdType {
        /** the bonds the server names as comparable to the ordered one */
        COMPARABLE(4100, "Comparable_Bonds");

        /**
         * The id the column is known by; each kind needs its own.
         */
        private final int columnId;
        private final String headerKey;

        ColIdType(int columnId, String headerKey) {
            this.columnId = columnId;
            this.headerKey = headerKey;
        }

        public int getColumnId() {
            return columnId;
        }

        /** the language key of the column's header */
        public String getHeaderKey() {
            // A key looked up through the language, not shown as it stands.
            return headerKey;
        }
    }
}
