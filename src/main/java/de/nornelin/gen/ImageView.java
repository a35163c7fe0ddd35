package de.nornelin.gen;

/**
 * SKELETON: A fills the bodies.
 */
public class ImageView extends JavaView {
	public ImageView(String assetPath) {
	}

	public ImageView(Image img) {
	}

	public void setImage(Image img) {
	}
}
