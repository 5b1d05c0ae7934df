/*
 * Named option whose display text is the name followed by its localized description, looked up
 * once at construction under the key name + "_desc". Equality and ordering compare only the name,
 * so two options with different labels but the same name are equal.
 */
package feature.oats.data;

import ji18n.Language;

public class LocalizedOption implements Comparable {
    private final String name;
    private final String label;

    public String getName() {
        return this.name;
    }

    public LocalizedOption(String str) {
        this.name = str;
        this.label = str + " (" + Language.getText(str + "_desc") + ")";
    }

    public String toString() {
        return this.label;
    }

    public boolean equals(Object obj) {
        return obj.getClass() != this.getClass()?false:(((LocalizedOption)obj).name.equals(this.name));
    }

    public int compareByName(LocalizedOption other) {
        return this.name.compareTo(other.name);
    }

    public int compareTo(Object object) {
        LocalizedOption that = (LocalizedOption)object;
        return this.compareByName(that);
    }
}
