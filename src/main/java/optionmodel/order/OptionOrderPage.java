package optionmodel.order;

import jclient.Cell;
import jclient.Instrument2;

import jfix.FixOrderState;

import trader.cm.AccountInfo;
import trader.order.OrderSource;

/**
 * The option model's order page: the order it places, the flow that sends the order on once its
 * account is looked up, and the page's settings.
 */
class OptionOrderPage {
    final PageOrder order;
    /**
     * An inner class, so the flow works on this page's order and model.
     */
    final Flow flow = new Flow();
    final Settings settings;
    private final OrderModel model = new OrderModel();

    OptionOrderPage(Cell order, boolean cfdOnly) {
        this.order = new PageOrder(order);
        this.settings = new Settings(cfdOnly);
    }

    /** The page's order: the session's account places it, on its contract's exchange and currency. */
    static class PageOrder {
        final Cell cell;

        PageOrder(Cell cell) {
            this.cell = cell;
        }

        AccountInfo.Account account() {
            // A new AccountInfo is made on each call; the account is whatever is current at that
            // moment.
            return new AccountInfo().currentAccount();
        }

        String exchange() {
            return cell.getInstrument().getExchange();
        }

        String currency() {
            return cell.getInstrument().currency();
        }
    }

    /** Sends the page's order on for a contract, or drops it. */
    class Flow {
        /** Submits the page's order, with its side, quantity and price, for the contract; the session takes only a known contract. */
        void proceed(Instrument2 request) {
            // Only side, quantity and limit price come from the page's order; the rest of the sent
            // order comes from request.
            Cell sent = new Cell(request, OrderSource.USER);
            sent.setContract(request.getContract());
            sent.setSide(order.cell.getSide());
            sent.setQuantity(order.cell.getQuantity());
            sent.setLimitPrice(order.cell.getLimitPrice());
            // Runs on the caller's thread before proceed returns.
            new OrderRunnable(model, sent).run();
        }

        /** The page's order is not sent: it shows as cancelled. */
        void cancel() {
            // Only changes the state shown; nothing is sent.
            order.cell.setState(FixOrderState.CANCELLED);
        }
    }

    /** The page's settings: whether its orders may only be CFD orders. */
    static class Settings {
        private final boolean cfdOnly;

        Settings(boolean cfdOnly) {
            this.cfdOnly = cfdOnly;
        }

        boolean isCfdOnly() {
            return cfdOnly;
        }
    }
}
