package de.nornelin.game;

import de.nornelin.gen.JavaView;

/**
 * The colour badge of a score panel. SKELETON.
 */
public class AxioPunkte extends JavaView {
	int score;
	int nr;

	public AxioPunkte(int colorNr) {
		nr = colorNr;
	}

	public void setValue(int value) {
		throw new UnsupportedOperationException("not yet: The game screen: board, hand tiles and scores");
	}
}
