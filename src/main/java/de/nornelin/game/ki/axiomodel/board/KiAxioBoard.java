package de.nornelin.game.ki.axiomodel.board;

import de.nornelin.game.ki.axiomodel.AxioColor;
import de.nornelin.game.ki.axiomodel.Player;
import de.nornelin.game.ki.axiomodel.Stone;
import de.nornelin.game.ki.axiomodel.Turn;
import de.nornelin.game.ki.axiomodel.graph.Node;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * A board of the AI: the cells of the field as nodes. Boards are immutable; a turn yields a new
 * one.
 */
public abstract class KiAxioBoard {
	protected final BoardInformation boardInformation;

	public KiAxioBoard(BoardInformation boardInformation) {
		this.boardInformation = boardInformation;
	}

	public KiAxioBoard(BoardInformation boardInformation, KiAxioBoard parent, Turn turn) {
		this.boardInformation = boardInformation;
	}

	public abstract boolean contains(Node<AxioNodeAttributes> node);

	public abstract KiAxioBoard generateBoardAfterTurn(Turn turn);

	public abstract Node<AxioNodeAttributes> getNode(int zeile, int spalte);

	public abstract Node<AxioNodeAttributes> getNode(NodePosition position);

	public abstract List<Node<AxioNodeAttributes>> getNodes();

	public abstract Node<AxioNodeAttributes>[] getNodes(int[] zeilen, int[] spalten);

	public abstract Node<AxioNodeAttributes>[] getNodes(NodePosition[] positions);

	public abstract Set<Node<AxioNodeAttributes>> getNodeSet();

	public Variant getBoardVariant() {
		return boardInformation.variant;
	}

	public int getMaxPoints() {
		return boardInformation.maxPoints;
	}

	/**
	 * Every legal placement of every known stone in hand, by the informer's rules (two empty
	 * cells, on the first move touching a start field). onlyFirst stops at the first one found.
	 * With the heuristic, only placements next to a stone are kept while there are such.
	 */
	public List<Turn> generatePossibleTurns(Player player, boolean firstMove, boolean onlyFirst) {
		List<Stone> stones = new ArrayList<>();
		for (Stone st : player.hand)
			if (!st.isUnknown() && !stones.contains(st))
				stones.add(st);
		List<Turn> turns = new ArrayList<>();
		List<Turn> fern = new ArrayList<>();
		for (Node<AxioNodeAttributes> node : getNodes()) {
			AxioNodeAttributes a = node.getAttribute();
			if (a.color != AxioColor.EMPTY)
				continue;
			for (int r = 0; r < boardInformation.placeDirections; r++) {
				Node<AxioNodeAttributes> n = getNode(a.neighbours[r]);
				if (n == null || n.getAttribute().color != AxioColor.EMPTY)
					continue;
				if (firstMove && !touches(a, n.getAttribute(), true))
					continue;
				List<Turn> l = boardInformation.useTurnGenerationHeuristic && !firstMove && !touches(a, n.getAttribute(), false) ? fern : turns;
				for (Stone st : stones) {
					l.add(new Turn(player, st, a.position, n.getAttribute().position, this));
					if (onlyFirst)
						return l;
				}
			}
		}
		return turns.isEmpty() ? fern : turns;
	}

	// a neighbour of a or b other than the pair's own cells is a start field (start) or holds a stone
	private boolean touches(AxioNodeAttributes a, AxioNodeAttributes b, boolean start) {
		for (AxioNodeAttributes x : new AxioNodeAttributes[] { a, b })
			for (NodePosition p : x.neighbours) {
				if (p.equals(a.position) || p.equals(b.position))
					continue;
				Node<AxioNodeAttributes> n = getNode(p);
				if (n != null && (start ? boardInformation.startPositions.contains(p) : n.getAttribute().color != AxioColor.EMPTY))
					return true;
			}
		return false;
	}
}
