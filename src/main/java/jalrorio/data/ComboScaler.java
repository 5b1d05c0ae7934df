package jalrorio.data;

import java.math.BigInteger;

import jfix.ComboDefinition;
import scanner.Leg;
import scanner.LegList;

/**
 * Brings a combo to its smallest ratios: every leg ratio is divided by their greatest common
 * divisor, which the combo keeps as its factor (2 x "1,2;2,-4" is "1,1;2,-2").
 */
public class ComboScaler {
    public static void scale(ComboDefinition combo) {
        LegList legs = new LegList(combo.toString());
        // gcd(0, n) is |n|, so starting at zero takes the first ratio as it is, and negative
        // ratios still give a positive divisor.
        BigInteger gcd = BigInteger.ZERO;
        for (Leg leg : legs) {
            gcd = gcd.gcd(BigInteger.valueOf(leg.getRatio()));
        }
        int divisor = gcd.intValue();
        // A divisor of 1, or of 0 when there are no legs or all ratios are 0, leaves the combo
        // unchanged.
        if (divisor > 1) {
            LegList scaled = new LegList("");
            for (Leg leg : legs) {
                scaled.add(new Leg(leg.getConid(), leg.getRatio() / divisor));
            }
            combo.scale(scaled.toString(), divisor);
        }
    }
}
