/*
 * Contract for a news view held by NewsController. A panel carries a NewsAggregator query and
 * exposes a Swing component with a title and key. It goes through display, activation, detachment
 * and destruction, and publishes changes to named properties through property change listeners.
 */
package feature.rss.browser;

import feature.rss.NewsAggregator;

import java.awt.Font;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.JComponent;

import feature.rss.newswire.NewsContent;
import jclient.Instrument2;

public interface NewsPanel {
    NewsAggregator getQuery();
    void setQuery(NewsAggregator query);
    JComponent getComponent();
    String getTitle();
    String getKey();

    void setActive(boolean active);
    void setFont(Font font);

    List getSymbols();

    void setContracts(Instrument2 contracts[]);
    NewsContent getContent();

    void onDetached();
    void onDisplayed();
    void onActivate();
    void destroy();
    
    void removePropertyChangeListener(String property, PropertyChangeListener listener);
    PropertyChangeListener [] getPropertyChangeListeners(String property);
    void addPropertyChangeListener(String property, PropertyChangeListener listener);

    /**
     * Property name under which listeners can register for title changes.
     */
    static final String TITLE_PROPERTY_NAME = "TITLE_PROPERTY";
    
    /**
     * updateWithSet copies this value into the options of the next query it builds.
     */
    long getTimestamp();
}
