/*
 * Scores a turn by the points it adds in each colour, each gain weighted by (18 − current
 * count)/18, so colours that are lower now count more. Example: one point in a colour at 6 adds
 * 12/18 ≈ 0.667, and a colour at 18 adds nothing.
 */
package de.nornelin.game.ki.axiomodel.evaluation.evaluators;

import de.nornelin.game.ki.axiomodel.AxioState;
import de.nornelin.game.ki.axiomodel.Turn;

public class ColorPriorityEvaluator extends Evaluator{
    @Override
    double evaluate(AxioState state, Turn turn) {
        double sum = 0;
        var points =turn.player.points;
        var pointsAfterTurn = turn.getTurnPlayerAfterThisTurn().points;
        for(int i = 0; i<points.length; i++){
            sum += (pointsAfterTurn[i]-points[i])*calculateColorPriority(points[i]);
        }
        return sum;
    }

    private double calculateColorPriority(double points) {
        return (18.  - points )/18.;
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
