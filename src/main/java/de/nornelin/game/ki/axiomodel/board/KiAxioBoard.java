package de.nornelin.game.ki.axiomodel.board;

import de.nornelin.game.ki.axiomodel.Player;
import de.nornelin.game.ki.axiomodel.Turn;
import de.nornelin.game.ki.axiomodel.graph.Node;

import java.util.List;
import java.util.Set;

/**
 * SKELETON.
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
		throw new UnsupportedOperationException("not yet: Game rules of both variants and the computer players");
	}

	public int getMaxPoints() {
		throw new UnsupportedOperationException("not yet: Game rules of both variants and the computer players");
	}

	public List<Turn> generatePossibleTurns(Player player, boolean firstMove, boolean onlyFirst) {
		throw new UnsupportedOperationException("not yet: Game rules of both variants and the computer players");
	}
}
