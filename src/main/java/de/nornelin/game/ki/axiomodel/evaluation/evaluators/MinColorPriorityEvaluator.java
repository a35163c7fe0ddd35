/*
 * Scores a turn by the points gained per colour, each gain weighted by the colour's distance to 18
 * relative to the player's lowest colour. Because min cancels in the numerator, the weight is (18
 * − points)/(18 − min).
 */
package de.nornelin.game.ki.axiomodel.evaluation.evaluators;

import de.nornelin.game.ki.axiomodel.AxioState;
import de.nornelin.game.ki.axiomodel.Turn;

public class MinColorPriorityEvaluator extends Evaluator{
    @Override
    double evaluate(AxioState state, Turn turn) {
        double sum = 0;
        int min = turn.player.getMinPoints();
        var points =turn.player.points;
        var pointsAfterTurn = turn.getTurnPlayerAfterThisTurn().points;
        for(int i = 0; i<points.length; i++){
            sum += (pointsAfterTurn[i]-points[i])*calculateColorPriority(points[i], min);
        }
        return sum;
    }

    private double calculateColorPriority(double points, int min) {
        // Example: min 4 and a colour at 11 give (18 − 11)/14 = 0.5, while the lowest colour
        // itself always weighs 1.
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
