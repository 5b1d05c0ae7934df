/*
 * Receives news output, either a collection of items or a single string.
 */
package feature.rss.newswire;

import java.util.Collection;

public interface NewsSink {

    public abstract void addItems(Collection collection);

    public abstract void addItem(String s);
}
