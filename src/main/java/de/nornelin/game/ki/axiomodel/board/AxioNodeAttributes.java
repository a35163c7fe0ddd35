package de.nornelin.game.ki.axiomodel.board;

import de.nornelin.game.ki.axiomodel.AxioColor;

/**
 * Colour and position of a cell, and the positions of its neighbours in the order of nachbarn
 * (off the grid too; the board gives null for those).
 */
public class AxioNodeAttributes {
	public final AxioColor color;
	public final NodePosition position;
	public final NodePosition[] neighbours;

	public AxioNodeAttributes(AxioColor color, NodePosition position, int[][] nachbarn, NodePositionPool pool) {
		this.color = color;
		this.position = position;
		neighbours = new NodePosition[nachbarn.length];
		for (int r = 0; r < nachbarn.length; r++)
			neighbours[r] = pool.get(position.zeile + nachbarn[r][0], position.spalte + nachbarn[r][1]);
	}

	private AxioNodeAttributes(AxioColor color, AxioNodeAttributes old) {
		this.color = color;
		this.position = old.position;
		this.neighbours = old.neighbours;
	}

	public AxioNodeAttributes changeColor(AxioColor color) {
		return new AxioNodeAttributes(color, this);
	}
}
