package belvalio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.LinkedHashMap;
import java.util.Map;

import feature.configupload.ConfigUpload;
import jutils.Log;

/**
 * The local ini file of the client: "[section]" lines, each followed by "key=value" lines. In
 * memory it is a map from section to that section's keys and values.
 */
public class IniFile {
	private static final String DEFAULT_NAME = "client.ini";

	private final Map<String, Map<String, String>> m_sections = new LinkedHashMap<String, Map<String, String>>();

	/** The ini file in the directory the client runs in */
	public static File getDefaultFile() {
		return new File(System.getProperty("user.dir"), DEFAULT_NAME);
	}

	/**
	 * Uses the local ini file for the configuration when configuring is allowed: its sections go
	 * into the upload's settings.
	 */
	public static void applyUpload(ConfigUpload upload, boolean configurationEnabled) {
		if (!configurationEnabled) {
			return;
		}
		IniFile ini = new IniFile();
		ini.load(getDefaultFile());
		upload.getSettings().putAll(ini.m_sections);
	}

	/** Reads the file; a missing file leaves the ini empty */
	public void load(File file) {
		if (!file.exists()) {
			return;
		}
		try (BufferedReader in = new BufferedReader(new FileReader(file))) {
			Map<String, String> section = null;
			for (String line; (line = in.readLine()) != null;) {
				line = line.trim();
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

	/** Writes the sections to the file */
	public void store(File file, Map<String, Map<String, String>> sections) {
		try (PrintWriter out = new PrintWriter(new FileWriter(file))) {
			for (Map.Entry<String, Map<String, String>> s : sections.entrySet()) {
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
}
