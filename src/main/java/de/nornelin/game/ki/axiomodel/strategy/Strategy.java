package de.nornelin.game.ki.axiomodel.strategy;

import de.nornelin.game.ki.axiomodel.AxioColor;
import de.nornelin.game.ki.axiomodel.AxioState;
import de.nornelin.game.ki.axiomodel.Player;
import de.nornelin.game.ki.axiomodel.Turn;
import de.nornelin.game.ki.axiomodel.evaluation.Weights;

/**
 * Scores what a turn does to one colour, from the weighted change of its indicators.
 */
public interface Strategy {
	double apply(AxioColor color, AxioState before, AxioState after, Turn turn, Player opponent, Weights weights);
}
