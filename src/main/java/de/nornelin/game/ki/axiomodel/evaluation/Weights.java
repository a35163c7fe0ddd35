package de.nornelin.game.ki.axiomodel.evaluation;

import de.nornelin.game.ki.axiomodel.strategy.Indicator;

/**
 * Weights of indicators, matched by position; an indicator not named weighs 0.
 */
public class Weights {
	private final double[] werte = new double[Indicator.values().length];

	public Weights(Indicator[] indicators, double[] weights) {
		for (int i = 0; i < indicators.length; i++) {
			werte[indicators[i].ordinal()] = weights[i];
		}
	}

	public double get(Indicator indicator) {
		return werte[indicator.ordinal()];
	}
}
