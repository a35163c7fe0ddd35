/*
 * Scores how important a color is for a player using a weight table picked by board variant. The
 * row is chosen by the share of turns left, and the column by how far the color's points exceed
 * the player's minimum points. The default tables are used whenever no typ-specific table is
 * produced.
 */
package de.nornelin.game.ki.axiomodel.evaluation;

import de.nornelin.game.ki.axiomodel.AxioColor;
import de.nornelin.game.ki.axiomodel.Player;
import de.nornelin.game.ki.axiomodel.board.Variant;

public class SituationWeight {

    /**
     * Five rows, indexed by turnsLevel 0 to 4, with 14 columns indexed by the point difference 0
     * to 13.
     */
    private final static double[][] defaultOctWeightValues = {
            {1, 1, 1, 1,   0.9, 0.7, 0.5, 0.3,0.2,0.1,  0.1, 0.1, 0.1 , 0},
            {1, 1,  0.9,   0.5, 0.3, 0.2,  0.1, 0.1, 0.1, 0.1, 0.1, 0.1, 0.1,0},
            {1,  0.7, 0.5, 0.3, 0.2, 0.15,  0.13, 0.11, 0.1, 0.09, 0.08, 0.07, 0.06,0},
            {1, 0.4, 0.3, 0.2, 0.18, 0.15,  0.1, 0.1, 0.08, 0.07, 0.06, 0.05, 0.04,0},
            {1, 0.3, .24, 0.18, 0.16, 0.15,  0.1, 0.1, 0.08, 0.07, 0.06, 0.05, 0.04,0}
    };

    /**
     * Five rows with 19 columns each, indexed like the octagonal table, with point difference 0 to
     * 18.
     */
    private final static double[][] defaultHexWeightValues = {
            {1, 1, 1, 1, 1, 1,   0.9, 0.5, 0.4, 0.3,   0.2, 0.1, 0.1, 0.1, 0.1,  0.1, 0.1, 0.1 , 0},
            {1, 1, 1, 0.85, 0.75, 0.7,0.6, 0.45, 0.35, 0.2,  0.1, 0.1, 0.1, 0.1, 0.1, 0.1, 0.1, 0.1 , 0},
            {1, 0.9, 0.8, 0.7, 0.6, 0.5,   0.4, 0.3, 0.2, 0.1,  0.1, 0.1, 0.1, 0.1, 0.1, 0.1, 0.1, 0.1 ,0},
            {1, 0.8, 0.6, 0.4, 0.2, 0.15,  0.13, 0.11, 0.1, 0.09,  0.08, 0.07, 0.06, 0.05, 0.04, 0.03, 0.02,0 ,0},
            {1, 0.49, 0.4, 0.3, 0.18, 0.15,  0.13, 0.1, 0.1, 0.09,  0.08, 0.07, 0.06, 0.05, 0.04, 0.03, 0.02,0    ,0}
    };


    /**
     * Holds a reference to the static table; the rows are not copied.
     */
    private final double[][] weightValues;

    public SituationWeight(int typ, Variant variant) {
        double[][] initWeightValues = null;

        // Any variant other than HEXAGONAL, null included, gets the octagonal table.
        if (variant == Variant.HEXAGONAL) {
            if (typ != -1) {
                initWeightValues = prepareWeightValuesHex(typ);
            }
            if (initWeightValues == null) {
                initWeightValues = getDefaultHexWeightValues();
            }
        } else {
            if (typ != -1) {
                initWeightValues = prepareWeightValuesOct(typ);
            }
            if (initWeightValues == null) {
                initWeightValues = getDefaultOctWeightValues();
            }
        }

        this.weightValues = initWeightValues;
    }

    private double[][] getDefaultOctWeightValues() {
        return defaultOctWeightValues;
    }

    private double[][] getDefaultHexWeightValues() {
        return defaultHexWeightValues;
    }

    private double[][] prepareWeightValuesOct(int typ) {
        return null;//TODO implement
    }

    private double[][] prepareWeightValuesHex(int typ) {
        return null;//TODO implement
    }

    /**
     * The point difference is used directly as a column index, so it must stay within the row
     * length. Example: turnsLeft 30 and maxTurns 50 give 0.6, so row 1; points 5 and min 2 give
     * column 3, which is 0.85 on the hexagonal table.
     */
    public double calculateImportance(Player player, AxioColor color, int maxPoints, double turnsLeft, double maxTurns, double gTurnsLeft, double gPointDifference) {
        int min = player.getMinPoints();
        int points = player.getPoints(color);
        // A color that has reached maxPoints carries no weight.
        if (points >= maxPoints) {
            return 0;
        }

        int difference = (points - min);
        // row of the weight table, chosen by how many turns are left
        int turnsLevel;
        // Fewer than 5 turns left overrides the ratio and picks the last row. A ratio of exactly
        // 0.75 falls into row 1.
        if (turnsLeft < 5) {
            turnsLevel = 4;
        } else if ((turnsLeft / maxTurns) > 0.75) {
            turnsLevel = 0;
        } else if ((turnsLeft / maxTurns) > 0.5) {
            turnsLevel = 1;
        } else if ((turnsLeft / maxTurns) > 0.3) {
            turnsLevel = 2;
        } else {
            turnsLevel = 3;
        }

        // The result is capped at 1.
        return Math.min(weightValues[turnsLevel][difference], 1);
    }
}
