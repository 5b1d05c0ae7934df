package optionmodel;

/**
 * What gives an instrument's top of book to its listeners (the instrument's option model).
 */
public interface TopProvider {
}
