package jtable.basic;

/**
 * A cell given by view row and model column; NONE stands for no cell.
 */
public class CellPosition {
    /**
     * Row and column -1, which no cell has. The class has no equals, so compare to NONE by
     * identity.
     */
    public static final CellPosition NONE = new CellPosition(-1, -1);

    private final int row;
    private final int column;

    public CellPosition(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }
}
