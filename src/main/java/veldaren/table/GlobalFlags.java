package veldaren.table;

/**
 * A header row of a table, showing an editable text instead of instrument data.
 */
public interface GlobalFlags {

    String getHeaderText();

    void setHeaderText(String text);
}
