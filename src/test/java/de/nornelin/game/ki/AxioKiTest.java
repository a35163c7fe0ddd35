/*
 * Drives one AxioKi per seat directly on the test thread through gameEventSingleThread until the
 * game ends. Each call must either answer the exchange question, leaving phase 0, or add exactly
 * one stone's two cells.
 */
package de.nornelin.game.ki;

import static org.junit.jupiter.api.Assertions.*;

import static de.nornelin.game.AxioInformerTest.steine;

import de.nornelin.game.AxioHexaInformer;
import de.nornelin.game.AxioOctoInformer;
import de.nornelin.server.SpielInformer;
import org.junit.jupiter.api.Test;

class AxioKiTest {

	// each computer player acts on its event: a legal placement in phase 0, an answer in phase 1
	static int spiele(SpielInformer inf, int... typen) {
		AxioKi[] ki = new AxioKi[typen.length];
		for (int i = 0; i < ki.length; i++) {
			ki[i] = new AxioKi(typen[i], inf);
			ki[i].setKiPl(i);
		}
		int fragen = 0;
		while (inf.getPhase() != -1) {
			int seat = inf.currentPlayer(), phase = inf.getPhase(), vorher = steine(inf.getFeld());
			// The seat whose turn it is not must not be waiting to answer.
			assertFalse(ki[(seat + 1) % ki.length].needsToAnswer());
			ki[seat].gameEventSingleThread(0, seat);
			if (phase == 1) {
				fragen++;
				assertEquals(0, inf.getPhase());
			} else
				assertEquals(vorher + 2, steine(inf.getFeld()));
		}
		return fragen;
	}

	@Test
	void kiPlaysLegalTurnsAndAnswersTheExchange() {
		// Across both games at least one exchange question has to come up, so the answer path is
		// exercised.
		assertTrue(spiele(new AxioOctoInformer(2, false, 21), 0, 1) + spiele(new AxioHexaInformer(2, false, 22), 2, 3) > 0);
	}
}
