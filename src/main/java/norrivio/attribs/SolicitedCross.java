/*
 * Defines the solicited-cross marker attribute, shared through a single instance keyed by its tag.
 */
package norrivio.attribs;

import norrivio.Attribute;

import trader.common.tag.Tag;

/**
 * Marks a cross order as solicited.
 */
public class SolicitedCross extends Attribute {

    public static final SolicitedCross INSTANCE = new SolicitedCross();

    public SolicitedCross() {
        super(new Tag("Solicited_order"));
    }
}
