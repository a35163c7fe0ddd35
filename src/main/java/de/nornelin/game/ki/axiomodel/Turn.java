package de.nornelin.game.ki.axiomodel;

import de.nornelin.game.ki.axiomodel.board.KiAxioBoard;
import de.nornelin.game.ki.axiomodel.board.NodePosition;
import de.nornelin.game.ki.axiomodel.graph.Node;
import de.nornelin.game.ki.axiomodel.board.AxioNodeAttributes;

import java.util.Collections;
import java.util.List;

/**
 * A placement of stone by player: positionColor on centerPosition, neighbourColor on
 * neighbourPosition, on the board before the turn.
 */
public class Turn {
	public final Player player;
	public final Stone stone;
	public final NodePosition centerPosition;
	public final NodePosition neighbourPosition;
	private final KiAxioBoard board;
	private KiAxioBoard boardAfter;
	private Player playerAfter;

	public Turn(Player player, Stone stone, NodePosition centerPosition, NodePosition neighbourPosition, KiAxioBoard board) {
		this.player = player;
		this.stone = stone;
		this.centerPosition = centerPosition;
		this.neighbourPosition = neighbourPosition;
		this.board = board;
	}

	// a known stone on two empty cells of the board
	public boolean isValid() {
		Node<AxioNodeAttributes> c = board.getNode(centerPosition);
		Node<AxioNodeAttributes> n = board.getNode(neighbourPosition);
		return !stone.isUnknown() && c != null && n != null && c.getAttribute().color == AxioColor.EMPTY
				&& n.getAttribute().color == AxioColor.EMPTY;
	}

	public Player getTurnPlayerAfterThisTurn() {
		if (playerAfter == null)
			playerAfter = player.generatePlayerAfterTurn(this, board);
		return playerAfter;
	}

	public KiAxioBoard getBoardAfterThisTurn() {
		if (boardAfter == null)
			boardAfter = board.generateBoardAfterTurn(this);
		return boardAfter;
	}

	/**
	 * A colour newly reaching the maximum earns a bonus placement: its turns on the board after
	 * this one, for the player after it. Empty if none is earned.
	 */
	public List<Turn> generateBonusTurns() {
		Player after = getTurnPlayerAfterThisTurn();
		int max = board.getMaxPoints();
		for (AxioColor c : new AxioColor[] { stone.positionColor, stone.neighbourColor })
			if (player.getPoints(c) < max && after.getPoints(c) >= max)
				return getBoardAfterThisTurn().generatePossibleTurns(after, false, false);
		return Collections.emptyList();
	}

	// z | s<<6 | r<<12 | p<<18, r the direction in nachbarn, p the stone's index in hand
	public int encodeToInt(int[][] nachbarn) {
		int dz = neighbourPosition.zeile - centerPosition.zeile;
		int ds = neighbourPosition.spalte - centerPosition.spalte;
		int r = 0;
		while (nachbarn[r][0] != dz || nachbarn[r][1] != ds)
			r++;
		return centerPosition.zeile | centerPosition.spalte << 6 | r << 12 | player.getFirstStoneIndex(stone) << 18;
	}

	@Override
	public String toString() {
		return "Turn [" + stone + " " + centerPosition + " " + neighbourPosition + "]";
	}
}
