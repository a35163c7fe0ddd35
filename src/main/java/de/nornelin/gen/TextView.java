package de.nornelin.gen;

/**
 * SKELETON: A fills the bodies.
 */
public class TextView extends JavaView {
	public TextView(String text, String font, int size, int width) {
	}

	public void setText(String text) {
	}

	public void setColor(int rgb) {
	}
}
