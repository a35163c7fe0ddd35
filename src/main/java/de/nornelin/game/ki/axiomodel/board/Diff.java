package de.nornelin.game.ki.axiomodel.board;

import de.nornelin.game.ki.axiomodel.graph.Node;

import java.util.HashMap;
import java.util.Map;

/**
 * The nodes changed since the seed board, by position; a Diff holds the changes of the earlier
 * Diffs too.
 */
public class Diff {
	public final Map<NodePosition, Node<AxioNodeAttributes>> diffMap;

	public Diff(Node<AxioNodeAttributes> center, Node<AxioNodeAttributes> neighbour) {
		this(center, neighbour, null);
	}

	public Diff(Node<AxioNodeAttributes> center, Node<AxioNodeAttributes> neighbour, Diff previous) {
		diffMap = previous == null ? new HashMap<>() : new HashMap<>(previous.diffMap);
		diffMap.put(center.getAttribute().position, center);
		diffMap.put(neighbour.getAttribute().position, neighbour);
	}

	// the changed node for node's position, else node
	public Node<AxioNodeAttributes> chooseNode(Node<AxioNodeAttributes> node) {
		return diffMap.getOrDefault(node.getAttribute().position, node);
	}

	public boolean contains(NodePosition position) {
		return diffMap.containsKey(position);
	}

	public Node<AxioNodeAttributes> getNode(NodePosition position) {
		return diffMap.get(position);
	}
}
