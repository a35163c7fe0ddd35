package de.nornelin.gen;

import de.nornelin.nativ.Nativ;

/**
 * Shows an image at its own size.
 */
public class ImageView extends JavaView {
	Image img;

	public ImageView(String assetPath) {
		this(Nativ.loadImage(assetPath));
	}

	public ImageView(Image img) {
		setImage(img);
		setFrame(0, 0, width, height);
	}

	/** The size follows the image; the centre stays. */
	public void setImage(Image img) {
		this.img = img;
		width = img.getImgWidth();
		height = img.getImgHeight();
		repaint();
	}

	@Override
	public void draw(Object g) {
		Nativ.drawImage(g, img, 0, 0);
	}
}
