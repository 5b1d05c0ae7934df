package jtable.overline;

/**
 * An overline type that makes its overlines from the data of a provider (ratings, events,
 * fundamentals, or none).
 */
public abstract class OverlineProvider extends BaseOverlineType {
}
