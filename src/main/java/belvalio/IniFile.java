package belvalio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;

import feature.configupload.ConfigUpload;
import jutils.Log;

/**
 * The local ini file of the client: "[section]" lines, each followed by "key=value" lines. As
 * properties, a value is named "section.key".
 */
public class IniFile {
	private static final String DEFAULT_NAME = "client.ini";

	/**
	 * Linked maps keep sections and keys in the order they were read or added, and the upload sees
	 * them in that order.
	 */
	private final Map<String, Map<String, String>> m_sections = new LinkedHashMap<String, Map<String, String>>();

	/** The ini file in the directory the client runs in */
	public static File getDefaultFile() {
		// The file is resolved against the working directory at the time of the call.
		return new File(System.getProperty("user.dir"), DEFAULT_NAME);
	}

	/** The local ini file, read */
	public static IniFile getDefault() {
		IniFile ini = new IniFile();
		ini.load(getDefaultFile());
		return ini;
	}

	/** Whether the ini asks for the system's window title bars: useOSTitlePane=true in [General] */
	public static boolean isUseOSTitlePane(IniFile ini) {
		Map<String, String> general = ini.m_sections.get("General");
		// Only "true", in any case, counts. A missing section or key gives false.
		return general != null && Boolean.parseBoolean(general.get("useOSTitlePane"));
	}

	/**
	 * Uses the local ini file for the configuration when configuring is allowed: its values go
	 * into the upload's settings.
	 */
	public static void applyUpload(ConfigUpload upload, boolean configurationEnabled) {
		// When configuring is not allowed, the file is not even read.
		if (!configurationEnabled) {
			return;
		}
		IniFile ini = new IniFile();
		ini.load(getDefaultFile());
		for (Map.Entry<String, Map<String, String>> s : ini.m_sections.entrySet()) {
			for (Map.Entry<String, String> e : s.getValue().entrySet()) {
				// Each value becomes "section.key"; for example, useOSTitlePane under [General]
				// becomes "General.useOSTitlePane".
				upload.getSettings().setProperty(s.getKey() + "." + e.getKey(), e.getValue());
			}
		}
	}

	/** Sets a value of a section; the section is made when it has none */
	public void setString(String section, String key, String value) {
		Map<String, String> values = m_sections.get(section);
		if (values == null) {
			values = new LinkedHashMap<String, String>();
			m_sections.put(section, values);
		}
		values.put(key, value);
	}

	public void setInt(String section, String key, int value) {
		setString(section, key, Integer.toString(value));
	}

	public void setBoolean(String section, String key, boolean value) {
		setString(section, key, Boolean.toString(value));
	}

	/** Reads the file; a missing file leaves the ini empty */
	public void load(File file) {
		if (!file.exists()) {
			return;
		}
		// FileReader reads the file in the platform's default charset.
		try (BufferedReader in = new BufferedReader(new FileReader(file))) {
			Map<String, String> section = null;
			for (String line; (line = in.readLine()) != null;) {
				line = line.trim();
				// Each header starts a new map. A header that repeats replaces the earlier
				// section's values instead of adding to them.
				if (line.startsWith("[") && line.endsWith("]")) {
					section = new LinkedHashMap<String, String>();
					m_sections.put(line.substring(1, line.length() - 1), section);
				} else if (section != null && line.indexOf('=') > 0) {
					int eq = line.indexOf('=');
					section.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
				}
			}
		} catch (IOException e) {
			Log.error("Error reading " + file, e);
		}
	}

	/** Writes the settings to the file, grouped by section; a name without a section goes to [General] */
	public void store(File file, Properties settings) {
		// Anything loaded or set before is dropped, so the file holds only the given settings.
		m_sections.clear();
		// The TreeSet sorts the names, so sections and keys are written in alphabetical order.
		for (String name : new TreeSet<String>(settings.stringPropertyNames())) {
			int dot = name.indexOf('.');
			// The split is at the first dot, so "General.x.y" gives section General and key "x.y".
			// A name that has no dot, or starts with one, goes to General.
			String section = dot > 0 ? name.substring(0, dot) : "General";
			Map<String, String> values = m_sections.get(section);
			if (values == null) {
				values = new LinkedHashMap<String, String>();
				m_sections.put(section, values);
			}
			// When there is no dot, dot is -1 and substring(0) keeps the whole name as the key.
			values.put(name.substring(dot + 1), settings.getProperty(name));
		}
		try (PrintWriter out = new PrintWriter(new FileWriter(file))) {
			for (Map.Entry<String, Map<String, String>> s : m_sections.entrySet()) {
				out.println("[" + s.getKey() + "]");
				for (Map.Entry<String, String> e : s.getValue().entrySet()) {
					out.println(e.getKey() + "=" + e.getValue());
				}
				out.println();
			}
		} catch (IOException e) {
			Log.error("Error writing " + file, e);
		}
	}

	/** The value of the key in the section of the local ini file, or the default */
	public static String getString(String section, String key, String defaultValue) {
		// The file is read again on every call.
		Map<String, String> values = getDefault().m_sections.get(section);
		String value = values == null ? null : values.get(key);
		return value == null ? defaultValue : value;
	}
}
