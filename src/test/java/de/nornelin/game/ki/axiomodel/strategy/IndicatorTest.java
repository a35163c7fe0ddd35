/*
 * Tests the AI's indicators and situation strategy on hand-made boards. brett builds a KiAxioBoard
 * over the full four-seat Octo geometry from a list of cells, and spieler makes a player holding a
 * single red/blue stone with the given points. The tests check fixed indicator counts, that each
 * turn's incremental change matches a full measurement, how the strategy follows the points in
 * red, and that SituationCompareEvaluator picks a blocking turn.
 */
package de.nornelin.game.ki.axiomodel.strategy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import de.nornelin.game.AxioOctoInformer;
import de.nornelin.game.ki.axiomodel.AxioColor;
import de.nornelin.game.ki.axiomodel.AxioState;
import de.nornelin.game.ki.axiomodel.Player;
import de.nornelin.game.ki.axiomodel.Stone;
import de.nornelin.game.ki.axiomodel.Turn;
import de.nornelin.game.ki.axiomodel.board.Boards;
import de.nornelin.game.ki.axiomodel.board.KiAxioBoard;
import de.nornelin.game.ki.axiomodel.board.NodePosition;
import de.nornelin.game.ki.axiomodel.board.Variant;
import de.nornelin.game.ki.axiomodel.evaluation.evaluators.Evaluator;
import de.nornelin.game.ki.axiomodel.evaluation.evaluators.SituationCompareEvaluator;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class IndicatorTest {
	/**
	 * Indicator results are arrays indexed by these colour ordinals.
	 */
	static final int RED = AxioColor.RED.ordinal(), BLUE = AxioColor.BLUE.ordinal();

	// the full Octo field of four players; cells {z, s, informer colour}
	private static KiAxioBoard brett(int[]... zellen) {
		AxioOctoInformer inf = new AxioOctoInformer(4, false, 1);
		byte[][] feld = new byte[14][14];
		for (int[] z : zellen)
			feld[z[0]][z[1]] = (byte) z[2];
		// The same geometry tables as the informer, so the cells mean the same on both sides.
		return Boards.getDefaultBoard(14, 14, feld, inf.getNachbarn(), AxioOctoInformer.getFeldstart(), AxioOctoInformer.getAnfang(),
				AxioOctoInformer.getEnde(), 4, 8, 13, false, false, inf.getNodePositionPool());
	}

	private static Player spieler(int id, int... punkte) {
		// 13 is the same point cap the Octo game test checks against.
		return new Player(id, new ArrayList<>(List.of(new Stone(AxioColor.RED, AxioColor.BLUE))), punkte, Variant.OCTAGONAL, 13);
	}

	@Test
	void indicatorsCountOnAHandMadeBoard() {
		// a run of two red cells; blue closes the cell right of it to every stone
		KiAxioBoard board = brett(new int[]{6, 6, 1}, new int[]{6, 7, 1}, new int[]{5, 8, 3}, new int[]{7, 8, 3}, new int[]{6, 9, 3});
		// The only non-zero entry, 4 at index 3, is what POINTS is expected to report for red.
		Player p = spieler(0, 0, 0, 0, 4, 0, 0, 0, 0, 0, 0);
		Map<Indicator, double[]> m = Indicator.measure(board, p);
		assertEquals(4, m.get(Indicator.POINTS)[RED]);
		assertEquals(8, m.get(Indicator.SINGLE_POINT_POTENTIAL)[RED]);
		assertEquals(6, m.get(Indicator.DOUBLE_POINT_POTENTIAL)[RED]);
		assertEquals(7, m.get(Indicator.WAYS_TO_POINT)[RED]);
		// what change counts near a turn is what the whole board says after it
		for (Turn t : board.generatePossibleTurns(p, false, false)) {
			Map<Indicator, double[]> change = Indicator.change(board, t);
			Map<Indicator, double[]> after = Indicator.measure(t.getBoardAfterThisTurn(), t.getTurnPlayerAfterThisTurn());
			for (Indicator i : Indicator.values())
				for (int c = 0; c < after.get(i).length; c++)
					assertEquals(after.get(i)[c] - m.get(i)[c], change.get(i)[c], i + " " + t);
		}
	}

	@Test
	void strategyFollowsThePoints() {
		// The players differ only at index 3 (red): 5 against 12 means AUFBAUEN, 9 against 6
		// BLOCKIEREN, 9 against 12 HALTEN.
		Player schwach = spieler(0, 0, 5, 5, 5, 5, 5, 5, 5, 5, 0), stark = spieler(1, 0, 5, 5, 9, 5, 5, 5, 5, 5, 0);
		Player gegnerSchwach = spieler(2, 0, 5, 5, 6, 5, 5, 5, 5, 5, 0), gegnerStark = spieler(3, 0, 5, 5, 12, 5, 5, 5, 5, 5, 0);
		assertSame(SituationStrategy.AUFBAUEN, SituationStrategy.decideWhichStrategyToUse(AxioColor.RED, schwach, gegnerStark, 4));
		assertSame(SituationStrategy.BLOCKIEREN, SituationStrategy.decideWhichStrategyToUse(AxioColor.RED, stark, gegnerSchwach, 4));
		assertSame(SituationStrategy.HALTEN, SituationStrategy.decideWhichStrategyToUse(AxioColor.RED, stark, gegnerStark, 4));
	}

	@Test
	void blockingTheOpponentsOnlyWayInItsLowestColourRanksFirst() {
		// red in the corner, closed by blue but for one cell: the opponent's only way to point in red
		KiAxioBoard board = brett(new int[]{0, 4, 1}, new int[]{1, 3, 3}, new int[]{1, 4, 3}, new int[]{1, 5, 3});
		// the AI leads red and blue, both far above its lowest colour; red is the opponent's lowest
		Player ki = spieler(0, 0, 10, 3, 10, 3, 3, 3, 10, 10, 0), gegner = spieler(1, 0, 8, 2, 0, 2, 2, 2, 8, 8, 0);
		Stone stein = new Stone(AxioColor.GREY, AxioColor.BROWN);
		Turn offen = new Turn(ki, stein, new NodePosition(7, 7), new NodePosition(7, 8), board);
		// The blocking turn covers (0,5), beside the red corner cell (0,4); offen is placed in the
		// middle of the board.
		Turn block = new Turn(ki, stein, new NodePosition(0, 5), new NodePosition(0, 6), board);
		Evaluator e = new SituationCompareEvaluator();
		// assertSame requires the very Turn object that was passed in to be returned.
		assertSame(block, e.pickBestTurn(new AxioState(board, List.of(ki, gegner)), List.of(offen, block), -1));
	}
}
