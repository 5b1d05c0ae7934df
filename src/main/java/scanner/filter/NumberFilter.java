package scanner.filter;

/**
 * A filter of the scan parameters whose value is one number, such as a price bound (priceAbove,
 * priceBelow): the scanner's filter panel asks it in a field named after the filter.
 */
public class NumberFilter extends AbstractFilter {
}
