/*
 * Base for one settings entry. A subclass builds a Swing component and moves values between it and
 * its settings through load, save and refresh. This class keeps the name and description read from
 * a tag, the application mode the entry needs, and an optional visibility condition that is
 * checked against the client's current selection. createAction wraps the entry and a configuration
 * in a settings-changed action made by the client's action factory.
 */
package trader.configuration.data;

import feature.selector.SelectionItem;

import javax.swing.JComponent;

import jclient.ApplicationMode;
import jclient.SettingsItem;
import jclient.ClientContext;

import belvalio.IContentProvider;

import trader.action.ConfigException;
import trader.action.ConfigureAction;
import trader.common.tag.Tag;

public abstract class ConfigurableElement implements SettingsItem {
    
    private final String name;
    private final String description;
    private final ApplicationMode mode;
    
    private final SelectionItem visibilityCondition;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public ApplicationMode requiredMode() {
        return mode;
    }

    abstract public JComponent createComponent(IContentProvider cp);
    
    /**
     * Ignores forModify and passes straight to createComponent; a subclass that needs a different
     * component for modifying overrides this.
     */
    public JComponent getComponent(IContentProvider cp, boolean forModify) {
    	return createComponent(cp);
    }
    
    abstract public void load(JComponent component);
    
    abstract public void save(JComponent component) throws ConfigException;
    abstract public void refresh(JComponent component);

    /**
     * Name and description are copied out of the tag here, so the entry keeps the text the tag had
     * at construction.
     */
    public ConfigurableElement(Tag tag, SelectionItem visibilityCondition, ApplicationMode mode) {
        this.name = tag.getName();
        this.visibilityCondition = visibilityCondition;
        this.description = tag.getDescription();
        this.mode = mode;
    }

    public ConfigurableElement(Tag tag, ApplicationMode mode) {
        this( tag, null, mode);
    }

    public boolean isEnabled() {
        return true;
    }
    
    public ConfigureAction createAction( IConfiguration config){
        return ClientContext.getInstance().getActionFactory().create( 
                new SettingsChangedAction( this, config), 
                null);
    }

    /**
     * With no condition the entry is always visible; otherwise it is shown only while the client's
     * selection contains that condition.
     */
    public boolean isVisible() {
        return ( null == visibilityCondition)
        ||
        ClientContext.getInstance().getSelection().contains( visibilityCondition);
    }
}
