package trader.alert.data;

/**
 * Marks the conditions of an alert as one group; it holds no test of its own and shows no text.
 */
public class GroupCondition extends Condition {
    public static final ConditionType TYPE = new ConditionType(2, "Group");

    public GroupCondition(AlertOwner owner) {
        super(owner, TYPE.getCode());
    }

    @Override
    public Condition copy() {
        GroupCondition copy = new GroupCondition(getOwner());
        // The connector is kept, although ClientService.isMet skips groups.
        copy.copyConnector(this);
        return copy;
    }

    @Override
    public void validate() {
        // a group has nothing to fill in
    }

    @Override
    public String toText() {
        // Empty text keeps ConditionList.getText from showing the group or its connector.
        return "";
    }

    @Override
    public String toXml() {
        return "<group/>";
    }
}
