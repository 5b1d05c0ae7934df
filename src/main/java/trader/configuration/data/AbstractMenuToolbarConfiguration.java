package trader.configuration.data;

import java.util.ArrayList;
import java.util.List;

import jclient.ClientContext;

/**
 * A window configuration whose entries (menus, toolbars, buttons, columns) are built on first
 * demand by createElements, in the order they are added.
 */
public abstract class AbstractMenuToolbarConfiguration extends AbstractConfiguration implements IConfiguration {
    /**
     * Transient, so the elements are rebuilt by createElements rather than saved with the
     * configuration.
     */
    private final transient List<ConfigurableElement> elements = new ArrayList<>();

    public abstract void createElements();

    protected void addConfigurableElement(ConfigurableElement element) {
        elements.add(element);
    }

    public List<ConfigurableElement> getConfigurableElements() {
        // An empty list means the elements are not built yet. If createElements adds nothing, it
        // runs again on every call.
        if (elements.isEmpty())
            createElements();
        // The live list is returned, not a copy.
        return elements;
    }

    public ClientContext getClientContext() {
        return ClientContext.getInstance();
    }

    /**
     * A window owns its buttons panel unless a subclass shares another window's.
     */
    public boolean isButtonsOwner() {
        return true;
    }
}
