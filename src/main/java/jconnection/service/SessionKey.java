package jconnection.service;

/**
 * Names one data farm session: the farm's name, as the routing table and the farm's
 * authentication messages give it. Two keys of the same name stand for the same farm.
 */
public final class SessionKey {
    private final String name;

    public SessionKey(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean equals(Object other) {
        // Keys compare by name, case-sensitively. A null name makes equals and hashCode throw.
        return other instanceof SessionKey && ((SessionKey) other).name.equals(name);
    }

    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return name;
    }
}
