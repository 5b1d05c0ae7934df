/*
 * Formats AccountItem values by their description and any other object by toString; null throws
 * NullPointerException.
 */
package jalrotor;

import feature.configure.AccountItem;

final class ConfigItemFormatter implements ObjectFormatter
{
    public String format( Object o)
    {
        if( o instanceof AccountItem )
        {
            return ((AccountItem)o).getDescription();
        } else
        {
            return o.toString();
        }
    }
}
