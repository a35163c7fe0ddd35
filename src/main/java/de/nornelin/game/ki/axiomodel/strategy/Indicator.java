/*
 * Lists per-colour board indicators. combineModifiers merges the AI's and the opponent's value of
 * an indicator into one signed modifier, ruled by how many turns are left. The static helpers fill
 * an EnumMap of arrays indexed by colour ordinal, first made zeroed by leer. measure counts the
 * whole board; change counts only a window around a turn, on the boards after and before it. Both
 * add up, through zaehle, what each empty cell offers each colour. turnsLeft supplies the turn
 * counts that combineModifiers branches on.
 */
package de.nornelin.game.ki.axiomodel.strategy;

import de.nornelin.game.ki.axiomodel.AxioColor;
import de.nornelin.game.ki.axiomodel.AxioState;
import de.nornelin.game.ki.axiomodel.Player;
import de.nornelin.game.ki.axiomodel.Turn;
import de.nornelin.game.ki.axiomodel.board.AxioNodeAttributes;
import de.nornelin.game.ki.axiomodel.board.KiAxioBoard;
import de.nornelin.game.ki.axiomodel.board.NodePosition;
import de.nornelin.game.ki.axiomodel.board.Variant;
import de.nornelin.game.ki.axiomodel.evaluation.evaluators.SituationCompareEvaluator;
import de.nornelin.game.ki.axiomodel.graph.Node;

import java.util.EnumMap;
import java.util.Map;

public enum Indicator {

    /**
     * Passes the AI's value through unchanged, whatever the opponent or the turns left.
     */
    POINTS{
        @Override
        public double combineModifiers(double aiModifier, double otherModifier, double turnsLeft, Player player, Player opponent,AxioColor color, SituationCompareEvaluator.IndicatorContainer indicators){
            return aiModifier;
        }
    },
    /**
     * This and DOUBLE_POINT_POTENTIAL use the shared combineModifiers below.
     */
    SINGLE_POINT_POTENTIAL,
    DOUBLE_POINT_POTENTIAL,
    WAYS_TO_POINT{
        @Override
        public double combineModifiers(double aiModifier, double otherModifier, double turnsLeft, Player player, Player opponent,AxioColor color, SituationCompareEvaluator.IndicatorContainer indicators){
            // Below 2.1 turns left this repeats the shared logic; only the longer-game branch
            // differs.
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
                // Player leads in this colour within 20 turns, the opponent's colour is at its
                // minimum, the player's minimum is above the opponent's, and no way to point is
                // left after the turn: the result is −2 × other.
                if(player.getPoints(color)>opponent.getPoints(color) && turnsLeft<=20 && opponent.getPoints(color)==opponent.getMinPoints() && player.getMinPoints()>opponent.getMinPoints() && indicators.newIndicatorValues.get(WAYS_TO_POINT)[color.ordinal()]==0){
                    aiModifier = -2 * otherModifier;
                }else if(player.getPoints(color)>opponent.getPoints(color) && turnsLeft<=20 && opponent.getPoints(color)<=opponent.getMinPoints()+2 && player.getMinPoints()>opponent.getMinPoints() && indicators.newIndicatorValues.get(WAYS_TO_POINT)[color.ordinal()]<=1){
                    // Example: one way to point left gives (−2 + 0.5) × other = −1.5 × other.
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
            // turnsLeft is a fractional quotient, so turn counts are matched within 0.1. Values
            // below 0.9 or between 1.1 and 1.9 fall into the last branch.
            if(Math.abs(turnsLeft-1.)<0.1){
                aiModifier = 0;
            }else if(Math.abs(turnsLeft-2)<0.1){
                // Both above 0.7: if the player leads in the colour the result is −other,
                // otherwise 0. Example: ai 0.8, other 0.9, leading → −0.9.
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
                // When both are high and the player does not lead, aiModifier is left as it is.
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
            // With the AI value not above the other's and a gap under 0.5, the result is −other.
            // Both sub-branches agree, and equal values land here. Example: ai 0.5, other 0.8
            // gives −0.8 rather than −0.3.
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
            if(aiModifier>=otherModifier){
                if(Math.abs(aiModifier-otherModifier)<0.2){
                    // AI slightly ahead by under 0.2: it is halved before subtracting, so ai 1.0
                    // and other 0.9 give −0.4.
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


    /**
     * Every indicator per colour ordinal on the whole board; POINTS are the player's points.
     * SINGLE_POINT_POTENTIAL counts the empty cells touching the colour (a half of it laid there
     * gains a point), DOUBLE_POINT_POTENTIAL those where it gains two or more (counting two cells
     * into each line), WAYS_TO_POINT those touching it on which a stone still fits.
     */
    public static Map<Indicator, double[]> measure(KiAxioBoard board, Player player) {
        Map<Indicator, double[]> values = leer();
        for (Node<AxioNodeAttributes> node : board.getNodes()) {
            zaehle(board, node, values, 1);
        }
        for (AxioColor color : AxioColor.values()) {
            // POINTS is overwritten with the player's count for every colour, including
            // non-regular ones.
            values.get(POINTS)[color.ordinal()] = player.getPoints(color);
        }
        return values;
    }

    /**
     * What turn, made on board, changes in every indicator: it can only alter the cells within two
     * steps of its own, so these alone are counted, after it less before it. POINTS: the gain.
     */
    public static Map<Indicator, double[]> change(KiAxioBoard board, Turn turn) {
        Map<Indicator, double[]> values = leer();
        KiAxioBoard after = turn.getBoardAfterThisTurn();
        NodePosition c = turn.centerPosition, n = turn.neighbourPosition;
        // The window runs two beyond both cells in each axis. Centre (5,5) and neighbour (5,6)
        // span rows 3–7 and columns 3–8, 30 cells. Off-board positions yield null nodes, which
        // zaehle ignores.
        for (int z = Math.min(c.zeile, n.zeile) - 2; z <= Math.max(c.zeile, n.zeile) + 2; z++) {
            for (int s = Math.min(c.spalte, n.spalte) - 2; s <= Math.max(c.spalte, n.spalte) + 2; s++) {
                // The same cell is counted +1 on the new board and −1 on the old one, so the map
                // holds net differences. A cell filled by the turn only subtracts.
                zaehle(after, after.getNode(z, s), values, 1);
                zaehle(board, board.getNode(z, s), values, -1);
            }
        }
        int[] neu = turn.getTurnPlayerAfterThisTurn().points;
        for (int i = 0; i < neu.length; i++) {
            values.get(POINTS)[i] = neu[i] - turn.player.points[i];
        }
        return values;
    }

    /**
     * Turns left to each player, and at the start: empty (all) cells over two cells a stone.
     */
    public static double[] turnsLeft(AxioState state) {
        // Each turn fills two cells per player per round. Example: 40 empty of 100 cells with 2
        // players gives {10, 25}.
        int leer = 0, alle = 0;
        for (Node<AxioNodeAttributes> node : state.board.getNodes()) {
            alle++;
            if (node.getAttribute().color == AxioColor.EMPTY) {
                leer++;
            }
        }
        double zelleProRunde = 2. * state.players.size();
        return new double[]{leer / zelleProRunde, alle / zelleProRunde};
    }

    private static Map<Indicator, double[]> leer() {
        Map<Indicator, double[]> values = new EnumMap<>(Indicator.class);
        for (Indicator indicator : values()) {
            // One zeroed slot per AxioColor value, including EMPTY, so ordinals index directly.
            values.put(indicator, new double[AxioColor.values().length]);
        }
        return values;
    }

    // adds sign times what an empty cell gives to each colour
    private static void zaehle(KiAxioBoard board, Node<AxioNodeAttributes> node, Map<Indicator, double[]> values, int sign) {
        // Only empty cells can give anything.
        if (node == null || node.getAttribute().color != AxioColor.EMPTY) {
            return;
        }
        AxioNodeAttributes a = node.getAttribute();
        // Octo places a stone in the first four directions only
        int legen = board.getBoardVariant() == Variant.OCTAGONAL ? 4 : a.neighbours.length;
        int[] gewinn = new int[AxioColor.values().length];
        boolean passt = false;
        // An empty neighbour in a placing direction means a stone fits here. A coloured neighbour
        // adds 1 to its colour, or 2 when the cell one step further in the same direction, at 2n −
        // a, has that colour too.
        for (int r = 0; r < a.neighbours.length; r++) {
            NodePosition n = a.neighbours[r];
            AxioColor farbe = farbe(board, n.zeile, n.spalte);
            if (farbe == AxioColor.EMPTY) {
                passt |= r < legen;
            } else if (farbe != null) {
                gewinn[farbe.ordinal()] += farbe == farbe(board, 2 * n.zeile - a.position.zeile, 2 * n.spalte - a.position.spalte) ? 2 : 1;
            }
        }
        // Example: two red neighbours, one backed by another red, give red 3. That counts for
        // single and double potential, and for ways to point only if a stone fits.
        for (int i = 0; i < gewinn.length; i++) {
            if (gewinn[i] > 0) {
                values.get(SINGLE_POINT_POTENTIAL)[i] += sign;
                if (gewinn[i] > 1) {
                    values.get(DOUBLE_POINT_POTENTIAL)[i] += sign;
                }
                if (passt) {
                    values.get(WAYS_TO_POINT)[i] += sign;
                }
            }
        }
    }

    private static AxioColor farbe(KiAxioBoard board, int z, int s) {
        Node<AxioNodeAttributes> node = board.getNode(z, s);
        // Null marks positions with no node, which never match a colour.
        return node == null ? null : node.getAttribute().color;
    }
}
