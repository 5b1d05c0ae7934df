/*
 * TreeMap of NamedSymbolSet values keyed by NamedSymbolSet.labelOf. getOrCreate returns the set
 * already stored under a name, or builds and registers a new one. Instances can only be built
 * through the constructor that takes a Placeholder.
 */
package feature.rss.details;

import java.util.TreeMap;

class NameKeyedMap extends TreeMap
{

    private NameKeyedMap()
    {
    }

    NamedSymbolSet getOrCreate(String name)
    {
        if (NewsreadContentHolder.controlFlag == 0)
        {
            if (containsKey(name))
            {
                return (NamedSymbolSet)get(name);
            }
        }
        return register(new NamedSymbolSet(name));
    }

    NamedSymbolSet register(NamedSymbolSet set)
    {
        // Registering a set whose label is already present replaces the earlier entry.
        super.put(NamedSymbolSet.labelOf(set), set);
        return set;
    }

    NameKeyedMap(Placeholder marker)
    {
        this();
    }
}
