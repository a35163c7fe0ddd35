package de.nornelin.gen;

/**
 * SKELETON: A fills the bodies.
 */
public class CircularImageView extends ImageView {
	public CircularImageView(Image img) {
		super(img);
	}

	public CircularImageView(String path) {
		super(path);
	}
}
