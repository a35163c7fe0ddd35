package de.nornelin.game;

/**
 * The hints of the game screen. SKELETON.
 */
public class AxioHelp {
	public void setPlaces() {
		throw new UnsupportedOperationException("not yet: The game screen: board, hand tiles and scores");
	}

	public void userAction(String action) {
		throw new UnsupportedOperationException("not yet: The game screen: board, hand tiles and scores");
	}
}
