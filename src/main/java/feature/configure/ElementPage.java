package feature.configure;

import javax.swing.JComponent;

import belvalio.IContentProvider;

import jutils.Log;

import trader.action.ConfigException;
import trader.configuration.data.ConfigurableElement;

/**
 * A page of the configuration window made of a settings element: the element builds the page's
 * component for the window it edits, loads it and saves it on apply.
 */
public class ElementPage implements ConfigPage {
    private final ConfigurableElement element;
    private final JComponent component;

    public ElementPage(ConfigurableElement element, IContentProvider provider) {
        this.element = element;
        // Built once; load and save then work on this same component for the whole life of the
        // page.
        this.component = element.createComponent(provider);
    }

    public JComponent getComponent() {
        return component;
    }

    public void load() {
        element.load(component);
    }

    public void apply() {
        try {
            element.save(component);
        } catch (ConfigException e) {
            // A failed save is only logged; the dialog goes on to the remaining pages and still
            // closes on OK.
            Log.error("cannot apply " + element.getName(), e);
        }
    }
}
