package de.nornelin.game.ki.axiomodel.evaluation.evaluators;

import de.nornelin.game.ki.axiomodel.AxioState;
import de.nornelin.game.ki.axiomodel.Turn;

/**
 * SKELETON.
 */
public class WeightedSituationIndicatorBasedEvaluator extends Evaluator {

	@Override
	double evaluate(AxioState state, Turn turn) {
		throw new UnsupportedOperationException("not yet: The indicator-based computer players");
	}

	@Override
	public boolean isParallel() {
		throw new UnsupportedOperationException("not yet: The indicator-based computer players");
	}

	@Override
	public Evaluator makeCopy() {
		throw new UnsupportedOperationException("not yet: The indicator-based computer players");
	}
}
