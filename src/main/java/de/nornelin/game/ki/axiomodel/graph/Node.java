/*
 * A graph node: an integer id and an attribute of type T.
 */
package de.nornelin.game.ki.axiomodel.graph;

public interface Node<T> {
	T getAttribute();

	Node<T> changeAttribute(T attribute);

	int getNodeId();
}
