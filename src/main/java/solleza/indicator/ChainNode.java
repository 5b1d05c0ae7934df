package solleza.indicator;

/**
 * A node of the chain of indicators built on one another; its pending interest count stays 0
 * while no interest in a node's data is pending.
 */
class ChainNode {
	static int interestPending;
}
