package de.nornelin.game;

import de.nornelin.gen.IntVector;
import de.nornelin.server.SpielInformer;

/**
 * The Octo variant: AXIOFeld's 14 x 14 field, 8 directions (placed with the first four), eight
 * start fields and colours, at most 13 points a colour.
 */
public class AxioOctoInformer extends SpielInformer {
	public static final int[][] START = { { 5, 2 }, { 8, 2 }, { 2, 5 }, { 2, 8 }, { 11, 5 }, { 11, 8 }, { 5, 11 }, { 8, 11 } };
	// the start fields packed as AXIOFeld.corToInt: z<<10 | s
	public IntVector startFelder = new IntVector();

	public AxioOctoInformer(int anzMitSpieler) {
		this(anzMitSpieler, false, System.nanoTime());
	}

	public AxioOctoInformer(int anzMitSpieler, boolean team, long seed) {
		super(anzMitSpieler, team, seed, 14, 14, AXIOFeld.feldStart, AXIOFeld.anfang, AXIOFeld.ende, AXIOFeld.nachbarn, 4, START,
				new int[] { 1, 2, 3, 4, 5, 6, 7, 8 }, 13);
		for (int[] st : START)
			startFelder.addElement(st[0] << 10 | st[1]);
	}

	public static int getRows() {
		return 14;
	}

	public static int getCols() {
		return 14;
	}

	public static int[] getFeldstart() {
		return AXIOFeld.feldStart;
	}

	public static int[] getAnfang() {
		return AXIOFeld.anfang;
	}

	public static int[] getEnde() {
		return AXIOFeld.ende;
	}
}
