package lannovio;

import belvalio.WindowGroup;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Instrument2;
import jclient.OrderParams;

import trader.common.WindowDockSlot;

/**
 * Kinds of windows of which the client keeps a restricted number open; a window controller finds
 * its book windows by their kind.
 */
public interface IRestrictedWindow
{
  public enum Type
  {
    MARKET_DEPTH_WINDOW
    {
      /**
       * Opens a market depth window of the instrument in the slot, linked in the group; a window
       * being restored is shown where its configuration puts it, later. The order row, where
       * given, joins the window's activity.
       */
      public BookController createNewController(Instrument2 instrument, Cell cell, OrderParams orderParams, WindowDockSlot slot,
          WindowGroup group, boolean restoring)
      {
        BookContext context = new BookContext(ClientContext.getInstance(), instrument, instrument.getExchange());
        MarketDepthWindow window = new MarketDepthWindow(context);
        window.setSize(window.getDefaultSize());
        // Without a group the window stays unlinked.
        if (group != null)
          window.setWindowGroup(group);
        slot.setWindow(window);
        context.setSecurity(instrument);
        // The controller exists only once the window is in the collection, so the order row is
        // handed on after this.
        BookController controller = trader.common.BookWindowCollection.getInstance().addWindow(window);
        setOrder(controller, cell, orderParams);
        // A window being restored is neither placed nor shown here.
        if (!restoring)
        {
          window.setLocationRelativeTo(ClientContext.getMainFrame());
          window.setVisible(true);
        }
        return controller;
      }

      public void setOrder(BookController controller, Cell cell, OrderParams orderParams)
      {
        // With no order row the window opens without activity, and the parameters are ignored.
        if (cell == null)
          return;
        // The parameters are written into the row before the window's activity lists it.
        if (orderParams != null)
          orderParams.apply(cell);
        ((MarketDepthWindow) controller.getWindow()).getActivityController().addOrder(cell);
      }
    },
    INTEGRATED_TICKET_WINDOW
    {
      /**
       * Opens the integrated ticket on the instrument, with the order row where given. The ticket
       * shows no book of its own to drive, so no controller follows it.
       */
      public BookController createNewController(Instrument2 instrument, Cell cell, OrderParams orderParams, WindowDockSlot slot,
          WindowGroup group, boolean restoring)
      {
        feature.integratedticket.IntegratedTicketWindow ticket = ClientContext.getInstance().getIntegratedTickets().open(instrument);
        slot.setWindow(ticket);
        // The ticket is shown on the order row only when one is given.
        if (cell != null)
        {
          if (orderParams != null)
            orderParams.apply(cell);
          ticket.showContractOrFallback(cell);
        }
        // Callers must allow a null controller for this kind.
        return null;
      }

      public void setOrder(BookController controller, Cell cell, OrderParams orderParams)
      {
        // With no controller to reach, the row only takes the parameters and goes nowhere else.
        if (cell != null && orderParams != null)
          orderParams.apply(cell);
      }
    };

    /** Opens a window of the kind in the slot and returns its controller, or null for a window that has none. */
    public abstract BookController createNewController(Instrument2 instrument, Cell cell, OrderParams orderParams, WindowDockSlot slot,
        WindowGroup group, boolean restoring);

    /** Hands the order row, started with the parameters, to the window of the controller. */
    public abstract void setOrder(BookController controller, Cell cell, OrderParams orderParams);
  }
}
