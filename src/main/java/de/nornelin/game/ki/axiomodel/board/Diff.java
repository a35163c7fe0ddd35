package de.nornelin.game.ki.axiomodel.board;

import de.nornelin.game.ki.axiomodel.graph.Node;

import java.util.Map;

/**
 * SKELETON.
 */
public class Diff {
	public Map<NodePosition, Node<AxioNodeAttributes>> diffMap;

	public Diff(Node<AxioNodeAttributes> center, Node<AxioNodeAttributes> neighbour) {
		throw new UnsupportedOperationException("not yet: Game rules of both variants and the computer players");
	}

	public Diff(Node<AxioNodeAttributes> center, Node<AxioNodeAttributes> neighbour, Diff previous) {
		throw new UnsupportedOperationException("not yet: Game rules of both variants and the computer players");
	}

	public Node<AxioNodeAttributes> chooseNode(Node<AxioNodeAttributes> node) {
		throw new UnsupportedOperationException("not yet: Game rules of both variants and the computer players");
	}

	public boolean contains(NodePosition position) {
		throw new UnsupportedOperationException("not yet: Game rules of both variants and the computer players");
	}

	public Node<AxioNodeAttributes> getNode(NodePosition position) {
		throw new UnsupportedOperationException("not yet: Game rules of both variants and the computer players");
	}
}
