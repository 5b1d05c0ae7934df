package norrivio.attribs;

import norrivio.Attribute;

import trader.common.tag.Tag;

/**
 * Asks the exchange to add liquidity with the order; the order type gives the flag.
 */
public class AddLiquidity extends Attribute {

    /**
     * Attributes.setLiquidityFlag holds it only as true, and false removes it.
     */
    public static final AddLiquidity INSTANCE = new AddLiquidity();

    public AddLiquidity() {
        super(new Tag("AddLiquidity"));
    }
}
