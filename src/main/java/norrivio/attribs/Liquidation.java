package norrivio.attribs;

import norrivio.Attribute;

import trader.common.tag.Tag;

/**
 * Marks an order placed by the broker to liquidate an account's position.
 */
public class Liquidation extends Attribute {

    /**
     * Instance shared by callers instead of each making their own.
     */
    public static final Liquidation INSTANCE = new Liquidation();

    public Liquidation() {
        super(new Tag("Liquidation"));
    }
}
