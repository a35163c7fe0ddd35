package de.nornelin.gen;

/**
 * SKELETON: A fills the bodies.
 */
public class ImageButton extends ImageView {
	public ImageButton(String path, int actionId, ActionReceiver rec) {
		super(path);
	}
}
