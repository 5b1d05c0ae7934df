package trader.alert.data;

/**
 * The kind of an alert condition: its code, written under tag 6222, and its name.
 */
public final class ConditionType {
    private final int code;
    private final String name;

    public ConditionType(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return name;
    }
}
