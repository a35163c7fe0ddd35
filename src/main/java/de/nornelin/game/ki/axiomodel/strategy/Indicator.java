package de.nornelin.game.ki.axiomodel.strategy;

import de.nornelin.game.ki.axiomodel.AxioColor;
import de.nornelin.game.ki.axiomodel.Player;
import de.nornelin.game.ki.axiomodel.evaluation.evaluators.SituationCompareEvaluator;

/**
 * Each indicator combines the AI's modifier with the opponent's into one value, weighing the
 * number of turns left. Constants without an override use the default rule.
 */
public enum Indicator {

    /**
     * Points count only for the AI player, and the opponent's modifier is ignored.
     */
    POINTS{
        @Override
        public double combineModifiers(double aiModifier, double otherModifier, double turnsLeft, Player player, Player opponent,AxioColor color, SituationCompareEvaluator.IndicatorContainer indicators){
            return aiModifier;
        }
    },
    SINGLE_POINT_POTENTIAL,
    DOUBLE_POINT_POTENTIAL,
    WAYS_TO_POINT{
        @Override
        public double combineModifiers(double aiModifier, double otherModifier, double turnsLeft, Player player, Player opponent,AxioColor color, SituationCompareEvaluator.IndicatorContainer indicators){
            // turnsLeft is a double, so exactly 1 and 2 are matched within 0.1. With one turn left
            // the indicator counts 0.
            if(turnsLeft<2.1){
                if(Math.abs(turnsLeft-1.)<0.1){
                    aiModifier = 0;
                }else if(Math.abs(turnsLeft-2)<0.1){
                    // With two turns left, 0.7 is the threshold for a strong modifier. A weak
                    // opponent modifier gives 0, and a strong opponent against a weak AI gives
                    // -1.5 times the opponent's.
                    if(aiModifier>=0.7 && otherModifier>=0.7){
                        if(player.getPoints(color)>opponent.getPoints(color)){
                            aiModifier = -otherModifier;
                        }else{
                            aiModifier=0;
                        }

                    }else if(otherModifier<0.7){
                        aiModifier = 0;
                    }else if(aiModifier < 0.7d){
                        aiModifier = -1.5 * otherModifier;
                    }else{
                        aiModifier = -otherModifier;
                    }

                }else{
                    // Other values below 2.1 follow the same thresholds, but a weak opponent
                    // modifier boosts the AI's by 1.5.
                    if(aiModifier>=0.7 && otherModifier>=0.7){
                        if(player.getPoints(color)>opponent.getPoints(color)){
                            aiModifier = -otherModifier;
                        }
                    }else if(otherModifier<0.7){
                        aiModifier *= 1.5;
                    }else if(aiModifier < 0.7d){
                        aiModifier = -1.5 * otherModifier;
                    }else{
                        aiModifier -= otherModifier;
                    }
                }
            }else{
                // Within 20 turns, when the AI leads a color that is the opponent's weakest and
                // new ways to point are 0, the value is -2 times the opponent's modifier.
                if(player.getPoints(color)>opponent.getPoints(color) && turnsLeft<=20 && opponent.getPoints(color)==opponent.getMinPoints() && player.getMinPoints()>opponent.getMinPoints() && indicators.newIndicatorValues.get(WAYS_TO_POINT)[color.ordinal()]==0){
                    aiModifier = -2 * otherModifier;
                }else if(player.getPoints(color)>opponent.getPoints(color) && turnsLeft<=20 && opponent.getPoints(color)<=opponent.getMinPoints()+2 && player.getMinPoints()>opponent.getMinPoints() && indicators.newIndicatorValues.get(WAYS_TO_POINT)[color.ordinal()]<=1){
                    // Each new way to point softens this by 0.5, e.g. one way gives -1.5 times the
                    // opponent's modifier.
                    aiModifier = (-2+0.5*indicators.newIndicatorValues.get(WAYS_TO_POINT)[color.ordinal()]) * otherModifier;
                }else if(player.getPoints(color)<opponent.getPoints(color)&& turnsLeft<=20 && player.getPoints(color)==player.getMinPoints() && indicators.oldIndicatorValues.get(WAYS_TO_POINT)[color.ordinal()]==0){
                    aiModifier *= 2.5;
                }else if(player.getPoints(color)<opponent.getPoints(color) && turnsLeft<=20 && player.getPoints(color)-player.getMinPoints()<=2 && indicators.oldIndicatorValues.get(WAYS_TO_POINT)[color.ordinal()]<=1){
                    aiModifier *= 2.5;
                }else{
                    aiModifier -= otherModifier;
                }
            }


            return aiModifier;
        }
    };

    public double combineModifiers(double aiModifier, double otherModifier, double turnsLeft, Player player, Player opponent,AxioColor color, SituationCompareEvaluator.IndicatorContainer indicators){
        if(turnsLeft<2.1){
            if(Math.abs(turnsLeft-1.)<0.1){
                aiModifier = 0;
            }else if(Math.abs(turnsLeft-2)<0.1){
                if(aiModifier>=0.7 && otherModifier>=0.7){
                    if(player.getPoints(color)>opponent.getPoints(color)){
                        aiModifier = -otherModifier;
                    }else{
                        aiModifier=0;
                    }

                }else if(otherModifier<0.7){
                    aiModifier = 0;
                }else if(aiModifier < 0.7d){
                    aiModifier = -1.5 * otherModifier;
                }else{
                    aiModifier = -otherModifier;
                }

            }else{
                if(aiModifier>=0.7 && otherModifier>=0.7){
                    if(player.getPoints(color)>opponent.getPoints(color)){
                        aiModifier = -otherModifier;
                    }
                }else if(otherModifier<0.7){
                    aiModifier *= 1.5;
                }else if(aiModifier < 0.7d){
                    aiModifier = -1.5 * otherModifier;
                }else{
                    aiModifier -= otherModifier;
                }
            }
        }else{
            // With more than 2.1 turns left, an AI modifier at most 0.5 below the opponent's, or
            // equal to it, gives -otherModifier, e.g. 0.8 against 1.0 gives -1.0.
            if(aiModifier<=otherModifier){
                if(Math.abs(aiModifier-otherModifier)<0.2){
                    aiModifier = -otherModifier;
                    return aiModifier;
                }
                if(Math.abs(aiModifier-otherModifier)<0.5){
                    aiModifier = -otherModifier;
                    return aiModifier;
                }
            }
            // Only reached when the AI's modifier is higher. Within 0.2, the AI's modifier is
            // halved first, e.g. 1.0 against 0.9 gives 0.5 - 0.9 = -0.4. Larger gaps give the
            // plain difference.
            if(aiModifier>=otherModifier){
                if(Math.abs(aiModifier-otherModifier)<0.2){
                    aiModifier = 0.5*aiModifier - otherModifier;
                    return aiModifier;
                }
                if(Math.abs(aiModifier-otherModifier)<0.5){
                    aiModifier -= otherModifier;
                    return aiModifier;
                }
            }
            aiModifier -= otherModifier;
        }


        return aiModifier;
    }


}
