package jplugin;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

import jutils.Log;

/**
 * Loads the plug-in jars of the "plugins" folder in the directory the client runs in, so their
 * classes (such as chart indicators) can be found by name.
 */
public class PluginManager {
	public static final PluginManager INSTANCE = new PluginManager();

	private ClassLoader m_loader = PluginManager.class.getClassLoader();
	private boolean m_started;


	public synchronized void start() {
		// This runs once, and later calls keep the loader made the first time.
		if (m_started) {
			return;
		}
		m_started = true;
		// listFiles gives null when the folder is missing or unreadable, which counts as no
		// plug-ins.
		File[] jars = new File(System.getProperty("user.dir"), "plugins").listFiles(
				(dir, name) -> name.endsWith(".jar"));
		if (jars == null || jars.length == 0) {
			return;
		}
		List<URL> urls = new ArrayList<URL>();
		for (File jar : jars) {
			try {
				urls.add(jar.toURI().toURL());
			} catch (MalformedURLException e) {
				// A jar whose path cannot be made a URL is skipped, and the others still load.
				Log.warn("Bad plug-in path " + jar);
			}
		}
		// The client's loader is the parent, so a class found in both is taken from the client.
		m_loader = new URLClassLoader(urls.toArray(new URL[0]), m_loader);
		Log.info("Loaded " + urls.size() + " plug-in jar(s)");
	}

	private final jplugin.registry.IndicatorRegistry m_indicatorRegistry = new jplugin.registry.IndicatorRegistry();

	public static PluginManager getInstance() {
		return INSTANCE;
	}

	public jplugin.registry.IndicatorRegistry getIndicatorRegistry() {
		return m_indicatorRegistry;
	}

	/** Loads a class from the plug-ins or the client */
	public synchronized Class findClass(String name) throws ClassNotFoundException {
		// Before start this finds only the client's classes. Initialization is requested, so
		// static initializers run on first load.
		return Class.forName(name, true, m_loader);
	}
}
