package de.nornelin.game.ki.axiomodel.evaluation.evaluators;

import de.nornelin.game.ki.axiomodel.AxioColor;
import de.nornelin.game.ki.axiomodel.AxioState;
import de.nornelin.game.ki.axiomodel.Player;
import de.nornelin.game.ki.axiomodel.Turn;
import de.nornelin.game.ki.axiomodel.evaluation.SituationWeight;
import de.nornelin.game.ki.axiomodel.evaluation.Weights;
import de.nornelin.game.ki.axiomodel.strategy.Indicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Compares what a turn changes in every indicator per colour for the player with what it changes
 * for the closest opponent (or every opponent): each change is weighed by the colour's importance
 * to either (SituationWeight, by turns left), and Indicator.combineModifiers joins the two.
 */
public class SituationCompareEvaluator extends Evaluator {

	/**
	 * Indicator values per colour ordinal, before and after the turn.
	 */
	public static class IndicatorContainer {
		public Map<Indicator, double[]> newIndicatorValues;
		public Map<Indicator, double[]> oldIndicatorValues;

		// change is taken over as the new values
		IndicatorContainer(Map<Indicator, double[]> old, Map<Indicator, double[]> change) {
			for (Indicator indicator : Indicator.values()) {
				double[] values = change.get(indicator);
				for (int i = 0; i < values.length; i++) {
					values[i] += old.get(indicator)[i];
				}
			}
			oldIndicatorValues = old;
			newIndicatorValues = change;
		}
	}

	private final int typ;
	private final double pointsWeight, singlePotentialWeight, doublePotentialWeight, waysToPointWeight;
	private final double pointSumWeight, minImportance;
	private final boolean allOpponents, turnGenerationHeuristic;
	private final Weights weights;

	// what every turn on the last state shares
	private AxioState state;
	private Map<Indicator, double[]> before;
	private double[] turnsLeft;
	private SituationWeight situation;

	public SituationCompareEvaluator() {
		this(3.2, 0.45, 0.20, 0.7, 0.058, 0.4, false, false);
	}

	/**
	 * pointSumWeight: what each point in any colour adds; minImportance: a colour less important
	 * than this to both players is left out; allOpponents: compare with every opponent rather than
	 * the closest; turnGenerationHeuristic: see useTurnGenerationHeuristic.
	 */
	public SituationCompareEvaluator(double pointsWeight, double singlePotentialWeight, double doublePotentialWeight, double waysToPointWeight,
			double pointSumWeight, double minImportance, boolean allOpponents, boolean turnGenerationHeuristic) {
		this(-1, pointsWeight, singlePotentialWeight, doublePotentialWeight, waysToPointWeight, pointSumWeight, minImportance, allOpponents, turnGenerationHeuristic);
	}

	/**
	 * typ: the table of SituationWeight (-1 its default).
	 */
	public SituationCompareEvaluator(int typ, double pointsWeight, double singlePotentialWeight, double doublePotentialWeight, double waysToPointWeight,
			double pointSumWeight, double minImportance, boolean allOpponents, boolean turnGenerationHeuristic) {
		this.typ = typ;
		this.pointsWeight = pointsWeight;
		this.singlePotentialWeight = singlePotentialWeight;
		this.doublePotentialWeight = doublePotentialWeight;
		this.waysToPointWeight = waysToPointWeight;
		this.pointSumWeight = pointSumWeight;
		this.minImportance = minImportance;
		this.allOpponents = allOpponents;
		this.turnGenerationHeuristic = turnGenerationHeuristic;
		weights = new Weights(new Indicator[]{Indicator.POINTS, Indicator.SINGLE_POINT_POTENTIAL, Indicator.DOUBLE_POINT_POTENTIAL, Indicator.WAYS_TO_POINT},
				new double[]{pointsWeight, singlePotentialWeight, doublePotentialWeight, waysToPointWeight});
	}

	@Override
	double evaluate(AxioState state, Turn turn) {
		// all turns on one state are the same player's
		if (state != this.state) {
			this.state = state;
			before = Indicator.measure(state.board, turn.player);
			turnsLeft = Indicator.turnsLeft(state);
			situation = new SituationWeight(typ, state.board.getBoardVariant());
		}
		Player player = turn.player;
		IndicatorContainer indicators = new IndicatorContainer(before, Indicator.change(state.board, turn));
		List<Player> opponents = new ArrayList<>();
		if (allOpponents) {
			for (Player p : state.players) {
				if (p.id != player.id) {
					opponents.add(p);
				}
			}
		} else {
			opponents.add(Player.getPlayerWithMinimalPointDistance(player, state.players).get(0));
		}
		int max = state.board.getMaxPoints();
		double sum = pointSumWeight * (turn.getTurnPlayerAfterThisTurn().getPointSum() - player.getPointSum());
		for (AxioColor color : AxioColor.getRegularColors(state.board.getBoardVariant())) {
			int c = color.ordinal();
			double importance = importance(player, color, max);
			for (Player opponent : opponents) {
				double opponentImportance = importance(opponent, color, max);
				if (importance < minImportance && opponentImportance < minImportance) {
					continue;
				}
				for (Indicator indicator : Indicator.values()) {
					double change = indicators.newIndicatorValues.get(indicator)[c] - indicators.oldIndicatorValues.get(indicator)[c];
					sum += weights.get(indicator) * indicator.combineModifiers(change * importance, change * opponentImportance, turnsLeft[0],
							player, opponent, color, indicators) / opponents.size();
				}
			}
		}
		return sum;
	}

	private double importance(Player player, AxioColor color, int max) {
		return situation.calculateImportance(player, color, max, turnsLeft[0], turnsLeft[1], turnsLeft[0], 0);
	}

	@Override
	public boolean useTurnGenerationHeuristic() {
		return turnGenerationHeuristic;
	}

	@Override
	public boolean isParallel() {
		return false;
	}

	@Override
	public Evaluator makeCopy() {
		return new SituationCompareEvaluator(typ, pointsWeight, singlePotentialWeight, doublePotentialWeight, waysToPointWeight, pointSumWeight,
				minImportance, allOpponents, turnGenerationHeuristic);
	}
}
