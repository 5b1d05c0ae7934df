package trader.common.document;

/**
 * A field whose text a table column sets when the cell is edited.
 */
public interface DocumentField {
    void setText(String text);
}
