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
        return new ScannerPermission(ScannerAccessLevel.of(m_access));
    }
}
