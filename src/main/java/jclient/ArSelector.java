package jclient;

/**
 * Picks the account a chart's orders and positions are of; a chart without one is of the
 * session's account. The chart settings hold it.
 */
public class ArSelector {
}
