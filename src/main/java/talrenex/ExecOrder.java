package talrenex;

import jclient.Cell;

/**
 * The order behind a row of the trades window: the order the server filled.
 */
class ExecOrder
{
    private final Cell order;

    ExecOrder(Cell order)
    {
        this.order = order;
    }

    Cell getOrder()
    {
        return order;
    }
}
