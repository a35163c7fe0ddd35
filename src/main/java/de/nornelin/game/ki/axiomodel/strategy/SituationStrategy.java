package de.nornelin.game.ki.axiomodel.strategy;

import de.nornelin.game.ki.axiomodel.AxioColor;
import de.nornelin.game.ki.axiomodel.Player;

/**
 * SKELETON.
 */
public class SituationStrategy {
	public static Strategy decideWhichStrategyToUse(AxioColor color, Player player, Player opponent, int n) {
		throw new UnsupportedOperationException("not yet: The indicator-based computer players");
	}
}
