package norrivio.attribs;

import feature.selector.SelectorTypes;

import jfix.FixTriggerMethod;

import norrivio.Attribute;

import trader.common.tag.DefaultLocationTag;

/**
 * What triggers the order's stop (FIX 6238, the method's code): one of FixTriggerMethod.
 */
public class TriggerMethod extends Attribute {

	public static final TriggerMethod ATTRIBUTE = new TriggerMethod();

	public TriggerMethod() {
		// Sent under FIX tag 6238 with the name TRIGGER.
		super(6238, "TRIGGER", SelectorTypes.GENERAL, -1, "", DefaultLocationTag.TRIGGER_METHOD);
	}

	@Override
	public Object[] getChoices() {
		// Offers every FixTriggerMethod constant, in declaration order.
		return FixTriggerMethod.values();
	}
}
