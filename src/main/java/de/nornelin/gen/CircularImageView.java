/*
 * Draws its image through a circular clip the size of the view.
 */
package de.nornelin.gen;

import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;

/**
 * An image clipped to a circle.
 */
public class CircularImageView extends ImageView {
	public CircularImageView(Image img) {
		super(img);
	}

	public CircularImageView(String path) {
		super(path);
	}

	@Override
	public void draw(Object g) {
		// Clipping a copy leaves the caller's graphics unclipped; the copy is disposed afterwards.
		Graphics2D g2 = (Graphics2D) ((Graphics2D) g).create();
		g2.clip(new Ellipse2D.Double(0, 0, width, height));
		super.draw(g2);
		g2.dispose();
	}
}
