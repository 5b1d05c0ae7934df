/*
 * Holds an exchange name with a permission key and group that can be changed after construction.
 * isPermitted is true only when both are non-null and non-empty. The one-argument constructor uses
 * the name for both, so such an exchange counts as permitted whenever its name is non-empty.
 */
package jfix;

/**
 * An exchange of the session, with the market data permission it is given under.
 */
public class Exchange {
    private final String name;
    /**
     * Volatile so that a value set by one thread is seen by other threads calling isPermitted.
     */
    private volatile String permissionKey;
    private volatile String permissionGroup;

    public Exchange(String name) {
        this(name, name, name);
    }

    public Exchange(String name, String permissionKey, String permissionGroup) {
        this.name = name;
        this.permissionKey = permissionKey;
        this.permissionGroup = permissionGroup;
    }

    public String getName() {
        return name;
    }

    public String code() {
        return name;
    }

    public String getPermissionKey() {
        return permissionKey;
    }

    public void setPermissionKey(String key) {
        permissionKey = key;
    }

    public String getPermissionGroup() {
        return permissionGroup;
    }

    public void setPermissionGroup(String group) {
        permissionGroup = group;
    }

    /** the session holds market data permission for the exchange */
    public boolean isPermitted() {
        return permissionKey != null && permissionKey.length() > 0 && permissionGroup != null && permissionGroup.length() > 0;
    }

    @Override
    public String toString() {
        return name;
    }
}
