/*
 * Persistable content of a newswire page: its text lines and its contracts mode.
 */
package feature.rss.newswire;

import jclient.Persistable;

import jutils.ArString;

public interface NewsContent extends Persistable {

    public abstract ArString getLines();

    public abstract NewsContractsMode getMode();
}
