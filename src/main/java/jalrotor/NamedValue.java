package jalrotor;

public class NamedValue {
    /**
     * Shared instance with empty name and code; the public setters change it for every holder.
     */
    public static final NamedValue EMPTY = new NamedValue("", "");
    private String name;
    private String code;

    public void setName(String string) {
        name = string;
    }

    public void setCode(String string) {
        code = string;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public NamedValue(String string, String string2) {
        name = string;
        code = string2;
    }
}
