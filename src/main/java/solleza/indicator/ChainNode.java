package solleza.indicator;

/**
 * A node of the chain of indicators built on one another; its pending interest count stays 0
 * while no interest in a node's data is pending.
 */
class ChainNode {
	/**
	 * One count shared by all nodes, not kept per node.
	 */
	static int interestPending;

	private final String descriptorKey;
	private final LabelSource labelSource;

	ChainNode(String descriptorKey, LabelSource labelSource) {
		this.descriptorKey = descriptorKey;
		this.labelSource = labelSource;
	}

	/** the key of the node's indicator in the catalog */
	String getDescriptorKey() {
		return descriptorKey;
	}

	LabelSource getLabelSource() {
		return labelSource;
	}
}
