/*
 * Base for turn scoring: subclasses supply evaluate, and pickBestTurn scores each candidate as
 * evaluate plus evaluateSubTurns. The two methods recurse into each other: a turn's bonus turns
 * are chosen by pickBestTurn on the state after that turn, with an early stop above 6. That nested
 * pick sees only the bonus turns, so the recursion ends once a turn generates none. A static
 * factory turns integer type codes into configured evaluators, some of them wrapped in
 * ParallelEvaluator.
 */
package de.nornelin.game.ki.axiomodel.evaluation.evaluators;

import de.nornelin.game.ki.axiomodel.AxioState;
import de.nornelin.game.ki.axiomodel.Turn;

import java.util.List;

public abstract class Evaluator {

    protected EvaluatorLogger logger = null;

    public boolean useTurnGenerationHeuristic(){
        return false;
    }

    /**
     * Returns null for an empty list, and otherwise at least the first turn. The strict comparison
     * keeps the earliest of equally scored turns.
     */
    public Turn pickBestTurn(AxioState state, List<Turn> turns, int betterThan){
        long start = System.currentTimeMillis();
        Turn best = null;
        double bestScore = Double.NEGATIVE_INFINITY;
        for(Turn t : turns){
            double score = evaluate(state, t)+ evaluateSubTurns(state,t);
            // The null check makes the first turn the pick even when its score is NaN or negative
            // infinity, since no comparison with the start value would succeed.
            if(best == null || score > bestScore){
                best = t;
                bestScore = score;
            }
            // A betterThan of −1 turns the early stop off. Otherwise the loop stops at the first
            // best score above it: with 6, a score of 6.5 ends the search.
            if(betterThan!=-1 && bestScore>betterThan){
                break;
            }
            long current = System.currentTimeMillis();
            // Wall-clock budget of 10 seconds from the start of this call. It is checked only
            // after a turn has been scored, so one slow evaluation can overrun it.
            if(current-start>10000){
                break;
            }
        }

        return best;
    }

    /**
     * Zero when the turn brings no bonus turns. Otherwise the best bonus turn is chosen with its
     * own sub-turns included, but only its plain evaluate value is returned. Deeper bonus turns
     * therefore steer the choice without adding to the score.
     */
    public double evaluateSubTurns(AxioState state, Turn turn) {

            List<Turn> bonusTurns = turn.generateBonusTurns();
            double result;
            if(bonusTurns.size()==0){
                result = 0;
            }else{
                AxioState afterTurn = state.generateStateAfterTurn(turn);
                // bonusTurns is non-empty here, so the nested pick never returns null.
                Turn best = pickBestTurn(afterTurn,bonusTurns,6);
                result = evaluate(afterTurn,best);
            }
        return result;
    }

    abstract double evaluate(AxioState state, Turn turn);

    public abstract boolean isParallel();

    public void registerLogger(EvaluatorLogger logger){
        this.logger = logger;
    }
    public void removeLogger(){
        this.logger = null;
    }

    public abstract Evaluator makeCopy();

    /**
     * Codes 4 to 7 and anything outside 0–29 throw IllegalArgumentException. Each call builds a
     * new instance.
     */
    public static Evaluator getEvaluatorByTyp(int typ){
        Evaluator evaluator;
        switch(typ){
            case 0:
                evaluator =  new AllColorSumEvaluator();break;
            case 1:
                evaluator =  new MinColorSumEvaluator();break;
            case 2:
                evaluator =  new ColorPriorityEvaluator();break;
            case 3:
                evaluator =  new MinColorPriorityEvaluator();break;
            case 8:
                evaluator =  new SimpleIndicatorBasedEvaluator();break;
            case 9:
                evaluator =  new ParallelEvaluator(new SimpleIndicatorBasedEvaluator());break;
            case 10:
                evaluator =  new ParallelEvaluator(new MinColorPriorityEvaluator());break;
            case 11:
                evaluator = new ParallelEvaluator(new MinColorPriorityEvaluatorImproved());break;
            case 12:
                evaluator =  new ParallelEvaluator(new WeightedSituationIndicatorBasedEvaluator());break;
            case 13:
                evaluator =  new WeightedSituationIndicatorBasedEvaluator();break;
            case 14:
                evaluator =  new SituationCompareEvaluator();break;
            case 15:
                evaluator =  new ParallelEvaluator(new SituationCompareEvaluator());break;
            case 16:
                evaluator =  new SituationCompareEvaluator(3,0.45,0.20,0.7,0.058,0.4,false,false);break;
            case 17:
                evaluator =  new SituationCompareEvaluator(3.3,0.45,0.20,0.7,0.058,0.4,false, false);break;
            case 18:
                evaluator =  new SituationCompareEvaluator(3.2,0.45,0.20,0.7,0.058,0.4,false, false);break;
            case 19:
                evaluator =  new SituationCompareEvaluator(3.1,0.45,0.20,0.7,0.058,0.4,false, false);break;
            case 20:
                evaluator =  new SituationCompareEvaluator(3.4,0.45,0.20,0.7,0.058,0.4,false,false);break;
            case 21:
                evaluator =  new SituationCompareEvaluator(21,3.3,0.45,0.20,0.7,0.058,0.4,false,false);break;
            case 22:
                evaluator =  new SituationCompareEvaluator(3.2,0.70,0.20,0.7,0.058,0.4,false,false);break;
            case 23:
                evaluator =  new ParallelEvaluator(new SituationCompareEvaluator(3.2,0.60,0.20,0.7,0.058,0.4,false,true));break;
            case 24:
                evaluator =  new SituationCompareEvaluator(3.2,0.50,0.20,0.7,0.058,0.4,false,false);break;
            case 25:
                evaluator =  new SituationCompareEvaluator(3.2,0.30,0.20,0.7,0.058,0.4,false,false);break;
            case 26:
                evaluator =  new ParallelEvaluator(new SituationCompareEvaluator(3.2,0.45,0.10,0.3,0.058,0.4,true,true));break;
            case 27:
                evaluator =  new ParallelEvaluator(new SituationCompareEvaluator(3.2,0.75,0.30,0.7,0.058,0.4,true,true));break;
            case 28:
                evaluator =  new ParallelEvaluator(new SituationCompareEvaluator(3.2,0.60,0.20,0.5,0.058,0.4,true,true));break;
            case 29:
                evaluator =  new SituationCompareEvaluator(3.2,0.60,0.20,0.5,0.058,0.4,true,true);break;
            default:
                throw new IllegalArgumentException("Typ nicht gefunden");
        }
        return evaluator;
    }


}
