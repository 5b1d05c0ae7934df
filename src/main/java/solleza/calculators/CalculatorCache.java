package solleza.calculators;

import java.util.HashMap;

/**
 * The calculators of a chart by the key of what they compute, kept while the chart's data stays.
 */
public class CalculatorCache extends HashMap<Object, Calculator> {
}
