package jtable.overline;

/**
 * The base of the overline types: the market data buttons and the overline providers.
 */
public abstract class BaseOverlineType implements OverlineType {
}
