package trader.order;

import java.util.ArrayList;

import jclient.Cell;

/**
 * Orders collected for one purpose, such as the orders of a contract or of a portfolio model.
 */
public class OrderList extends ArrayList<Cell> {
}
