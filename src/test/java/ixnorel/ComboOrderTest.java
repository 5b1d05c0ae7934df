/*
 * Holds three combo-order checks. The first registers a ComboDetail in the context and loads a
 * ComboOrder against it, checking each leg's slot, ratio and side. It also checks that validate
 * refuses legs whose ratios share a factor. The other two log a session on and make a connected
 * socket pair so a ClientConnection has a real socket. Each loads a PendingOrder and hands a
 * SecDefResponse holding one BAG definition to ComboValidationProcessor. The order monitor must
 * then hold an order on the BAG's conid, which is removed at the end.
 */
package ixnorel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import jalrorio.ComboDef;
import jalrorio.ComboDetail;
import jalrorio.ComboInfo;
import jclient.Cell;
import jclient.ClientContext;
import jclient.OrderCreator;
import jclient.OrderSpec;
import jclient.ServerLogon;
import jfix.Contract2;
import jsecdef.SecDef;
import jsecdef.SecDefList;
import jsecdef.SecDefResponse;
import stubserver.StubServer;

/**
 * An API client's combo order is loaded against the combo the session knows: each leg gets its slot; legs in a
 * ratio that is not reduced are refused. A smart-routed combo order asks the server for each leg's definition,
 * then the session places the order on the combo.
 */
class ComboOrderTest {
    /**
     * Builds a CBOE SecDef where only the symbol and conid matter; every other argument is zero,
     * null or false.
     */
    private static SecDef def(String symbol, int conid) {
        SecDef def = new SecDef(symbol, 0, null, null, 0, '0', "CBOE", false);
        def.setConid(conid);
        return def;
    }

    /**
     * Builds one API leg from its conid, ratio and side character; the tests use the sides '1' and
     * '2'.
     */
    private static ComboLeg leg(int conid, int ratio, char side) {
        ComboLeg leg = new ComboLeg();
        leg.setConId(conid);
        leg.setRatio(ratio);
        leg.setSide(side);
        return leg;
    }

    @Test
    void legsGetSlotsOfTheKnownCombo() throws Exception {
        System.setProperty("settings.dir", Files.createTempDirectory("combo").toString());
        ClientContext context = ClientContext.getInstance();
        // The known combo CMBTEST is conid 9100 on the CBOE spread, and its two legs, 9101 and
        // 9102, are added next.
        ComboDetail detail = new ComboDetail(context.getSpreads().lookup("CBOE"), def("CMBTEST", 9100));
        detail.getContracts().add(def("CMBTEST A", 9101));
        detail.getContracts().add(def("CMBTEST B", 9102));
        context.getComboDetails().add(detail);

        ComboOrder order = new ComboOrder();
        order.addLeg(leg(9101, 1, '1'));
        order.addLeg(leg(9102, 2, '2'));
        // Ratios 1 and 2 share no factor, so validate passes before the order is loaded.
        order.validate();
        ComboDef combo = order.loadOrder(new OrderSpec("CMBTEST", "CBOE", ""), false);

        assertTrue(combo.isValid());
        ComboInfo info = order.getComboInfo();
        assertEquals(2, info.getSlotCount());
        // The slot keeps the ratio as a double, so the leg's 2 reads back as 2.0.
        assertEquals(2.0, order.getSlot(9102).getRatio());
        assertEquals('2', order.getSlot(9102).getSide());
        // The summary lists the leg conids in the order the legs were added.
        assertEquals("[9101, 9102]", info.getSummary().getConIds().toString());
        assertTrue(order.hasAllLegs());

        // Ratios 2 and 4 both divide by 2 to give 1:2, so validate throws, and its message carries
        // the localized Inter_Mkt_Ratio_Err text.
        ComboOrder unreduced = new ComboOrder();
        unreduced.addLeg(leg(9101, 2, '1'));
        unreduced.addLeg(leg(9102, 4, '2'));
        ValidationException e = assertThrows(ValidationException.class, unreduced::validate);
        assertTrue(e.getMessage().contains(ji18n.Language.get("Inter_Mkt_Ratio_Err")), e.getMessage());
    }

    @Test
    void smartComboOrderIsPlacedOnceItsLegsAreDefined() throws Exception {
        System.setProperty("settings.dir", Files.createTempDirectory("combo").toString());
        // The listener takes a free port, the peer connects to it, and accept returns the server
        // side; try-with-resources closes them in reverse order.
        try (ServerLogon logon = new ServerLogon("apicombo");
                ServerSocket listener = new ServerSocket(0);
                Socket peer = new Socket("localhost", listener.getLocalPort());
                Socket socket = listener.accept()) {
            ClientContext context = logon.connect();
            // A new ApiServer is made for the connection rather than the context's own.
            ClientConnection client = new ClientConnection(new ApiServer(), socket);
            OrderCreator creator = new OrderCreator();
            creator.setQuantity(3);
            PendingOrder order = new PendingOrder(creator);
            // Leg conids come from StubServer.contractId, so they match the definitions the
            // logged-on session can look up.
            order.addLeg(leg(StubServer.contractId("IBM"), 1, '1'));
            order.addLeg(leg(StubServer.contractId("MSFT"), 1, '2'));
            order.loadOrder(new OrderSpec("", "SMART", "CMBAPI"), false);

            SecDef bag = new SecDef("CMBAPI", 0, null, null, 0, '0', "SMART", false);
            bag.setConid(9300);
            bag.setSecType(Contract2.BAG);
            SecDefList defs = new SecDefList();
            defs.add(bag);
            // The same PendingOrder is passed twice because the processor's constructor takes it
            // in two roles.
            new ComboValidationProcessor(client, new RealTimeBarsRequest(client), order, order)
                    .process(new SecDefResponse("ECombo", defs), context, null);

            Cell placed = null;
            // The order is placed asynchronously, so the monitor is scanned every 50 ms for up to
            // 200 rounds, about ten seconds.
            for (int i = 0; i < 200 && placed == null; i++) {
                for (Cell cell : context.getOrderMonitor().getCells()) {
                    if (cell.getInstrument() != null && cell.getInstrument().getConid() == 9300) {
                        placed = cell;
                    }
                }
                Thread.sleep(50);
            }
            assertTrue(placed != null, "no order placed on the combo");
            // The placed quantity is the 3 set on the creator, not either leg's ratio.
            assertEquals(3.0, placed.getQuantity());
            // The combo still has two slots after placing.
            assertEquals(2, order.getComboInfo().getSlotCount());
            context.getOrderMonitor().remove(placed);
        }
    }

    @Test
    void spreadWithLimitPriceIsPlacedAtItsPrice() throws Exception {
        System.setProperty("settings.dir", Files.createTempDirectory("combo").toString());
        try (ServerLogon logon = new ServerLogon("apispread");
                ServerSocket listener = new ServerSocket(0);
                Socket peer = new Socket("localhost", listener.getLocalPort());
                Socket socket = listener.accept()) {
            ClientContext context = logon.connect();
            ComboDetail known = new ComboDetail(context.getSpreads().lookup("CBOE"), def("CMBSPRD", 9400));
            known.getContracts().add(def("CMBSPRD A", 9401));
            known.getContracts().add(def("CMBSPRD B", 9402));
            context.getComboDetails().add(known);
            OrderCreator creator = new OrderCreator();
            // The limit price of 1.25 goes in through the creator's attribute map, and the placed
            // order must carry it.
            creator.attributes().put(norrivio.attribs.holder.LimitPriceHolder.INSTANCE, 1.25);
            PendingOrder order = new PendingOrder(creator);
            order.addLeg(leg(9401, 1, '1'));
            order.addLeg(leg(9402, 1, '2'));
            order.loadOrder(new OrderSpec("CMBSPRD", "CBOE", ""), false);

            SecDef bag = def("CMBSPRD", 9400);
            bag.setSecType(Contract2.BAG);
            SecDefList defs = new SecDefList();
            defs.add(bag);
            ClientConnection client = new ClientConnection(new ApiServer(), socket);
            new ComboValidationProcessor(client, new RealTimeBarsRequest(client), order, order)
                    .process(new SecDefResponse("ECombo", defs), context, null);

            // This scan does not poll, so the spread's order must already be in the monitor when
            // process returns.
            Cell placed = null;
            for (Cell cell : context.getOrderMonitor().getCells()) {
                if (cell.getInstrument() != null && cell.getInstrument().getConid() == 9400) {
                    placed = cell;
                }
            }
            assertTrue(placed != null, "no order placed on the spread");
            assertEquals(1.25, placed.getLimitPrice());
            // The placed order is removed so the monitor does not carry it into later tests.
            context.getOrderMonitor().remove(placed);
        }
    }
}
