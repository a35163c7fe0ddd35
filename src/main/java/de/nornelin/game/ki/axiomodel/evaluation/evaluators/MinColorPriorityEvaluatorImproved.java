/*
 * Adds two values for each regular colour of the board variant. The first is the min-weighted
 * point gain, as in the plain min-priority scoring. The second comes from a Strategy that
 * SituationStrategy chooses from the colour, the turn's player and the first player at minimal
 * point distance. That strategy scores the colour from the states before and after the turn, using
 * the fixed weights.
 */
package de.nornelin.game.ki.axiomodel.evaluation.evaluators;

import de.nornelin.game.ki.axiomodel.AxioColor;
import de.nornelin.game.ki.axiomodel.AxioState;
import de.nornelin.game.ki.axiomodel.Player;
import de.nornelin.game.ki.axiomodel.Turn;
import de.nornelin.game.ki.axiomodel.evaluation.Weights;
import de.nornelin.game.ki.axiomodel.strategy.Indicator;
import de.nornelin.game.ki.axiomodel.strategy.SituationStrategy;
import de.nornelin.game.ki.axiomodel.strategy.Strategy;

import java.util.List;

public class MinColorPriorityEvaluatorImproved extends Evaluator{
    /**
     * Pairs three indicators with factors in order: single-point potential 1.4, points 1.2, ways
     * to point 1.0.
     */
    private static final Weights weights = new Weights(
            new Indicator[]{
                    Indicator.SINGLE_POINT_POTENTIAL ,
                    Indicator.POINTS,
                    Indicator.WAYS_TO_POINT
            },
            new double[]{
                    1.4,
                    1.2,
                    1.
            }
    );
    @Override
    double evaluate(AxioState state, Turn turn) {
        double sum = 0;
        int min = turn.player.getMinPoints();
        // The after-turn state is built once per evaluation and shared by every colour's strategy.
        var newState = state.generateStateAfterTurn(turn);
        List<Player> closestPlayers = Player.getPlayerWithMinimalPointDistance(turn.player, state.players);
        for(AxioColor color : AxioColor.getRegularColors(state.board.getBoardVariant())){
            Player afterTurn = turn.getTurnPlayerAfterThisTurn();
            int points = turn.player.points[color.ordinal()];
            int newPoints = afterTurn.points[color.ordinal()];
            double value = (newPoints - points) * calculateColorPriority(points,min);
            // The closest-player list is computed again for each colour, and only its first entry
            // is used. get(0) throws if the list comes back empty.
            Strategy strategy = SituationStrategy.decideWhichStrategyToUse(color, turn.player,Player.getPlayerWithMinimalPointDistance(turn.player, state.players).get(0),4);
            sum += strategy.apply(color, state,newState, turn, closestPlayers.get(0),weights)+value;
        }
        return sum;
    }

    private double calculateColorPriority(double points, int min) {
        return (18  -min - (points - min ))/(18-min);
    }

    @Override
    public Evaluator makeCopy() {
        return this;
    }

    @Override
    public boolean isParallel() {
        return false;
    }


}
