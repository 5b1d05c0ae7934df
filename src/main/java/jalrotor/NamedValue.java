/*
 * Mutable pair of a display name and a code, with EMPTY as a shared instance whose name and code
 * are both empty strings.
 */
package jalrotor;

public class NamedValue {
    public static final NamedValue EMPTY = new NamedValue("", "");
    private String name;
    private String code;

    public void setName(String value) {
        name = value;
    }

    public void setCode(String value) {
        code = value;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public NamedValue(String initialName, String initialCode) {
        name = initialName;
        code = initialCode;
    }
}
