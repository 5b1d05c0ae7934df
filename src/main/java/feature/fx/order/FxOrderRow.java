package feature.fx.order;

import feature.fx.cell.QuoteDirection;

import jclient.Cell;
import jclient.Contract;

/** An order row of an FX pair, quoted in the direction the user chose. */
public class FxOrderRow extends Cell {
    /**
     * The direction a new row starts with, until the user picks another one.
     */
    private QuoteDirection direction = QuoteDirection.DIRECT;

    public FxOrderRow(Contract contract) {
        super(contract);
    }

    public QuoteDirection getDirection() {
        return direction;
    }

    public void setDirection(QuoteDirection direction) {
        this.direction = direction;
    }
}
