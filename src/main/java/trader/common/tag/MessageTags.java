package trader.common.tag;

/**
 * Language tags of the messages that describe an economic value rule's conversion.
 */
public class MessageTags extends Tag {
    public static final MessageTags INVALID_RULE = new MessageTags("Invalid_Value_Rule");
    public static final MessageTags RULE_VALUE = new MessageTags("Value_Rule_Value");
    public static final MessageTags RULE_FAILED = new MessageTags("Value_Rule_Failed");

    /**
     * Public, so rule messages beyond these three can be made from any name.
     */
    public MessageTags(String name) {
        super(name);
    }
}
