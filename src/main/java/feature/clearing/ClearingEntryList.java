package feature.clearing;

import java.util.ArrayList;

/**
 * The clearing entries a collector gathered for a symbol.
 */
public class ClearingEntryList extends ArrayList<ClearingEntry> {
}
