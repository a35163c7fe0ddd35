package de.nornelin.game.ki.axiomodel.evaluation.evaluators;

import de.nornelin.game.ki.axiomodel.AxioColor;
import de.nornelin.game.ki.axiomodel.AxioState;
import de.nornelin.game.ki.axiomodel.Turn;

import java.util.List;

/**
 * Scores a turn by the points it gains, gains in the player's lowest colours counting three
 * times.
 */
public class MinColorSumEvaluator extends Evaluator {

	@Override
	double evaluate(AxioState state, Turn turn) {
		List<AxioColor> min = turn.player.getMinColors();
		int[] after = turn.getTurnPlayerAfterThisTurn().points;
		double sum = 0;
		for (AxioColor c : AxioColor.getRegularColors(state.board.getBoardVariant()))
			sum += (after[c.ordinal()] - turn.player.points[c.ordinal()]) * (min.contains(c) ? 3 : 1);
		return sum;
	}

	@Override
	public boolean isParallel() {
		return false;
	}

	@Override
	public Evaluator makeCopy() {
		return this;
	}
}
