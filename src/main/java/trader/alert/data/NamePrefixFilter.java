/*
 * Accepts alerts whose non-empty name starts with the given prefix, compared case-sensitively;
 * withUniqueSuffix uses it to find existing numbered names.
 */
package trader.alert.data;

import jutils.Log;

class NamePrefixFilter implements AlertFilter {

    private final String prefix;

    NamePrefixFilter(String s) {
        prefix = s;
    }

    public boolean matches(AlertDefinition node) {
        if (!Log.isNotEmpty(node.getName()))
            return false;
        return node.getName().startsWith(prefix);
    }
}
