package jclient;

/**
 * What holds the positions of a portfolio (the Portfolio itself).
 */
public interface PortfolioProvider {
}
