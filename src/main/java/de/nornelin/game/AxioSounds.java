package de.nornelin.game;

/**
 * The game screen's sounds. SKELETON.
 */
public class AxioSounds {
	public void play(int n) {
		throw new UnsupportedOperationException("not yet: The game screen: board, hand tiles and scores");
	}
}
