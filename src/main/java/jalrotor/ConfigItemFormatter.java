package jalrotor;

import feature.configure.AccountItem;

final class ConfigItemFormatter implements ObjectFormatter
{
    /**
     * An AccountItem shows its description and anything else its toString. A null object throws
     * NullPointerException.
     */
    public String format( Object o)
    {
        if( o instanceof AccountItem )
        {
            final AccountItem item = (AccountItem)o;
            final String description = item.getDescription();
            return description;
        } else
        {
            final String string = o.toString();
            return string;
        }
    }
}
