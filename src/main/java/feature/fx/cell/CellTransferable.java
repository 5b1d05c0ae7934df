package feature.fx.cell;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * A dragged cell of the FX matrix; a drop reads the instruments of the cell's content.
 */
public class CellTransferable implements Transferable {
    /**
     * The only flavor offered; its data is this transferable, not the cell.
     */
    public static final DataFlavor CELL_FLAVOR = new DataFlavor(CellTransferable.class, "FX cell");

    private final Cell cell;

    public CellTransferable(Cell cell) {
        this.cell = cell;
    }

    public Cell getCell() {
        return cell;
    }

    public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[] { CELL_FLAVOR };
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return CELL_FLAVOR.equals(flavor);
    }

    /**
     * Any other flavor throws, as the Transferable contract requires.
     */
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
        if (!isDataFlavorSupported(flavor)) {
            throw new UnsupportedFlavorException(flavor);
        }
        // The drop side gets this object back and calls getCell to reach the cell, its content and
        // kind.
        return this;
    }

    /** a cell of the matrix and what it shows */
    public static class Cell {
        private final Content content;

        public Cell(Content content) {
            this.content = content;
        }

        public Content getContent() {
            return content;
        }
    }

    /** what a cell shows, by its kind */
    public static class Content {
        private final CellKind kind;

        public Content(CellKind kind) {
            this.kind = kind;
        }

        public CellKind getKind() {
            return kind;
        }
    }
}
