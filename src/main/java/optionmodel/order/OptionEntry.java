package optionmodel.order;

import jfix.Contract2;

import jsecdef.SecDef;

/**
 * An entry of the option model: a contract as its definition gives it (an index, or one option of
 * its chain), known by its contract id. Entries sort by expiry, strike and right (puts first), so a
 * chain lists in the order it is shown.
 */
class OptionEntry implements Comparable<OptionEntry> {
    /** no entry: what the cache gives for an id it does not hold */
    static final OptionEntry NONE = new OptionEntry(SecDef.EMPTY);

    private final SecDef definition;

    /**
     * The definition is kept as given; every accessor reads its fields on each call.
     */
    OptionEntry(SecDef definition) {
        this.definition = definition;
    }

    SecDef definition() {
        return definition;
    }

    int id() {
        return definition.getConid();
    }

    String symbol() {
        return definition.getSymbol();
    }

    Contract2 secType() {
        return definition.getSecType();
    }

    String exchange() {
        return definition.getExchange();
    }

    double multiplier() {
        return definition.getMultiplier();
    }

    public int compareTo(OptionEntry other) {
        // Expiries compare as text, character by character, so they sort in time order only when
        // all are written in the same fixed-width form.
        int c = String.valueOf(definition.getExpiry()).compareTo(String.valueOf(other.definition.getExpiry()));
        if (c == 0) {
            c = Double.compare(definition.getStrike(), other.definition.getStrike());
        }
        if (c == 0) {
            c = Character.compare(definition.getRight(), other.definition.getRight());
        }
        // The contract id breaks any remaining tie, so the result is 0 only for equal ids, which
        // keeps the order consistent with equals.
        return c != 0 ? c : Integer.compare(id(), other.id());
    }

    @Override
    public boolean equals(Object other) {
        // Equality rests on the contract id alone; every other field of the definition is ignored.
        return other instanceof OptionEntry && ((OptionEntry) other).id() == id();
    }

    @Override
    public int hashCode() {
        // Matches equals: equal ids always give equal hashes.
        return id();
    }

    @Override
    public String toString() {
        return symbol() + " " + definition.getDetails();
    }
}
