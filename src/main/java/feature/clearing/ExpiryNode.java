package feature.clearing;

import java.util.ArrayList;

/**
 * The clearing entries a collector gathered for a symbol.
 */
public class ExpiryNode extends ArrayList<ClearingEntry> {
}
