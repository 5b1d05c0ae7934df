/*
 * Declares two String getters and two int constants: offset 6, width 8.
 */
package jfix;

public interface TextSource
{

    public static final int TAG_OFFSET = 6;

    public static final int TAG_WIDTH = 8;

    public abstract String getDescription();

    public abstract String getCallbackText();
}
