package belvalio;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import jclient.ClientContext;
import jxmlable.DontObfuscate;
import jxmlable.XmlParser;

/**
 * The user's settings, read from ROOT.xml in the settings directory. Elements of the file set the
 * fields of the same name (see XmlParser).
 */
public class Settings implements DontObfuscate {
	/** Base name of the settings file and name of its root element */
	public static final String ROOT = "settings";

	private ToolbarSetting m_toolbar = new ToolbarSetting();
	private UpgradeHistory m_upgradeHistory = new UpgradeHistory();
	private SystemSettings m_system = new SystemSettings();
	private boolean m_outlineEnabled = true;
	private transient boolean m_dirty;
	private transient boolean m_loaded;

	/** Path of a file in the settings directory */
	public static String getFilePath(String name) {
		return new File(ClientContext.getInstance().getSettingsDir(), name).getPath();
	}

	/** Path of a named file the client keeps in the settings directory, such as "audit.xsl" */
	public static String getString(String name) {
		return getFilePath(name);
	}

	/**
	 * Reads the settings file of the context. False when there is none or it holds no settings.
	 */
	public boolean read(ClientContext context) throws SettingsParseException {
		File file = new File(context.getSettingsDir(), ROOT + ".xml");
		try (InputStream in = new FileInputStream(file)) {
			XmlParser.parse(this, in);
		} catch (FileNotFoundException e) {
			return false;
		} catch (Exception e) {
			throw new SettingsParseException(file + ": " + e.getMessage(), e);
		}
		m_loaded = true;
		m_dirty = false;
		return true;
	}

	public boolean isLoaded() {
		return m_loaded;
	}

	public boolean isDirty() {
		return m_dirty;
	}

	public void setDirty(boolean dirty) {
		m_dirty = dirty;
	}

	public ToolbarSetting getToolbarSetting() {
		return m_toolbar;
	}

	public ToolbarSetting getToolbarSettings() {
		return m_toolbar;
	}

	public UpgradeHistory getUpgradeHistory() {
		return m_upgradeHistory;
	}

	public SystemSettings getSystemSettings() {
		return m_system;
	}

	/** Whether buttons paint an outline */
	public boolean isOutlineEnabled() {
		return m_outlineEnabled;
	}
}
