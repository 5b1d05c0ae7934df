package feature.mdbuttons;

import jclient.record.AccessListener;

/**
 * A record of the market-data buttons that hears the access level of its item change.
 */
public interface AccessLevelListener<T> extends AccessListener<T> {
}
