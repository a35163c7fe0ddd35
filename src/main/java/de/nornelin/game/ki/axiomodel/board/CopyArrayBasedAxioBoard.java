/*
 * Keeps the board as a grid of nodes indexed by row (zeile) and column (spalte), plus a flat array
 * indexed by node id. Each turn yields a new board that shares every untouched row array with its
 * predecessor and copies only the one or two rows the turn writes to. The package-private
 * constructor builds the first board from parallel color and position arrays.
 * generateBoardAfterTurn validates the turn and calls the copy constructor, which fills the two
 * target cells. Lookups return null for coordinates outside the grid.
 */
package de.nornelin.game.ki.axiomodel.board;

import de.nornelin.game.ki.axiomodel.AxioColor;
import de.nornelin.game.ki.axiomodel.Turn;
import de.nornelin.game.ki.axiomodel.graph.Node;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class CopyArrayBasedAxioBoard extends KiAxioBoard {


    /**
     * Row arrays may be shared with earlier boards, so after construction only the rows the copy
     * constructor freshly allocated may be written. Cells the initial constructor was not given a
     * position for stay null.
     */
    private final Node<AxioNodeAttributes>[][] nodes;
    /**
     * Entry i holds the node whose id is i. The initial constructor assigns ids that way, and the
     * copy constructor stores each new node at its getNodeId().
     */
    private final Node<AxioNodeAttributes>[] nodesFlat;

    /**
     * The column count from boardInformation, used as the upper bound for spalte in every range
     * check.
     */
    private final int innerLen;

    /**
     * Precondition: both target cells must be EMPTY on other, or an IllegalStateException is
     * thrown. The arrays of other are only read, never written.
     */
    public CopyArrayBasedAxioBoard(CopyArrayBasedAxioBoard other, Turn turn) {
        super(other.boardInformation, other, turn);
        NodePosition centerPos = turn.centerPosition;
        NodePosition neighbourPos = turn.neighbourPosition;
        nodes = new BoardNode[boardInformation.rows][];
        int len = other.nodes.length;
        innerLen = boardInformation.cols;
        System.arraycopy(other.nodes, 0, nodes, 0, len);
        // only the rows touched by the turn get their own copy, the rest is shared with the old board
        if (centerPos.zeile == neighbourPos.zeile) {
            // When both stones land in the same row, one fresh row copy holds both writes below.
            int zeile = centerPos.zeile;
            nodes[zeile] = new BoardNode[innerLen];
            System.arraycopy(other.nodes[zeile], 0, nodes[zeile], 0, innerLen);
        } else {
            int cz = centerPos.zeile;
            int nz = neighbourPos.zeile;

            nodes[cz] = new BoardNode[innerLen];
            System.arraycopy(other.nodes[cz], 0, nodes[cz], 0, innerLen);

            nodes[nz] = new BoardNode[innerLen];
            System.arraycopy(other.nodes[nz], 0, nodes[nz], 0, innerLen);

        }

        // The old node is read from other; its value is the same as the freshly copied row holds.
        Node<AxioNodeAttributes> oldCenterNode = other.nodes[centerPos.zeile][centerPos.spalte];
        if (oldCenterNode.getAttribute().color != AxioColor.EMPTY) {
            throw new IllegalStateException();
        }
        // The new node keeps the old node's id, which places it in nodesFlat below, and takes the
        // stone's positionColor.
        Node<AxioNodeAttributes> newCenterNode = oldCenterNode.changeAttribute(new AxioNodeAttributes(turn.stone.positionColor, centerPos, boardInformation.nachbarn,boardInformation.nodePositionPool));
        nodes[centerPos.zeile][centerPos.spalte] = newCenterNode;

        Node<AxioNodeAttributes> oldNeighbourNode = other.nodes[neighbourPos.zeile][neighbourPos.spalte];
        if (oldNeighbourNode.getAttribute().color != AxioColor.EMPTY) {
            throw new IllegalStateException();
        }
        Node<AxioNodeAttributes> newNeighbourNode = oldNeighbourNode.changeAttribute(new AxioNodeAttributes(turn.stone.neighbourColor, neighbourPos, boardInformation.nachbarn,boardInformation.nodePositionPool));
        nodes[neighbourPos.zeile][neighbourPos.spalte] = newNeighbourNode;

        // Unlike the grid, the flat array is copied in full, so each derived board costs one
        // nodeCount-long array plus at most two rows.
        nodesFlat = new BoardNode[other.nodesFlat.length];
        System.arraycopy(other.nodesFlat,0,nodesFlat,0,nodesFlat.length);
        nodesFlat[newCenterNode.getNodeId()] = newCenterNode;
        nodesFlat[newNeighbourNode.getNodeId()] = newNeighbourNode;

    }

    /**
     * Walks every grid cell and counts positions whose color differs from old. It throws once more
     * than maxColorDiff cells differ, or when a differing cell holds a node with another id.
     */
    private void compareCheck(int maxColorDiff, CopyArrayBasedAxioBoard old) {
        int errCounter = 0;
        for (int i = 0; i < old.nodes.length; i++) {
            for (int j = 0; j < nodes[i].length; j++) {
                if (nodes[i][j] != null || old.nodes[i][j] != null) {
                    if (nodes[i][j].getAttribute().color != old.nodes[i][j].getAttribute().color) {
                        errCounter++;
                        if (errCounter > maxColorDiff) {
                            throw new IllegalStateException();
                        } else {
                            if (nodes[i][j].getNodeId() != old.nodes[i][j].getNodeId()) {
                                throw new IllegalStateException();
                            }
                        }
                    }

                }

            }
        }
    }

    /**
     * Node i gets id i, colorValues[i] and positionValues[i], so both arrays need at least
     * nodeCount entries. For example, with nodeCount 3, nodesFlat[0..2] and three grid cells are
     * filled.
     */
    CopyArrayBasedAxioBoard(int nodeCount, AxioColor[] colorValues, NodePosition[] positionValues, BoardInformation information) {
        super(information);
        innerLen = information.cols;
        nodes = new BoardNode[information.rows][innerLen];
        nodesFlat = new BoardNode[nodeCount];

        for (int i = 0; i < nodeCount; i++) {
            NodePosition pos = positionValues[i];
            BoardNode node = new BoardNode(i, new AxioNodeAttributes(colorValues[i], positionValues[i], information.nachbarn,information.nodePositionPool));
            nodes[pos.zeile][pos.spalte] = node;
            nodesFlat[i] = node;
        }

    }


    @Override
    public boolean contains(Node<AxioNodeAttributes> node) {
        NodePosition pos = node.getAttribute().position;
        Node<AxioNodeAttributes> internalNode = nodes[pos.zeile][pos.spalte];

        return (internalNode != null && node.equals(internalNode));
    }


    @Override
    public KiAxioBoard generateBoardAfterTurn(Turn turn) {
        // An invalid turn is rejected before any row is copied.
        if (!turn.isValid()) {
            throw new IllegalArgumentException("Cant generate new Board from invalid Turn");
        }
        return new CopyArrayBasedAxioBoard(this,turn);
    }


    @Override
    public Node<AxioNodeAttributes> getNode(int z, int s) {
        // In range, the result can still be null for a cell that holds no node.
        if (!(z >= 0 && z < nodes.length && s >= 0 && s < innerLen)) {
            return null;
        }
        return nodes[z][s];
    }

    @Override
    public Node<AxioNodeAttributes> getNode(NodePosition position) {
        int z = position.zeile;
        int s = position.spalte;
        if (!(z >= 0 && z < nodes.length && s >= 0 && s < innerLen)) {
            return null;
        }

        return nodes[z][s];
    }

    @Override
    public List<Node<AxioNodeAttributes>> getNodes() {
        // Arrays.asList returns a fixed-size view backed by nodesFlat itself. A set through the
        // list writes into this board's array.
        return Arrays.asList(nodesFlat);
    }

    @Override
    public Node<AxioNodeAttributes>[] getNodes(int[] zeilen, int[] spalten) {
        // zeilen and spalten are read as parallel arrays, so spalten must be at least as long as
        // zeilen. Pairs out of range leave a null in the result.
        final int l = zeilen.length;
        Node<AxioNodeAttributes>[] result = new BoardNode[l];
        for (int i = 0; i < l; i++) {
            int z = zeilen[i];
            int s = spalten[i];
            if ((z >= 0 && z < nodes.length) && (s >= 0 && s < innerLen)) {
                result[i] = nodes[z][s];
            }
        }
        return result;
    }

    @Override
    public Node<AxioNodeAttributes>[] getNodes(NodePosition[] positions) {
        final int l = positions.length;
        Node<AxioNodeAttributes>[] result = new BoardNode[l];
        for (int i = 0; i < l; i++) {
            NodePosition position = positions[i];
            int z = position.zeile;
            int s = position.spalte;
            if ((z >= 0 && z < nodes.length) && (s >= 0 && s < innerLen)) {
                result[i] = nodes[z][s];
            }
        }
        return result;
    }

    @Override
    public Set<Node<AxioNodeAttributes>> getNodeSet() {
        // Iteration follows node-id order, and duplicates by equals are dropped.
        return new LinkedHashSet<>(getNodes());
    }
}
