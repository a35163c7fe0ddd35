package de.nornelin.game;

import de.nornelin.gen.IntVector;
import de.nornelin.server.SpielInformer;

/**
 * SKELETON.
 */
public class AxioOctoInformer extends SpielInformer {
	public IntVector startFelder;

	public AxioOctoInformer(int anzMitSpieler) {
		this(anzMitSpieler, false, System.nanoTime());
	}

	public AxioOctoInformer(int anzMitSpieler, boolean team, long seed) {
		throw new UnsupportedOperationException("not yet: Game rules of both variants and the computer players");
	}

	public static int getRows() {
		throw new UnsupportedOperationException("not yet: Game rules of both variants and the computer players");
	}

	public static int getCols() {
		throw new UnsupportedOperationException("not yet: Game rules of both variants and the computer players");
	}

	public static int[] getFeldstart() {
		throw new UnsupportedOperationException("not yet: Game rules of both variants and the computer players");
	}

	public static int[] getAnfang() {
		throw new UnsupportedOperationException("not yet: Game rules of both variants and the computer players");
	}

	public static int[] getEnde() {
		throw new UnsupportedOperationException("not yet: Game rules of both variants and the computer players");
	}
}
