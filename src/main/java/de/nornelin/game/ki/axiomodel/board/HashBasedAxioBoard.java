/*
 * Represents a board as one unmodifiable position-to-node map, shared by the first board and every
 * board derived from it. Each later board layers a Diff of recolored nodes over that map.
 * generateBoardAfterTurn recolors the turn's two positions and builds a new Diff, which is also
 * given the previous Diff once one exists. Reads look in the Diff first and fall back to the
 * shared map.
 */
package de.nornelin.game.ki.axiomodel.board;

import de.nornelin.game.ki.axiomodel.AxioColor;
import de.nornelin.game.ki.axiomodel.Turn;
import de.nornelin.game.ki.axiomodel.graph.Node;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Deprecated
public class HashBasedAxioBoard extends KiAxioBoard {


    /**
     * Never changed after construction. Iteration follows the node index order used when filling
     * it.
     */
    private final Map<NodePosition, Node<AxioNodeAttributes>> nodeMap;

    /**
     * Null only on the board built from the color and position arrays.
     */
    public final Diff difference;

    private HashBasedAxioBoard(HashBasedAxioBoard old, Diff difference, Turn turn) {
        super(old.boardInformation, old, turn);
        // The map reference is reused, not copied; all changes live in difference.
        this.nodeMap = old.nodeMap;
        this.difference = difference;
    }

    HashBasedAxioBoard(int nodeCount, AxioColor[] colorValues, NodePosition[] positionValues, BoardInformation information) {
        super(information);

        Map<NodePosition, Node<AxioNodeAttributes>> tmpMap = new LinkedHashMap<>(nodeCount);

        for (int i = 0; i < nodeCount; i++) {
            // Node i gets id i, so node ids follow the index in the given arrays.
            tmpMap.put(positionValues[i], new BoardNode(i, new AxioNodeAttributes(colorValues[i], positionValues[i], information.nachbarn,information.nodePositionPool)));
        }
        this.nodeMap = Collections.unmodifiableMap(tmpMap);
        this.difference = null;
    }


    @Override
    public boolean contains(Node<AxioNodeAttributes> node) {
        // Only the position key is checked. Any node at a position on this board counts, whatever
        // its color or whether the Diff replaced it.
        return nodeMap.containsKey(node.getAttribute().position);
    }


    @Override
    public KiAxioBoard generateBoardAfterTurn(Turn turn) {
        if (!turn.isValid()) {
            throw new IllegalArgumentException("Cant generate new Board from invalid Turn");
        }
        Node<AxioNodeAttributes> originalCenterNode = getNode(turn.centerPosition);
        // The recolored node comes from the current view, which already includes earlier diffs. No
        // emptiness check is made here.
        Node<AxioNodeAttributes> centerDiffNode = originalCenterNode.changeAttribute(
                originalCenterNode.getAttribute().changeColor(turn.stone.positionColor)
        );

        Node<AxioNodeAttributes> originalNeighbourNode = getNode(turn.neighbourPosition);
        Node<AxioNodeAttributes> neighbourDiffNode = originalNeighbourNode.changeAttribute(
                originalNeighbourNode.getAttribute().changeColor(turn.stone.neighbourColor)
        );

        // The first turn starts a fresh Diff, and later turns also hand over the existing one.
        Diff diff = difference == null ? new Diff(centerDiffNode, neighbourDiffNode) : new Diff(centerDiffNode, neighbourDiffNode, difference);
        return new HashBasedAxioBoard(this, diff,turn);
    }

    @Override
    public Node<AxioNodeAttributes> getNode(int z, int s) {
        return null;//TODO implement
    }

    @Override
    public Node<AxioNodeAttributes> getNode(NodePosition position) {
        // A position in the Diff wins over the shared map.
        return (difference != null && difference.diffMap.containsKey(position)) ? difference.diffMap.get(position) : nodeMap.get(position);
    }

    @Override
    public List<Node<AxioNodeAttributes>> getNodes() {
        // Order follows the shared map; chooseNode decides per node between the base node and a
        // Diff entry.
        List<Node<AxioNodeAttributes>> nodes = new ArrayList<>(nodeMap.size());
        for (Node<AxioNodeAttributes> node : nodeMap.values()) {
            if (difference != null) {
                nodes.add(difference.chooseNode(node));
            } else {
                nodes.add(node);
            }
        }
        return nodes;
    }

    @Override
    public Node<AxioNodeAttributes>[] getNodes(int[] zeilen, int[] spalten) {
        return null;//TODO implement
    }

    @Override
    public Node<AxioNodeAttributes>[] getNodes(NodePosition[] positions) {
        // Without a Diff, positions are looked up in the map directly; otherwise the Diff is
        // checked first for each position.
        Node<AxioNodeAttributes>[] result = new BoardNode[positions.length];
        if (difference == null) {
            for (int i = 0; i < positions.length; i++) {
                result[i] = nodeMap.get(positions[i]);
            }
        } else {
            for (int i = 0; i < positions.length; i++) {
                if (difference.contains(positions[i])) {
                    result[i] = difference.getNode(positions[i]);
                } else {
                    result[i] = nodeMap.get(positions[i]);
                }
            }
        }
        return result;
    }

    @Override
    public Set<Node<AxioNodeAttributes>> getNodeSet() {
        // A HashSet, so unlike getNodes there is no defined iteration order.
        Set<Node<AxioNodeAttributes>> nodes = new HashSet<>(nodeMap.size());
        for (Node<AxioNodeAttributes> node : nodeMap.values()) {
            if (difference != null) {
                nodes.add(difference.chooseNode(node));
            } else {
                nodes.add(node);
            }
        }
        return nodes;
    }
}
