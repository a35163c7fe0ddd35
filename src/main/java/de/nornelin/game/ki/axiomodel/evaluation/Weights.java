package de.nornelin.game.ki.axiomodel.evaluation;

import de.nornelin.game.ki.axiomodel.strategy.Indicator;

/**
 * SKELETON.
 */
public class Weights {
	public Weights(Indicator[] indicators, double[] weights) {
	}
}
