package trader.exercise;

import jclient.Instrument2;
import jclient.Position;

import jfix.ComboKey;

/**
 * Builds the combo key of a position: "contractId/[-]ratio,conId/-1", where the minus sign marks a sell.
 */
final class ComboKeyBuilder {
    private ComboKeyBuilder(final int _instNo) {
        final Position comboPosition = ComboFixOrderForOption.sharedClient().getPosition(_instNo);
        final Instrument2 comboInst = comboPosition.getInstrument();
        int contractId = comboPosition.getContract().getConid();
        int conId = comboInst.getConid();
        char traderAction = comboInst.getSide();
        if (ExerciseManager.ctrlFlag == 0) {
            traderAction = traderAction == '1' ? '\u0001' : '\0';
        }
        buy = (traderAction & 1) != 0;
        String buySell = buy ? "" : "-";
        int ratio = (int) comboInst.getRatio();
        String ratioSpec = (buySell + ratio);
        comboKey = new ComboKey(new StringBuilder().append(contractId).append("/").append(ratioSpec).append(",").append(conId).append("/")
                .append("-1").toString());
    }

    ComboKeyBuilder(final int _instNo, ComboFixPostProcessor unused) {
        this(_instNo);
    }

    static ComboKey getComboKey(ComboKeyBuilder builder) {
        return builder.comboKey;
    }

    private final ComboKey comboKey;

    static boolean isBuy(ComboKeyBuilder builder) {
        return builder.buy;
    }

    private final boolean buy;

}
