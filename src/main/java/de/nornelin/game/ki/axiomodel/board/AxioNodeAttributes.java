package de.nornelin.game.ki.axiomodel.board;

import de.nornelin.game.ki.axiomodel.AxioColor;

/**
 * SKELETON.
 */
public class AxioNodeAttributes {
	public final AxioColor color;
	public final NodePosition position;

	public AxioNodeAttributes(AxioColor color, NodePosition position, int[][] nachbarn, NodePositionPool pool) {
		this.color = color;
		this.position = position;
	}

	public AxioNodeAttributes changeColor(AxioColor color) {
		throw new UnsupportedOperationException("not yet: Game rules of both variants and the computer players");
	}
}
