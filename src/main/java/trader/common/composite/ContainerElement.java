package trader.common.composite;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import belvalio.IContentProvider;

/**
 * A part of a composite window that holds other parts; the content providers bound to its view
 * give the contents the window saves for it.
 */
public class ContainerElement extends ComponentElement {
    private final List<IContentProvider> providers = new CopyOnWriteArrayList<IContentProvider>();

    public ContainerElement(String key, String name, String description) {
        super(key, name, description);
    }

    /** the providers bound to the element's view, in the order they were bound */
    public List<IContentProvider> getProviders() {
        return providers;
    }

    /**
     * The provider is added only once, so binding one that is already bound keeps the binding
     * order. The list copies on write, so a loop over it sees no change partway through.
     */
    public static void bindProvider(ContainerView view, IContentProvider provider) {
        if (!view.getElement().providers.contains(provider))
            view.getElement().providers.add(provider);
    }

    /**
     * Unbinding a provider that was never bound does nothing.
     */
    public static void unbindProvider(ContainerView view, IContentProvider provider) {
        view.getElement().providers.remove(provider);
    }
}
