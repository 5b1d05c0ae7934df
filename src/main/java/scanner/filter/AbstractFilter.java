package scanner.filter;

import jxmlable.DontObfuscate;

import scanner.permission.ScannerAccessLevel;
import scanner.permission.ScannerPermission;

/**
 * A filter the scan parameters offer: its id and how far the user may use it ("access").
 */
public abstract class AbstractFilter implements DontObfuscate {
    private String m_id;
    private String m_access;

    public String getId() {
        return m_id;
    }

    public ScannerPermission getPermission() {
        // A new permission on every call; a missing or unknown access text gives the DEFAULT
        // level.
        return new ScannerPermission(ScannerAccessLevel.of(m_access));
    }

    /** the ids of the filter nodes this filter sets: its own */
    public java.util.List<String> getIds(scanner.ScanParameterResponse parameters) {
        // A one-element list that cannot be changed; callers must not add to it.
        return java.util.Collections.singletonList(m_id);
    }

    /** Takes the filter's value out of the advanced filter when the user may not filter by it. */
    public void applyTo(scanner.AdvancedFilter filter) {
        // Only a denied filter is cleared; a restricted one keeps its value.
        if (getPermission().getAccessLevel() == ScannerAccessLevel.DENIED) {
            filter.applyFilter(m_id, null);
        }
    }

    public scanner.permission.Restriction getRestriction() {
        return new scanner.permission.Restriction(ScannerAccessLevel.of(m_access));
    }

    /** the filter's label: its id */
    public String getLabel(boolean translated) {
        return m_id;
    }

    /** the keys of the advanced filter whose values depend on this filter: the ids it sets */
    public java.util.List getDependentKeys(scanner.ScanParameterResponse parameters) {
        // The list comes from getIds, so it cannot be changed either.
        return getIds(parameters);
    }
}
