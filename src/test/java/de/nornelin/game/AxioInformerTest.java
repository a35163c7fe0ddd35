/*
 * Plays whole games against each informer variant the blunt way: every act is tried in ascending
 * order until one changes the field, and exchange questions get alternating answers. After each
 * turn the test checks that two cells were added, that scores stay within the cap and that early
 * hands are full again; at the end it checks the winner's range and that later acts are ignored.
 */
package de.nornelin.game;

import static org.junit.jupiter.api.Assertions.*;

import de.nornelin.server.SpielInformer;
import org.junit.jupiter.api.Test;

public class AxioInformerTest {

	public static int steine(byte[][] feld) {
		int n = 0;
		for (byte[] z : feld)
			for (byte b : z)
				n += b != 0 ? 1 : 0;
		return n;
	}

	// plays a whole game as the screen does: the first act the informer takes, alternating answers
	static void spiele(SpielInformer inf, int rows, int max, int start) {
		assertEquals(start, steine(inf.getFeld()));
		int zuege = 0, fragen = 0;
		while (inf.getPhase() != -1) {
			int seat = inf.currentPlayer(), vorher = steine(inf.getFeld());
			if (inf.getPhase() == 1) {
				assertTrue(inf.tauschbar(seat));
				// The first question is answered with keep (1<<28) and the second with exchange
				// (1<<29).
				inf.execAction(seat, ++fragen % 2 == 0 ? 1 << 29 : 1 << 28);
				assertEquals(0, inf.getPhase());
				continue;
			}
			// + binds tighter than <<, so the bound is 1<<21: rows, columns, directions and slots
			// 0..7; the loop stops at the first act that changes the field.
			for (int a = 0; a < 1 << 18 + 3 && steine(inf.getFeld()) == vorher; a++)
				if ((a & 63) < rows && (a >> 6 & 63) < rows)
					inf.execAction(seat, a);
			assertEquals(vorher + 2, steine(inf.getFeld()));
			for (int p : inf.getPoints()[seat])
				assertTrue(p <= max);
			// For the first turns that end, the refilled hand must have no empty slot.
			if (inf.currentPlayer() != seat && ++zuege < 10)
				for (byte b : inf.getHand()[seat])
					assertNotEquals(0, b);
		}
		assertTrue(inf.getWinner() >= 0 && inf.getWinner() < inf.getAnzMitSpieler());
		String f = java.util.Arrays.deepToString(inf.getFeld());
		// Once the game is over, any act leaves the field unchanged.
		inf.execAction(inf.currentPlayer(), 0);
		assertEquals(f, java.util.Arrays.deepToString(inf.getFeld()));
	}

	@Test
	void wholeGamesOfBothVariants() {
		// Arguments: row count, point cap and number of start stones for each variant.
		spiele(new AxioOctoInformer(2, false, 11), 14, 13, 8);
		spiele(new AxioHexaInformer(3, false, 12), 15, 18, 6);
	}
}
