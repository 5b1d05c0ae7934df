package feature.configure;

/**
 * A page of the configuration window as its panels see it: the node whose settings they edit,
 * named by its path in the window.
 */
public interface ConfigurationItem extends ConfigPage {

    /** the page's path in the window, the names of the nodes above it and its own joined by "/" */
    String getPath();
}
