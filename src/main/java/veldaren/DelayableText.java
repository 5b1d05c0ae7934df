/*
 * Holds an instrument's converted descriptor text and a delayed flag. Equality and hashing use
 * only the text, so two values with the same text and different flags are equal and collapse into
 * one entry in a hash set.
 */
package veldaren;

import jclient.Instrument2;

/**
 * text of an instrument together with a delayed flag
 */
class DelayableText {
    private final String text;
    private final boolean delayed;

    public String getText() {
        return text;
    }

    public boolean isDelayed() {
        return delayed;
    }

    private DelayableText(Instrument2 instrument, boolean delayed) {
        this.text = jfix.TextConverter.convert(InstrumentDescriptor.getDescriptor(instrument));
        this.delayed = delayed;
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return (this == obj) ||
               ((obj instanceof DelayableText) && text.equals(((DelayableText)obj).text));
    }

    @Override
    public String toString() {
        // The text alone when not delayed, or the text followed by " delayed" when it is.
        return new StringBuilder()
               .append(text)
               .append(delayed ? " delayed" : "")
               .toString();
    }

}
