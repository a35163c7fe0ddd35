/*
 * Checks that every evaluator type picks a turn the informer accepts. The AxioState is built from
 * the informer as AxioKi builds it, the best turn is encoded and sent, and it must add two cells
 * after a search of under 10 s. A second test plays a whole four-seat game with mixed types
 * through KiRunnerTest.spiele.
 */
package de.nornelin.game.ki.axiomodel.evaluation.evaluators;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import static de.nornelin.game.AxioInformerTest.steine;
import static de.nornelin.game.ki.KiRunnerTest.spiele;

import de.nornelin.game.AxioHexaInformer;
import de.nornelin.game.AxioOctoInformer;
import de.nornelin.game.ki.axiomodel.AxioState;
import de.nornelin.game.ki.axiomodel.Turn;
import de.nornelin.server.SpielInformer;
import org.junit.jupiter.api.Test;

class IndicatorEvaluatorsTest {

	// each type plays the next turn as AxioKi does; the informer takes only a legal act
	private static void jederTypZieht(SpielInformer inf) {
		// Types run 0, 1, 2, 3 and then 8 through 29; 4 to 7 are skipped.
		for (int typ = 0; typ < 30; typ = typ == 3 ? 8 : typ + 1) {
			int seat = inf.currentPlayer();
			// Keeping the stones clears the exchange question, so a placement is possible.
			if (inf.getPhase() == 1)
				inf.execAction(seat, SpielInformer.BEHALTEN);
			Evaluator e = Evaluator.getEvaluatorByTyp(typ);
			AxioState state = inf instanceof AxioOctoInformer
					? AxioState.constructAxioStateFromInformer((AxioOctoInformer) inf, e.isParallel(), e.useTurnGenerationHeuristic())
					: AxioState.constructAxioStateFromInformer((AxioHexaInformer) inf, e.isParallel(), e.useTurnGenerationHeuristic());
			long start = System.currentTimeMillis();
			Turn best = e.pickBestTurn(state, state.board.generatePossibleTurns(state.players.get(seat), inf.isFirstMove(), false), -1);
			assertTrue(System.currentTimeMillis() - start < 10000, "typ " + typ);
			int vorher = steine(inf.getFeld());
			// The neighbour table turns the turn's second cell into the informer's direction
			// index.
			inf.execAction(seat, best.encodeToInt(inf.getNachbarn()));
			assertEquals(vorher + 2, steine(inf.getFeld()), "typ " + typ);
		}
	}

	@Test
	void everyTypePlaysALegalTurn() {
		jederTypZieht(new AxioOctoInformer(4, false, 3));
		jederTypZieht(new AxioHexaInformer(3, false, 4));
	}

	@Test
	void mixedTypesPlayAWholeGame() throws InterruptedException {
		// started as the program starts a game
		spiele(new AxioOctoInformer(4, false, 5), 11, 13, 21, 27);
	}
}
