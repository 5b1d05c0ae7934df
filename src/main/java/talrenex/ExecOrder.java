package talrenex;

import jclient.Cell;

import norrivio.attribs.Clearing;

/**
 * The order behind a row of the trades window: the order the server filled.
 */
class ExecOrder
{
    private final Cell order;
    /** the trades table that shows the order */
    private final ExecOrderPanel owner;
    /** where the order is cleared when the order itself names no clearing */
    private final Clearing clearing = Clearing.create(null, null);

    ExecOrder(Cell order, ExecOrderPanel owner)
    {
        this.order = order;
        this.owner = owner;
    }

    Cell getOrder()
    {
        return order;
    }

    /** the order's clearing, or the one this row keeps when the order names none */
    static Clearing getClearing(ExecOrder order)
    {
        // The order is asked twice; the fallback is used only when it returns null.
        return order.order.getClearing() != null ? order.order.getClearing() : order.clearing;
    }

    static ExecOrderPanel getOwner(ExecOrder order)
    {
        return order.owner;
    }

    jalrotor.defaults.AccountSpec getAccount()
    {
        return order.getAccountSpec();
    }

    Clearing getClearing()
    {
        return getClearing(this);
    }

    /** the accounts the clearing lookup found for the order; null until it answers */
    feature.clearing.AccountRegistry getAccountRegistry()
    {
        // Null until the clearing lookup answers, so callers must allow for no accounts yet.
        return getClearing().getAccounts();
    }

    /** only an order still working may change its clearing */
    boolean isEditable()
    {
        return order.isModifiable();
    }
}
