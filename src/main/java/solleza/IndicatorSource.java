package solleza;

import solleza.indicator.ArIndicatorDescriptor;

/**
 * Something a chart indicator is made from, which describes the indicator.
 */
public interface IndicatorSource {
    /**
     * Describes the indicator this source makes.
     */
    ArIndicatorDescriptor getDescriptor();
}
