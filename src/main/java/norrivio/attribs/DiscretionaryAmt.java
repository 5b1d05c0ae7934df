package norrivio.attribs;

import norrivio.Attribute;

import trader.common.tag.Tag;

/**
 * The amount below (buy) or above (sell) the limit price the order may still fill at.
 */
public class DiscretionaryAmt extends Attribute {

    /**
     * Instance shared by callers instead of each making their own.
     */
    public static final DiscretionaryAmt INSTANCE = new DiscretionaryAmt();

    public DiscretionaryAmt() {
        super(new Tag("Discretionary_Amt"));
    }
}
