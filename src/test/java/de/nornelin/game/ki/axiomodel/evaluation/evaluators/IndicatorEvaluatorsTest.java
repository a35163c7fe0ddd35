package de.nornelin.game.ki.axiomodel.evaluation.evaluators;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.nornelin.game.AxioHexaInformer;
import de.nornelin.game.AxioOctoInformer;
import de.nornelin.game.ki.AxioKi;
import de.nornelin.game.ki.KiRunner;
import de.nornelin.game.ki.axiomodel.AxioState;
import de.nornelin.game.ki.axiomodel.Turn;
import de.nornelin.server.SpielInformer;
import org.junit.jupiter.api.Test;

class IndicatorEvaluatorsTest {

	private static int steine(SpielInformer inf) {
		int n = 0;
		for (byte[] zeile : inf.getFeld())
			for (byte b : zeile)
				n += b != 0 ? 1 : 0;
		return n;
	}

	// each type plays the next turn as AxioKi does; the informer takes only a legal act
	private static void jederTypZieht(SpielInformer inf) {
		for (int typ = 0; typ < 30; typ = typ == 3 ? 8 : typ + 1) {
			int seat = inf.currentPlayer();
			if (inf.getPhase() == 1)
				inf.execAction(seat, SpielInformer.BEHALTEN);
			Evaluator e = Evaluator.getEvaluatorByTyp(typ);
			AxioState state = inf instanceof AxioOctoInformer
					? AxioState.constructAxioStateFromInformer((AxioOctoInformer) inf, e.isParallel(), e.useTurnGenerationHeuristic())
					: AxioState.constructAxioStateFromInformer((AxioHexaInformer) inf, e.isParallel(), e.useTurnGenerationHeuristic());
			long start = System.currentTimeMillis();
			Turn best = e.pickBestTurn(state, state.board.generatePossibleTurns(state.players.get(seat), inf.isFirstMove(), false), -1);
			assertTrue(System.currentTimeMillis() - start < 10000, "typ " + typ);
			int vorher = steine(inf);
			inf.execAction(seat, best.encodeToInt(inf.getNachbarn()));
			assertEquals(vorher + 2, steine(inf), "typ " + typ);
		}
	}

	@Test
	void everyTypePlaysALegalTurn() {
		jederTypZieht(new AxioOctoInformer(4, false, 3));
		jederTypZieht(new AxioHexaInformer(3, false, 4));
	}

	// started as the program starts a game
	private static void spiele(SpielInformer inf, int... typen) throws InterruptedException {
		for (int i = 0; i < typen.length; i++) {
			AxioKi ki = new AxioKi(typen[i], inf);
			ki.setKiPl(i);
			inf.isKi[i] = true;
			inf.kiPlayer[i] = ki;
		}
		KiRunner r = new KiRunner();
		r.start(inf);
		inf.setKiRunner(r);
		long ende = System.currentTimeMillis() + 40000;
		while (inf.getPhase() != -1 && System.currentTimeMillis() < ende)
			Thread.sleep(50);
		r.stop();
		assertEquals(-1, inf.getPhase());
	}

	@Test
	void mixedTypesPlayAWholeGame() throws InterruptedException {
		spiele(new AxioOctoInformer(4, false, 5), 11, 13, 21, 27);
	}
}
