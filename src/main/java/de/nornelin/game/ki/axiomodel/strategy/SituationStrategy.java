package de.nornelin.game.ki.axiomodel.strategy;

import de.nornelin.game.ki.axiomodel.AxioColor;
import de.nornelin.game.ki.axiomodel.AxioState;
import de.nornelin.game.ki.axiomodel.Player;
import de.nornelin.game.ki.axiomodel.Turn;
import de.nornelin.game.ki.axiomodel.evaluation.Weights;

import java.util.Map;

/**
 * Chooses per colour how a turn is scored, from the player's and the opponent's points.
 */
public class SituationStrategy {

	/** a weak colour of the player: what it gains in every indicator counts */
	static final Strategy AUFBAUEN = (color, before, after, turn, opponent, weights) -> wert(color, before, turn, weights, 1);

	/** a weak colour of the opponent only: the own points count, every chance to point taken away is a gain */
	static final Strategy BLOCKIEREN = (color, before, after, turn, opponent, weights) -> wert(color, before, turn, weights, -1);

	/** weak for neither: the evaluator's point value alone counts */
	static final Strategy HALTEN = (color, before, after, turn, opponent, weights) -> 0;

	/**
	 * margin: a colour less than margin points above a player's lowest one is weak for that player.
	 */
	public static Strategy decideWhichStrategyToUse(AxioColor color, Player player, Player opponent, int margin) {
		if (player.getPoints(color) - player.getMinPoints() < margin) {
			return AUFBAUEN;
		}
		if (opponent.getPoints(color) - opponent.getMinPoints() < margin) {
			return BLOCKIEREN;
		}
		return HALTEN;
	}

	// weighted change of the colour's indicators, the chances to point with sign; a half laid in
	// the open touches as many cells as the variant has directions, so they count in such halves
	private static double wert(AxioColor color, AxioState before, Turn turn, Weights weights, int sign) {
		Map<Indicator, double[]> change = Indicator.change(before.board, turn);
		double sum = weights.get(Indicator.POINTS) * change.get(Indicator.POINTS)[color.ordinal()];
		for (Indicator indicator : Indicator.values()) {
			if (indicator != Indicator.POINTS) {
				sum += sign * weights.get(indicator) * change.get(indicator)[color.ordinal()] / before.board.getBoardVariant().length;
			}
		}
		return sum;
	}
}
