package de.nornelin.game.ki.axiomodel.evaluation.evaluators;

import de.nornelin.game.ki.axiomodel.AxioColor;
import de.nornelin.game.ki.axiomodel.AxioState;
import de.nornelin.game.ki.axiomodel.Turn;
import de.nornelin.game.ki.axiomodel.evaluation.Weights;
import de.nornelin.game.ki.axiomodel.strategy.Indicator;

import java.util.Map;

/**
 * Scores a turn by the weighted change of every indicator per colour, a colour weighing the more
 * the closer it is to the player's lowest one (1 for the lowest, 0 at the maximum).
 */
public class SimpleIndicatorBasedEvaluator extends Evaluator {

	// in Indicator's order: POINTS, SINGLE_ and DOUBLE_POINT_POTENTIAL, WAYS_TO_POINT
	private static final Weights weights = new Weights(Indicator.values(), new double[]{1., 0.05, 0.02, 0.05});

	@Override
	double evaluate(AxioState state, Turn turn) {
		Map<Indicator, double[]> change = Indicator.change(state.board, turn);
		double[] colorWeights = colorWeights(state, turn);
		double sum = 0;
		for (AxioColor color : AxioColor.getRegularColors(state.board.getBoardVariant())) {
			double value = 0;
			for (Indicator indicator : Indicator.values()) {
				value += weights.get(indicator) * change.get(indicator)[color.ordinal()];
			}
			sum += value * colorWeights[color.ordinal()];
		}
		return sum;
	}

	// per colour ordinal
	double[] colorWeights(AxioState state, Turn turn) {
		double max = state.board.getMaxPoints();
		double[] result = new double[AxioColor.values().length];
		for (AxioColor color : AxioColor.getRegularColors(state.board.getBoardVariant())) {
			result[color.ordinal()] = (max - turn.player.getPoints(color)) / (max - turn.player.getMinPoints());
		}
		return result;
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
