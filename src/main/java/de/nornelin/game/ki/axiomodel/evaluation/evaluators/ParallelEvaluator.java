package de.nornelin.game.ki.axiomodel.evaluation.evaluators;

import de.nornelin.game.ki.axiomodel.AxioState;
import de.nornelin.game.ki.axiomodel.Turn;

/**
 * SKELETON.
 */
public class ParallelEvaluator extends Evaluator {
	public ParallelEvaluator(Evaluator inner) {
	}

	@Override
	double evaluate(AxioState state, Turn turn) {
		throw new UnsupportedOperationException("not yet: Game rules of both variants and the computer players");
	}

	@Override
	public boolean isParallel() {
		throw new UnsupportedOperationException("not yet: Game rules of both variants and the computer players");
	}

	@Override
	public Evaluator makeCopy() {
		throw new UnsupportedOperationException("not yet: Game rules of both variants and the computer players");
	}
}
