package solleza.indicator;

/**
 * The catalog of the indicators a chart can add; handed to the chart settings loader and the
 * indicator settings panel.
 */
public class ArIndicatorDescriptor {
}
