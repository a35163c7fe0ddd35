package de.nornelin.game.ki.axiomodel;

import de.nornelin.game.ki.axiomodel.board.KiAxioBoard;
import de.nornelin.game.ki.axiomodel.board.NodePosition;

import java.util.List;

/**
 * SKELETON.
 */
public class Turn {
	public Player player;
	public Stone stone;
	public NodePosition centerPosition;
	public NodePosition neighbourPosition;

	public boolean isValid() {
		throw new UnsupportedOperationException("not yet: Game rules of both variants and the computer players");
	}

	public Player getTurnPlayerAfterThisTurn() {
		throw new UnsupportedOperationException("not yet: Game rules of both variants and the computer players");
	}

	public KiAxioBoard getBoardAfterThisTurn() {
		throw new UnsupportedOperationException("not yet: Game rules of both variants and the computer players");
	}

	public List<Turn> generateBonusTurns() {
		throw new UnsupportedOperationException("not yet: Game rules of both variants and the computer players");
	}

	public int encodeToInt(int[][] nachbarn) {
		throw new UnsupportedOperationException("not yet: Game rules of both variants and the computer players");
	}
}
