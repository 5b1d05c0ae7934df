package norrivio.attribs.combo;

import feature.selector.SelectorTypes;

import norrivio.BooleanAttribute;

import trader.common.tag.Tag;

/**
 * Combo attribute of a dynamic combo: once a leg is filled, the order does not leg into the next
 * one on its own.
 */
public class DontLeginNext extends BooleanAttribute {
	/**
	 * Must stay above instance, because the constructor reads tag, which would otherwise still be
	 * null.
	 */
	public final static Tag tag = new Tag("Dont_legin_next");
	public final static DontLeginNext instance = new DontLeginNext();

	public DontLeginNext() {
		super(-1, "DONTLEGIN", SelectorTypes.COMBO, -1, "", tag);
	}
}
