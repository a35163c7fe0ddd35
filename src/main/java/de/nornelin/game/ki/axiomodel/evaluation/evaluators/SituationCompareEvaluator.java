package de.nornelin.game.ki.axiomodel.evaluation.evaluators;

import de.nornelin.game.ki.axiomodel.AxioState;
import de.nornelin.game.ki.axiomodel.Turn;

/**
 * SKELETON.
 */
public class SituationCompareEvaluator extends Evaluator {
	public static class IndicatorContainer {
		public java.util.Map<de.nornelin.game.ki.axiomodel.strategy.Indicator, double[]> newIndicatorValues;
		public java.util.Map<de.nornelin.game.ki.axiomodel.strategy.Indicator, double[]> oldIndicatorValues;
	}

	public SituationCompareEvaluator() {
	}

	public SituationCompareEvaluator(double a, double b, double c, double d, double e, double f, boolean g, boolean h) {
	}

	public SituationCompareEvaluator(int typ, double a, double b, double c, double d, double e, double f, boolean g, boolean h) {
	}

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
