/*
 * Keeps window configurations in a WindowConfigurationMap looked up by primary and secondary name,
 * along with a version and a z-order string. Most accessors and both iterators call ensureMap
 * first, which creates the map on first use; lookups either only fetch or fetch and create.
 * Settings from another instance are added with putAll after an optional name-collision report.
 * Copies are made through an XML round trip, and a copy through Java serialization is also
 * offered.
 */
package belvalio;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Set;

import talrenex.ExecTableColumnCollection.WinType;

import jutils.Log;

import jxmlable.DontObfuscate;
import jxmlable.XmlGenerator;
import jxmlable.XmlParser;

public class WindowsSettings implements DontObfuscate {
    private WindowsSettingsVersion m_version;

    WindowConfigurationMap m_settingsMap;

    private String m_windowsZOrder;

    public String getWindowsZOrder() {
        return m_windowsZOrder;
    }

    public void setVersion(WindowsSettingsVersion version) {
        this.m_version = version;
    }

    public void setWindowsZOrder(String value) {
        this.m_windowsZOrder = value;
    }

    /**
     * getWindow creates the "Execution Window" entry if it is missing, and getContentOfType makes
     * its single content an ExecutionContent, which is then marked MAIN_WIN.
     */
    public void initializeExecutionWindow() {

        ((ExecutionContent) getWindow("Execution Window").getContentOfType(ExecutionContent.class))
                .setWinType(WinType.MAIN_WIN);

        if (m_settingsMap == null) {
            return;
        }

        for (Enumeration e = m_settingsMap.keys(); e.hasMoreElements();) {
            WindowConfiguration wp = m_settingsMap.get(e.nextElement());

            // Every content of every window gets initialize, the execution window's included.
            for (int i = 0, len = wp.getContentCount(); i < len; i++) {
                wp.getContent(i).initialize();
            }
        }
    }

    public WindowsSettingsVersion getVersion() {
        // A missing version is replaced by a new default one, which is kept, so later calls return
        // the same object.
        if (m_version == null) {
            m_version = new WindowsSettingsVersion();
        }
        return m_version;
    }

    public void merge(WindowsSettings other) {
        merge(other, false);
    }

    /** Takes the other settings' windows in, once both maps exist. */
    public void attach(WindowsSettings other) {
        ensureMap();
        other.ensureMap();
        merge(other);
    }

    public void merge(WindowsSettings other, boolean skipCheck) {
        ensureMap();
        other.ensureMap();
        if (!skipCheck) {
            // Collisions are only reported; the entries are still copied below, and skipCheck
            // skips even the report.
            checkNameCollisions(other);
        }
        this.m_settingsMap.putAll(other.m_settingsMap);
    }

    public void checkNameCollisions(WindowsSettings other) {
        final Set keySet = this.m_settingsMap.keySet();
        // Each key of this map that other also holds produces one error report, listing both maps
        // in full.
        for (final Iterator it = keySet.iterator(); it.hasNext();) {
            final Object key = it.next();
            if (other.m_settingsMap.containsKey(key)) {
                Log.reportError("name collide ["
                        + key + ", " + "map [" + this.m_settingsMap + "], " + "other [" + other.m_settingsMap + "]");
            }
        }
    }

    public WindowConfiguration getWindow(String namePrimary) {
        return getOrCreateWindow(namePrimary, null);
    }

    public WindowConfiguration getOrCreateWindow(String namePrimary, String nameSecondary) {
        WindowConfiguration ret = null;

        ensureMap();
        // A missing window is created and stored through addWindow, which keeps it only when
        // Log.isNotEmpty accepts the primary name; otherwise the new configuration is returned
        // without being stored.
        Object o = m_settingsMap.lookup(namePrimary, nameSecondary);
        if (o instanceof WindowConfiguration) {
            ret = (WindowConfiguration) o;
        } else {
            ret = new WindowConfiguration(namePrimary, nameSecondary);
            addWindow(ret);
        }
        return ret;
    }

    public WindowConfiguration findWindow(String namePrimary, String nameSecondary) {
        WindowConfiguration ret = null;

        ensureMap();
        // Same lookup as getOrCreateWindow, but a missing window gives null and nothing is
        // created.
        Object o = m_settingsMap.lookup(namePrimary, nameSecondary);
        if (o instanceof WindowConfiguration) {
            ret = (WindowConfiguration) o;
        }
        return ret;
    }

    public boolean hasWindow(String namePrimary) {
        return hasWindow(namePrimary, null);
    }

    public boolean hasWindow(String namePrimary, String nameSecondary) {
        ensureMap();
        return m_settingsMap.containsWindow(namePrimary, nameSecondary);
    }

    public WindowConfiguration addWindow(WindowConfiguration wp) {
        WindowConfiguration ret = null;

        ensureMap();
        if (null != wp && Log.isNotEmpty(wp.getNamePrimary())) {
            ret = m_settingsMap.putWindow(wp.getNamePrimary(), wp.getNameSecondary(), wp);
        } else {
            Log.warn("incorrect windowConfiguration [" + wp + "]");
        }
        return ret;
    }

    public WindowConfiguration removeWindow(WindowConfiguration wp) {
        WindowConfiguration ret = null;

        ensureMap();
        if (null != wp && Log.isNotEmpty(wp.getNamePrimary())) {
            // The key is built from both names, so a window stored under a secondary name is
            // removed only when wp carries that same name.
            String key = WindowConfigurationMap.makeKey(wp.getNamePrimary(), wp.getNameSecondary());

            ret = m_settingsMap.remove(key);
        } else {
            Log.warn("failed to remove incorrect windowConfiguration [" + wp + "]");
        }
        return ret;
    }

    /** Keeps the window under its names, as addWindow does. */
    public WindowConfiguration add(WindowConfiguration wp) {
        return addWindow(wp);
    }

    public WindowConfiguration remove(WindowConfiguration wp) {
        return removeWindow(wp);
    }

    public WindowConfiguration removeWindowByName(String key) {
        // The key is used as given and ensureMap is not called, so the map must already exist.
        return m_settingsMap.remove(key);
    }

    static String toKey(String s) {
        // For example "Order Book" becomes "order_book"; null or an empty string gives an empty
        // string.
        return ((null != s) && (s.length() > 0)) ? s.toLowerCase().replace(' ', '_') : "";
    }

    void ensureMap() {
        if (null == m_settingsMap) {
            m_settingsMap = new WindowConfigurationMap();
        }
    }

    public Iterator visibleWindows() {
        return new VisibleIter(this);
    }

    public Iterator visibleWindowsNamed(String namePrimary) {
        return new VisibleNamedIter(this, namePrimary);
    }

    public WindowsSettings deepCopy() {
        try {
            Object settings = WindowsSettings.xmlCopyInto(this, new WindowsSettings());
            if (settings instanceof WindowsSettings) {
                return (WindowsSettings) settings;

            }
        } catch (Exception x) {
            Log.logError("Error performing a deepcopy of WindowsSettings", x);
        }
        // When the XML copy throws or yields something else, a new instance with no windows and
        // only the same version object is returned.
        WindowsSettings ws = new WindowsSettings();

        ws.setVersion(m_version);
        return ws;
    }

    public static Object xmlCopyInto(Object toCopy, Object dest) {
        // Only what XmlGenerator writes for toCopy reaches dest, since dest is filled by parsing
        // that XML.
        String xml = XmlGenerator.getXml(toCopy, XmlGenerator.NEW_HEADER);

        return XmlParser.parseInto(xml, dest);

    }

    public static Object serializedCopy(Object toCopy) {
        Object result = null;
        // toCopy and everything it reaches must be Serializable; any failure is logged and null
        // returned.
        try {
            ByteArrayOutputStream baos;
            baos = new ByteArrayOutputStream();
            ObjectOutputStream oos;
            oos = new ObjectOutputStream(baos);
            oos.writeObject(toCopy);
            ByteArrayInputStream bais;
            bais = new ByteArrayInputStream(baos.toByteArray());
            ObjectInputStream ois;
            ois = new ObjectInputStream(bais);
            result = ois.readObject();
        } catch (Exception x) {
            Log.logException(x);
        }
        return result;
    }

    public String toString() {
        return "WindowsSettings: " + "m_version [" + m_version + "] " + "m_settingsMap [" + m_settingsMap + "]";
    }

    /** Drops the windows that are neither restored nor hold any content */
    public void cleanUp() {
        ensureMap();
        for (Iterator it = m_settingsMap.values().iterator(); it.hasNext();) {
            WindowConfiguration wp = (WindowConfiguration) it.next();
            // getContentCount creates an empty content list for windows that had none.
            if (!wp.isRestoreWindow() && wp.getContentCount() == 0) {
                it.remove();
            }
        }
    }

    public boolean isNotEmpty() {
        // A map that was never created counts as empty and is not created here.
        return m_settingsMap == null ? false : m_settingsMap.size() > 0;
    }
}
