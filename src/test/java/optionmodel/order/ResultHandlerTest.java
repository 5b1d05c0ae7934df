/*
 * Runs with FreshContextExtension, builds a stock ticket and an option order page on it, and feeds
 * ResultHandler two account lookup answers for the same USD CFD request. An answer that lists the
 * page's account in USD must add one order to the order monitor, for the request's instrument and
 * with the ticket's quantity. An answer that lists it only in EUR must cancel the ticket and add
 * nothing. Each answer is also passed on to the listener, in order.
 */
package optionmodel.order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import feature.clearing.AccountRecord;
import feature.clearing.AccountRegistry;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Contract;
import jclient.FreshContextExtension;
import jclient.Instrument2;

import jfix.FixOrderState;

import trader.order.OrderSource;

@ExtendWith(FreshContextExtension.class)
class ResultHandlerTest {

  /** An account the lookup lists for the order's exchange and currency sends the order on; without one a CFD-only page drops it. */
  @Test
  void listedAccountSendsTheOrderAndCfdOnlyPageDropsItOtherwise() {
    Cell ticket = new Cell(new Instrument2(8314, "IBM", "SMART", "USD", "STK", ""), OrderSource.USER);
    ticket.setQuantity(100);
    ticket.setLimitPrice(150);
    OptionOrderPage page = new OptionOrderPage(ticket, true);
    Instrument2 request = new Contract(90001, "IBMCFD", "SMART", "USD", "CFD", null);
    // The page's account id as text; registry() puts it in both account fields of the record.
    String account = String.valueOf(page.order.account().id());
    List<AccountRegistry> heard = new ArrayList<AccountRegistry>();
    List<Cell> orders = ClientContext.getInstance().getOrderMonitor().all();
    // The count is taken first, so the check does not depend on orders already in the monitor.
    int before = orders.size();

    AccountRegistry listed = registry(account, "USD");
    new ResultHandler(page, heard::add, request).onResult(listed);
    List<Cell> after = ClientContext.getInstance().getOrderMonitor().all();
    assertEquals(before + 1, after.size());
    // The order sent carries the CFD request instrument, not the ticket's stock.
    assertSame(request, after.get(after.size() - 1).getInstrument());
    assertEquals(100.0, after.get(after.size() - 1).getQuantity());

    // EUR does not match the request's USD currency, so this lookup lists no account for the
    // order.
    new ResultHandler(page, heard::add, request).onResult(registry(account, "EUR"));
    assertEquals(FixOrderState.CANCELLED, ticket.getState());
    assertEquals(before + 1, ClientContext.getInstance().getOrderMonitor().all().size());
    // Both answers reach the listener, the matching one first.
    assertEquals(2, heard.size());
    assertSame(listed, heard.get(0));
  }

  /** a lookup's answer: the account's entry on SMART in the currency */
  private static AccountRegistry registry(String account, String currency) {
    // The record for IBMCFD on SMART, with the account in both of its account fields and the
    // currency set separately.
    AccountRecord record = new AccountRecord("IBMCFD", "SMART", null, account, account);
    record.setCurrency(currency);
    return new AccountRegistry(Collections.singletonList(record));
  }
}
