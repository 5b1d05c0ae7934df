package portfolio.core;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * Loads the Risk Navigator's downloaded jars on top of the client's own classes.
 */
class RiskNavClassLoader extends URLClassLoader {

    RiskNavClassLoader(URL[] jars, ClassLoader parent) {
        // Lookups go to the parent first, so a class the client already has is taken from the
        // client, not from the jars.
        super(jars, parent);
    }
}
