/*
 * Top-left corner and size; the two-argument form places it at 0,0.
 */
package de.nornelin.gen;

public class Rectangle {
	public int x, y, width, height;

	public Rectangle(int w, int h) {
		this(0, 0, w, h);
	}

	public Rectangle(int x, int y, int w, int h) {
		this.x = x;
		this.y = y;
		this.width = w;
		this.height = h;
	}
}
