package de.nornelin.gen;

/**
 * A point in screen pixels, or a grid cell.
 */
public class JvPoint {
	public int x, y;

	public JvPoint(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
