package de.nornelin.game.ki.axiomodel.board;

import de.nornelin.game.ki.axiomodel.graph.Node;

/**
 * An immutable cell of a board; the id is its index in the board's flat node list.
 */
public class BoardNode implements Node<AxioNodeAttributes> {
	private final int nodeId;
	private final AxioNodeAttributes attribute;

	public BoardNode(int nodeId, AxioNodeAttributes attribute) {
		this.nodeId = nodeId;
		this.attribute = attribute;
	}

	public AxioNodeAttributes getAttribute() {
		return attribute;
	}

	public Node<AxioNodeAttributes> changeAttribute(AxioNodeAttributes attribute) {
		return new BoardNode(nodeId, attribute);
	}

	public int getNodeId() {
		return nodeId;
	}
}
