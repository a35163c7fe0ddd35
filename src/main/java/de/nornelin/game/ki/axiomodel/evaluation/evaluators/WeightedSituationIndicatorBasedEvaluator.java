/*
 * Gives each regular colour of the board variant a weight from SituationWeight's importance for
 * the turn's player and the turns left; other colours keep weight 0.
 */
package de.nornelin.game.ki.axiomodel.evaluation.evaluators;

import de.nornelin.game.ki.axiomodel.AxioColor;
import de.nornelin.game.ki.axiomodel.AxioState;
import de.nornelin.game.ki.axiomodel.Turn;
import de.nornelin.game.ki.axiomodel.evaluation.SituationWeight;
import de.nornelin.game.ki.axiomodel.strategy.Indicator;

/**
 * Like SimpleIndicatorBasedEvaluator, but a colour weighs what SituationWeight's default table
 * gives it for the turns left.
 */
public class WeightedSituationIndicatorBasedEvaluator extends SimpleIndicatorBasedEvaluator {

	@Override
	double[] colorWeights(AxioState state, Turn turn) {
		double[] turns = Indicator.turnsLeft(state);
		SituationWeight situation = new SituationWeight(-1, state.board.getBoardVariant());
		double[] result = new double[AxioColor.values().length];
		for (AxioColor color : AxioColor.getRegularColors(state.board.getBoardVariant())) {
			// Each colour is scored for turn.player alone; turns[0] fills two argument slots and
			// the last argument is fixed at 0.
			result[color.ordinal()] = situation.calculateImportance(turn.player, color, state.board.getMaxPoints(), turns[0], turns[1], turns[0], 0);
		}
		return result;
	}
}
