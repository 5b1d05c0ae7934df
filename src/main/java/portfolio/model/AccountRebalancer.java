/*
 * Plans the orders, virtual currency orders and transfers that move investAmount into or out of
 * one model-coded sleeve of an account, using a model account's holdings as the target mix. The
 * constructor queues loading of both the account and the model account. onData takes each loaded
 * ModelPosition and, the first time both are present, gathers the model's open orders and runs
 * rebalance once. rebalance builds an AllocationTable of model versus account amounts and places
 * an order for each nonzero allocated row, collecting everything in a PortfolioOrders. A
 * withdrawal that would leave less than MIN_AMOUNT instead liquidates the sleeve through
 * placeOffsetOrders. Prices come from the listener through getPrice, and Double.MAX_VALUE marks a
 * missing price.
 */
package portfolio.model;

import portfolio.core.Position;

import jalrotor.defaults.AccountSpec;

import norrivio.attribs.Clearing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Instrument2;
import jclient.OrderCreator;
import jclient.PriceType;

import jcolumn.style.StyleDecoratedRenderer;

import jfa.allocations.AllocationParams;

import jfix.Contract2;
import jfix.Side;
import jfix.Transfer;

import jmarketrules.MarketRules;

import jutils.Log;

import trader.cm.AccountCache;
import trader.cm.AccountInfo;

class AccountRebalancer {

  /**
   * Smallest amount a withdrawal may leave in the model; rebalance compares it with the table
   * total plus investAmount.
   */
  public static final double MIN_AMOUNT = 10.;
  private final int clientId;
  private final InvestmentPlanner listener;
  private final AccountSpec accountSpec;
  private final AccountSpec modelSpec;
  private final double investAmount;
  private final PortfolioOrders orders;
  /**
   * Open orders of this model grouped by contract id; filled once in onData and read by rebalance
   * to add their value to the table rows.
   */
  private final HashMap<Integer, List<Cell>> ordersByKey = new HashMap<>();
  /**
   * Contract for each id, gathered from open orders, the model and the account; rebalance and
   * placeOffsetOrders both iterate it, and its size sets the table's row count.
   */
  private final HashMap<Integer, Instrument2 > contractsByKey = new HashMap<>();

  /**
   * Set once both positions are present, so later onData calls return without planning again.
   */
  private boolean running;
  private ModelPosition accountPosition;
  private ModelPosition modelPosition;
  private static ClientContext getSession() {
    return ClientContext.instance();
  }
  private static AccountInfo getAccountInfo() {
    return getSession().accountInfo();
  }
  private static String describeContract(Instrument2 contract) {
    return StyleDecoratedRenderer.getTextContractDesc(contract);
  }

  public int getClientId() {
    return clientId;
  }

  /**
   * Builds the model spec from the session's model account id and this spec's model code, then
   * queues one task that requests the account first and the model second.
   */
  public AccountRebalancer(InvestmentPlanner listener, AccountSpec accountSpec,
                           double investAmount) {
    this.listener = listener;
    this.investAmount = investAmount;
    this.orders = new PortfolioOrders(listener, accountSpec);
    clientId = orders.clientId();
    this.accountSpec = accountSpec;
    this.modelSpec = new AccountSpec(getAccountInfo().modelAccountId(), accountSpec.modelCode());
    log("%s with %s", listener.name(), Log.formatAmount(investAmount));
    getSession().runLater(new Runnable() {
      public void run() {
        loadAccount(accountSpec);
        log(" Request data for %s", accountSpec);
        loadAccount(modelSpec);
        log(" Request data for %s", modelSpec);

      }
    });
  }

  public void requestContract(Instrument2 inst) {
    listener.subscribe(inst);
  }

  public CurrencyPairLookup lookup(String symbol) {
    return listener.lookup(symbol);
  }
  private void loadAccount(final AccountSpec spec) {
    // Only the current account is read directly: its positions are filtered from the session
    // position book by exact spec, cached positions for the model code are added, and the
    // ModelPosition is marked loaded at once. Any other account is handed to an AccountLoader.
    if (Log.equal(spec.accountId(), getAccountInfo().currentAccount().id())) {
      final ModelPosition position = new ModelPosition(spec, this);
      List<Position> allPositions = getSession().positionBook().all();
      List<Position> accountPositions = new ArrayList<>(allPositions.size());
      for (Position p : allPositions) {
        if (spec.equals(p.accountSpec())) {
          log("Crrent pos %s %s", p.accountSpec(), describeContract(p.contract()));
          accountPositions.add(p);
        }
      }
      position.setPositions(accountPositions);
      AccountCache accountCache = getAccountInfo().cache();
      for (String symbol : accountCache.positionNames(position.spec().modelCode(),
                                                      false)) {
        position.addPosition(accountCache.lookupPosition(position.spec().modelCode(), symbol));
      }
      position.setRequested(true);
      position.setPriceReady(true);
      position.setFinished(true);
      position.refresh(position);
    } else {
      new AccountLoader(new ModelPosition(spec, this));
    }
  }

  private void log(String format, Object... args) {
    // Every line starts with the client id and the account spec, padded or cut to 20 characters.
    String header = String.format("%s %20.20s ", clientId, accountSpec);
    String body = String.format(format, args);
    Log.debug(header + body);
  }

  public void onData(ModelPosition position) {

    log("on data %s ", position.spec());
    // The two checks are independent, so if both specs are equal the same position fills both
    // slots.
    if (Log.equal(position.spec(), accountSpec)) {
      accountPosition = position;
    }
    if (Log.equal(position.spec(), modelSpec)) {
      modelPosition = position;
    }
    // Planning runs only once, on the first call that finds both positions set.
    if (running) {
      return;
    }
    if (accountPosition == null) {
      return;
    }
    if (modelPosition == null) {
      return;
    }
    running = true;
    for (Cell cell : getSession().orderBook().all()) {
      // Keeps active orders with nonzero quantity whose model code matches and that were placed on
      // the session's order account. Each new contract id gets a list, and its contract is
      // remembered and subscribed for prices.
      if (cell.isActive() && cell.quantity() != 0 &&
          modelSpec.modelCode().equals(cell.accountSpec().modelCode()) &&
          cell.account().equals(getAccountInfo().orderAccountId())) {
        log("my order[%s %s, %s, %s, %s, %s, %s]",
            cell.orderId(), cell.accountSpec().modelCode(), cell.account(), cell.conid(),
            cell.contract().symbol(),
            cell.quantity(), cell.side());
        if (!ordersByKey.containsKey(cell.conid())) {
          ordersByKey.put(cell.conid(), new ArrayList<Cell>());
          contractsByKey.put(cell.conid(), cell.contract());
          listener.subscribe(cell.contract());
        }
        ordersByKey.get(cell.conid()).add(cell);
      }
    }
    // Any failure in planning is logged and not rethrown, and running stays true, so onData will
    // not retry.
    try {
      rebalance();
    } catch (Throwable tr) {
      Log.error(tr);
    }
  }
  /**
   * Signed value of the open cells: price times quantity times multiplier, positive for side '1'
   * and negative otherwise. A total that is Double.MAX_VALUE, infinite or NaN becomes 0. Example:
   * a buy of 10 at 20 plus a sell of 5 at 20, multiplier 1, gives 200 - 100 = 100.
   */
  private double sumValue(List<Cell> cells) {
    double result = 0.;
    for (Cell cell : cells) {
      Instrument2  contract = cell.contract();
      if (cell.isOpen()) {
        double price = getPrice(contract);
        price = price * cell.quantity() * contract.multiplier();
        if (price != Double.MAX_VALUE) {
          result += cell.side() == '1' ? price : -price;
        }
      }
    }
    if (Log.isMaxValue(result) || Double.isInfinite(result) || Double.isNaN(result)) {
      return 0;
    }
    return result;
  }

  private void rebalance() {
    log("\nmodel  %s \naccount %s",
        modelPosition.describe(), accountPosition.describe());
    contractsByKey.putAll(modelPosition.contracts());
    contractsByKey.putAll(accountPosition.contracts());
    // One row per contract plus the cash row.
    AllocationTable table =
        new AllocationTable(contractsByKey.size() + 1);
    double total = 0.;
    double totalTracked = 0.;
    int row = 0;
    // Share of the model's open-order value counted for the account, clamped to 0..1; 0/0 gives
    // NaN, which is set to 0. Example: account cash 5000 and model cash 20000 give 0.25, so a 4000
    // model order counts 1000 for the account.
    double ratio = Math.min(1.0, Math.max(0.0, accountPosition.cash() / modelPosition.cash()));
    if (Double.isNaN(ratio)) {
      ratio = 0.0;
    }
    for (Map.Entry<Integer, Instrument2 > entry : contractsByKey.entrySet()) {
      Integer key = entry.getKey();
      double acAmt = accountPosition.amount(key);
      double ptAmt = modelPosition.amount(key);


      // Contracts with no open orders use held amounts only. Others add the order value, in full
      // to the model column and scaled by ratio to the account column.
      if (!ordersByKey.containsKey(key)) {
        table.addRow(row++, key, describeContract(entry.getValue()), ptAmt, acAmt);
        continue;
      }
      List<Cell> cells = ordersByKey.get(key);

      double mtAmt = sumValue(cells);
      double mtAcAmt = mtAmt * ratio;
      total += mtAmt;
      totalTracked += mtAcAmt;
      table.addRow(row++, key, describeContract(entry.getValue()),
              ptAmt + mtAmt,
              acAmt + mtAcAmt);
      log("open order %s model %12.2f  account %12.2f", key, mtAmt,
               mtAcAmt);

    }
    log("Total open order model %12.2f  account %12.2f", total,
             totalTracked);
    // The cash row sits after the contract rows, with open-order value taken out of each cash
    // balance.
    table.addCashRow(row, "Cash", getAccountInfo().baseCurrency(),
                       modelPosition.cash() - total,
                       accountPosition.cash() - totalTracked);
    // Example: a table total of 1000 with investAmount -995 leaves 5, below MIN_AMOUNT, so the
    // sleeve is liquidated; with -900 it leaves 100 and the amount is allocated.
    double orderAmt = table.total();
    double orderBase = investAmount;
    // a withdrawal that leaves less than MIN_AMOUNT liquidates the whole model
    if (investAmount >= 0 || orderAmt + investAmount >= MIN_AMOUNT) {
      table.allocate(investAmount);
      log("Plan to invest : %s \n%s", Log.formatAmount(investAmount), table);
      // After allocation, the table's base replaces investAmount as the divisor for the currency
      // adjustments below.
      orderBase = table.base();
    } else {
      placeOffsetOrders();
      log("Delete model %s %s %s", accountSpec,
              orderAmt, orderBase);
      // Liquidation ends here with the offset orders only; no transfer is set.
      orders.markDeleted();
      listener.onOrderCompleted(this, orders);
      return;
    }
    double check = 0;
    // The loop stops before the cash row, so only contract rows become orders; check sums the
    // signed value each order returns.
    for (int i = 0; i < contractsByKey.size(); i++) {
      double pt = table.amountAt(i);
      if (Log.isNonZero(pt)) {
        Object key = table.keyAt(i);
        // Withdrawals pass true, which placeOrder uses to negate the size and book transfers
        // between Core and the model.
        boolean ordered = investAmount < 0;
        double val = placeOrder(pt, ordered, contractsByKey.get(key),
                                key, accountSpec);

        log(" Positon value for %s is %s",
                                 describeContract(contractsByKey.get(table.keyAt(i))),
                                 val);
        check += val;
      }
    }
    // This local list shadows the orders field, which is why the field is written through
    // this.orders below.
    List<VirtualOrder> orders = new ArrayList<>(modelPosition.getCurrencyPositions()
        .size());
    Log.info("virtualFxPositions size =  " + modelPosition.getCurrencyPositions().size());
    for (Position p : modelPosition.getCurrencyPositions().values()) {
      // The int cast truncates toward zero. Example: investAmount 1000, quantity 500 and base
      // 10000 give 50, and the virtual order goes from the held quantity to held plus 50.
      int order = (int) (investAmount * p.quantity()
                                / orderBase);
      int held = accountPosition.quantity(Integer.valueOf(p.contract().conid()));
      VirtualOrder vo =
          new VirtualOrder(clientId, accountSpec, p.contract(), 1.0,
                           held, held + order);
      log("VirtualFxAdj %s = (%s * %s) / %s -> %s ", order,
               investAmount, p.quantity(), orderBase, vo);
      orders.add(vo);
    }
    this.orders.setVirtualOrders(orders);
    String from, to;
    double amt;
    // Withdrawals move money from the model to Core: the withdrawn amount plus the signed order
    // value. A negative result reverses the direction. Example: -1000 with check 200 moves 1200 to
    // Core; with check -1500 the result is -500, so 500 moves from Core to the model.
    if (investAmount < 0) {
      from = accountSpec.modelCode();
      to = "Core";
      amt = -investAmount + check;
      if (amt < 0) {
        amt = -amt;
        from = "Core";
        to = accountSpec.modelCode();
      }
    } else {
      from = "Core";
      to = accountSpec.modelCode();
      amt = investAmount;
    }
    // Arguments run account, destination, source, currency, amount, client id.
    Transfer tr = new Transfer(accountSpec.accountId(), to,
            from,
            getAccountInfo().cashAccount().currency(),
            amt,
            clientId);

    this.orders.setTransfer(tr);
    listener.onOrderCompleted(this, this.orders);
  }
  /**
   * Liquidation: each account currency position gets a virtual order on the spec without model,
   * with values 0 and the negated held quantity. Each contract whose account amount is at least
   * 0.01 in size gets an order for the opposite amount on the spec without model.
   */
  private void placeOffsetOrders() {
    List<VirtualOrder> orders = new ArrayList<>(accountPosition.getCurrencyPositions()
                                              .size());
    for (Position p : accountPosition.getCurrencyPositions().values()) {
      int held = accountPosition.quantity(Integer.valueOf(p.contract().conid()));
      VirtualOrder vo =
          new VirtualOrder(clientId, accountSpec.withoutModel(), p.contract(), 1.0,
                           0, -held);
      orders.add(vo);
    }
    this.orders.setVirtualOrders(orders);
    for (Map.Entry<Integer, Instrument2> entry : contractsByKey.entrySet()) {
      Integer key = entry.getKey();
      double acAmt = accountPosition.amount(key);
      double modelAmt = -acAmt;
      if (Math.abs(modelAmt) < 0.01) {
        continue;
      }
      Instrument2 contract = entry.getValue();
      double mkPrc = getPrice(contract);
      MarketRules  contractVenueRules = contract.marketRules();
      if (contractVenueRules != null) {
        mkPrc = contractVenueRules.roundPrice(mkPrc);
      }
      double suggestedPrc = getAccountInfo().convert(mkPrc, contract.currency());
      // A price of Double.MAX_VALUE gives size 0. Example: an account amount of 3000 at price 50
      // and multiplier 1 gives -60, so the side is flipped below and quantity 60 is sent.
      int orderSize = mkPrc == Double.MAX_VALUE  ? 0 :
          (int) Math.round(modelAmt / suggestedPrc / contract.multiplier());
      OrderCreator order = OrderCreator.create(this.orders.orderContext().source());
      order.setAccount(accountSpec.withoutModel());
      // Advisor sessions also get the default price type, clearing and an allocation to the spec
      // without model.
      if (getSession().isAdvisor()) {
        AllocationParams params = new AllocationParams();

        order.setPriceType(PriceType.DEFAULT);
        order.attributes().setClearing(Clearing.create("", "IB"));
        params.setAccount(accountSpec.withoutModel());
        order.setAllocation(params);
      }
      // A cash pair quoted in a non-base currency reverses the side.
      if (contract.secType() == Contract2.CASH
       && !Log.equal(contract.currency(), getAccountInfo().baseCurrency())) {
        order.setSide(Side.opposite(order.side()));
      }
      if (orderSize < 0) {
        order.setSide(Side.opposite(order.side()));
        orderSize = -orderSize;
      }
      order.setQuantity(orderSize);
      log("Create order for %s %s %s", describeContract(contract), order.describe()
          , orderSize);
      this.orders.addOrder(order, contract);
    }
  }
  /**
   * A negative amount swaps the two parties and is negated, so Transfer is never given a negative
   * amount. The second party is passed before the first, in the order rebalance labels to, from.
   */
  private Transfer buildTransfer(String accountId,
          String currencyFrom,
          String currencyTo,
          String currency, double amount) {
    if (amount < 0) {
      return buildTransfer(accountId, currencyTo, currencyFrom,
                           currency, -amount);
    }
    return new Transfer(accountId, currencyTo,
            currencyFrom,
            currency,
            amount,
            clientId);

  }
  /**
   * Turns a base-currency amount into a signed order quantity, adds the order to the portfolio
   * orders and returns its signed value. It returns 0 and places nothing when the size rounds to
   * 0. With buy set, the size is negated and transfers between Core and the model are booked.
   */
  private double placeOrder(double orderAmt,
        boolean buy,
        Instrument2 contract, Object clientRef,
        AccountSpec accountSpec) {
    double mkPrc = getPrice(contract);
    MarketRules contractVenueRules = contract.marketRules();
    if (contractVenueRules != null) {
      mkPrc = contractVenueRules.roundPrice(mkPrc);
    }
    double suggestedPrc = getAccountInfo().convert(mkPrc, contract
                                          .currency());
    // Example: orderAmt 2500, converted price 50 and multiplier 1 give 50; -2500 gives -50, which
    // is later sent as quantity 50 on the opposite side.
    int orderSize = mkPrc == Double.MAX_VALUE  ? 0 : (int) Math.round(orderAmt / suggestedPrc / contract.multiplier());
    log(
        "[%s %s] mkPrc[%s] orderSize [%s] = (orderAmt [%s] * " +
            "mkPrcBase{%s}) / pos.m_ec.amountMultiplier() [%.2f] ",
        clientRef, describeContract(contract), mkPrc, orderSize, orderAmt, suggestedPrc,
        contract.multiplier());
    if (orderSize == 0) {
      return 0;
    }
    OrderCreator order = OrderCreator.create(orders.orderContext().source());
    double sign = 1.0;
    if (buy) {
      if (contract.secType() == Contract2.CASH) {
        // For a cash pair, the transfer currency is the symbol when the quote currency is the base
        // currency, and the quote currency otherwise. The amount is the order value divided by
        // convert of one unit of that currency.
        String currency = Log.equal(contract.currency(), getAccountInfo().baseCurrency()) ? contract.symbol() : contract.currency();
        double amount = suggestedPrc * contract.multiplier() * orderSize / getAccountInfo().convert(1.0, currency);
        Transfer tr = buildTransfer(accountSpec.accountId(),
                  "Core",
                  accountSpec.modelCode(), currency, amount);

        this.orders.addTransfer(tr);
        orderSize*=-1;
        order.setAccount(accountSpec.withoutModel());
      } else {
        // The position moves between Core and the model at a unit value of price times multiplier;
        // the side is BUY when the negated size is positive.
        orderSize*= -1;
        Transfer tt = new Transfer(accountSpec.accountId(), "Core",
                  accountSpec.modelCode(), contract.conid(),
                  Math.abs(orderSize),
                  suggestedPrc * contract.multiplier(),
                  orderSize > 0 ? Side.BUY : Side.SELL,
                  clientId);

        this.orders.addTransfer(tt);
        // Non-base contracts also get two cash transfers: amt divided by the one-unit rate, in the
        // contract currency, from the model to Core, and amt in base currency from Core to the
        // model. buildTransfer swaps the parties when amt is negative.
        if ((!Log.equal(contract.currency(), getAccountInfo().baseCurrency()))) {
          double amt = -suggestedPrc * contract.multiplier() * orderSize;
          double fx = getAccountInfo().convert(1.0, contract.currency());
          log("1 %s = %s %s", contract.currency(), fx, getAccountInfo()
                  .baseCurrency());
          tt = buildTransfer(accountSpec.accountId(),
                    accountSpec.modelCode(),
                    "Core", contract.currency(), amt / fx);
          this.orders.addTransfer(tt);
          tt = buildTransfer(accountSpec.accountId(),
                    "Core",
                    accountSpec.modelCode(), getAccountInfo().baseCurrency(), amt);
          this.orders.addTransfer(tt);

        }
        order.setAccount(accountSpec.withoutModel());
      }
    } else {
      // Without buy, the order keeps the model code on the spec.
      order.setAccount(accountSpec);
    }
    if (getSession().isAdvisor()) {
      AllocationParams params = new AllocationParams();
      order.setPriceType(PriceType.DEFAULT);
      order.attributes().setClearing(Clearing.create("", "IB"));
      // The allocation goes to the account's Core sleeve when buy is set, and otherwise to the
      // session order account under the model code.
      params.setAccount(buy ? new AccountSpec(accountSpec.accountId(), "Core") :
                new AccountSpec(getAccountInfo().orderAccountId(), accountSpec.modelCode()));
      order.setAllocation(params);
    }
    // Up to three side flips follow: one for buy, one for a non-base cash pair, and one for a
    // negative size.
    if (buy) {
      order.setSide(Side.opposite(order.side()));
    }
    if (contract.secType() == Contract2.CASH
      && !Log.equal(contract.currency(), getAccountInfo().baseCurrency())) {
      order.setSide(Side.opposite(order.side()));
      sign = - 1.0;
    }
    if (orderSize < 0) {
      order.setSide(Side.opposite(order.side()));
      orderSize = -orderSize;
    }
    order.setQuantity(orderSize);
    this.orders.addOrder(order, contract);
    // 49 is the character code of '1', the side sumValue counts as positive. The returned value is
    // positive for that side and negative otherwise, and is negated again for a non-base cash
    // pair.
    double val = orderSize * suggestedPrc * contract.multiplier();
    int si = order.side();
    sign = val * (si == 49 ? 1.0 : -1.0) * sign;
    return  sign;
  }

  /**
   * Subscribes to the contract before reading its price; callers treat Double.MAX_VALUE as no
   * price.
   */
  public double getPrice(Instrument2 inst) {
    requestContract(inst);
    return listener.price(inst);
  }

}
