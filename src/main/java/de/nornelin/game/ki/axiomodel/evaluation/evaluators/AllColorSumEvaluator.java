package de.nornelin.game.ki.axiomodel.evaluation.evaluators;

import de.nornelin.game.ki.axiomodel.AxioState;
import de.nornelin.game.ki.axiomodel.Turn;

/**
 * Scores a turn by the sum of the points it gains.
 */
public class AllColorSumEvaluator extends Evaluator {

	@Override
	double evaluate(AxioState state, Turn turn) {
		return turn.getTurnPlayerAfterThisTurn().getPointSum() - turn.player.getPointSum();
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
