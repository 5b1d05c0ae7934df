package jfix;

import java.util.HashSet;
import java.util.Set;

import trader.common.tag.Tag;

/**
 * A feature permission: one of three states, a tag, and an optional ";"-separated key list that is
 * parsed once at construction.
 */
public class Settings2
{
    private final AllowedFeatureStateEnum featureState;
    private final Tag tag;
    private final String keyString;
    private final Set keySet;

    public boolean isProhibited()
    {
        return featureState == AllowedFeatureStateEnum.PROHIBITED;
    }

    public boolean canSee()
    {
        return featureState == AllowedFeatureStateEnum.CAN_SEE;
    }

    public boolean canUse()
    {
        return featureState == AllowedFeatureStateEnum.CAN_USE;
    }

    /** the feature may be used */
    public boolean isPrimaryMode()
    {
        return canUse();
    }

    /** the feature is only shown, not usable */
    public boolean isSecondaryMode()
    {
        return canSee();
    }

    public Tag getTag()
    {
        return tag;
    }

    public String getKeyString()
    {
        return keyString;
    }

    public Set getKeySet()
    {
        return keySet;
    }

    public Settings2(AllowedFeatureStateEnum allowedfeaturestateenum, Tag featureTag)
    {
        // With no key list, keyString is null and keySet is empty.
        this(allowedfeaturestateenum, featureTag, null);
    }

    protected Settings2(AllowedFeatureStateEnum allowedfeaturestateenum, Tag featureTag, String s)
    {
        featureState = allowedfeaturestateenum;
        tag = featureTag;
        keyString = s;
        keySet = parseKeys(s);
    }

    // Splits a ";"-separated key list into a set.
    public static Set parseKeys(String s)
    {
        Set set = new HashSet();
        // Null or empty input gives an empty set, never null.
        if(!jutils.Log.isNotEmpty(s))
        {
            return set;
        }
        // split keeps leading and inner empty keys but drops trailing ones. "a;;b" gives
        // {"a","","b"}, and "a;b;" gives {"a","b"}. Duplicates collapse.
        String keys[] = s.split(";");
        int count = keys.length;
        int j = 0;
        while(j < count)
        {
            String key = keys[j];
            set.add(key);
            j++;
        }
        return set;
    }

    @Override
    public boolean equals(Object obj)
    {
        if(obj == null)
        {
            return false;
        }
        if(!(obj instanceof Settings2))
        {
            return false;
        }
        Settings2 settings2 = (Settings2)obj;
        // Equality uses only the feature state; tag and keys are ignored.
        return featureState == settings2.featureState;
    }

    @Override
    public int hashCode()
    {
        return featureState == null ? 0 : featureState.hashCode();
    }

    @Override
    public String toString()
    {
        StringBuilder stringbuilder = new StringBuilder();
        String s = "AllowedFeatureState: [";
        stringbuilder = stringbuilder.append(s).append(featureState);
        // Keys are printed only in the CAN_SEE state.
        s = canSee() ? ", keys {" + keyString + "}" : "";
        return stringbuilder.append(s).append("]").toString();
    }

    /** the feature may be used */
    public boolean isEnabled()
    {
        return canUse();
    }

    /** the company calendar's data is shown: the permission lets it be used */
    public boolean isCalendarDataEnabled()
    {
        return isEnabled();
    }

    /** the user may see the company calendar, or subscribe to it */
    public boolean hasCalendarAccess()
    {
        return !isProhibited();
    }

    /** the single sign-on services that give the feature: the permission's keys */
    public Set getSsoService()
    {
        return getKeySet();
    }

    /** the feature is not shown at all */
    public boolean isHidden()
    {
        return isProhibited();
    }
}
