package de.nornelin.server;

import de.nornelin.game.ki.AxioKi;
import de.nornelin.game.ki.KiRunner;
import de.nornelin.game.ki.axiomodel.board.NodePositionPool;

/**
 * The rules shared by both variants. SKELETON.
 */
public abstract class SpielInformer implements AxioKi.AxioKiInformationProvider {
	public boolean[] isKi;
	public AxioKi[] kiPlayer;

	public synchronized void setKiRunner(KiRunner runner) {
		throw new UnsupportedOperationException("not yet: Game rules of both variants and the computer players");
	}

	public synchronized int currentPlayer() {
		throw new UnsupportedOperationException("not yet: Game rules of both variants and the computer players");
	}

	public synchronized int getPhase() {
		throw new UnsupportedOperationException("not yet: Game rules of both variants and the computer players");
	}

	public synchronized boolean tauschbar(int seat) {
		throw new UnsupportedOperationException("not yet: Game rules of both variants and the computer players");
	}

	public synchronized void execAction(int seat, int action) {
		throw new UnsupportedOperationException("not yet: Game rules of both variants and the computer players");
	}

	public synchronized boolean isFirstMove() {
		throw new UnsupportedOperationException("not yet: Game rules of both variants and the computer players");
	}

	public int[][] getNachbarn() {
		throw new UnsupportedOperationException("not yet: Game rules of both variants and the computer players");
	}

	public synchronized byte[][] getFeld() {
		throw new UnsupportedOperationException("not yet: Game rules of both variants and the computer players");
	}

	public synchronized byte[][] getHand() {
		throw new UnsupportedOperationException("not yet: Game rules of both variants and the computer players");
	}

	public synchronized int[][] getPoints() {
		throw new UnsupportedOperationException("not yet: Game rules of both variants and the computer players");
	}

	public int getAnzMitSpieler() {
		throw new UnsupportedOperationException("not yet: Game rules of both variants and the computer players");
	}

	public NodePositionPool getNodePositionPool() {
		throw new UnsupportedOperationException("not yet: Game rules of both variants and the computer players");
	}

	/** The winning seat (in team play the team's first seat), -1 while the game runs. */
	public synchronized int getWinner() {
		throw new UnsupportedOperationException("not yet: Game rules of both variants and the computer players");
	}
}
