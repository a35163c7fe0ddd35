package de.nornelin.game;

import de.nornelin.server.SpielInformer;

/**
 * The Hexa variant: a 15 x 15 axial grid (column s holds rows anfang[s]..ende[s]), 6
 * directions, six start fields five steps from the centre, six colours, at most 18 points.
 */
public class AxioHexaInformer extends SpielInformer {
	public static final int[][] START = { { 7, 12 }, { 12, 12 }, { 12, 7 }, { 7, 2 }, { 2, 2 }, { 2, 7 } };
	static final int[] feldStart = { 0, 2, 2, 1, 0 };
	static final int[][] nachbarn = { { 0, 1 }, { 1, 1 }, { 1, 0 }, { 0, -1 }, { -1, -1 }, { -1, 0 } };
	static final int[] anfang = new int[15], ende = new int[15];
	static {
		for (int s = 0; s < 15; s++) {
			anfang[s] = Math.max(0, s - 7);
			ende[s] = Math.min(14, s + 7);
		}
	}

	public AxioHexaInformer(int anzMitSpieler) {
		this(anzMitSpieler, false, System.nanoTime());
	}

	// the six colours of AxioColor.getRegularColors(HEXAGONAL)
	public AxioHexaInformer(int anzMitSpieler, boolean team, long seed) {
		super(anzMitSpieler, team, seed, 15, 15, feldStart, anfang, ende, nachbarn, 6, START, new int[] { 3, 5, 1, 7, 2, 8 }, 18);
	}

	public static int getRows() {
		return 15;
	}

	public static int getCols() {
		return 15;
	}

	public static int[] getFeldstart() {
		return feldStart;
	}

	public static int[] getAnfang() {
		return anfang;
	}

	public static int[] getEnde() {
		return ende;
	}
}
