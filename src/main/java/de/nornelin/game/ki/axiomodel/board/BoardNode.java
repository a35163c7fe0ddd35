package de.nornelin.game.ki.axiomodel.board;

import de.nornelin.game.ki.axiomodel.graph.Node;

/**
 * SKELETON.
 */
public class BoardNode implements Node<AxioNodeAttributes> {
	public BoardNode(int nodeId, AxioNodeAttributes attribute) {
	}

	public AxioNodeAttributes getAttribute() {
		throw new UnsupportedOperationException("not yet: Game rules of both variants and the computer players");
	}

	public Node<AxioNodeAttributes> changeAttribute(AxioNodeAttributes attribute) {
		throw new UnsupportedOperationException("not yet: Game rules of both variants and the computer players");
	}

	public int getNodeId() {
		throw new UnsupportedOperationException("not yet: Game rules of both variants and the computer players");
	}
}
