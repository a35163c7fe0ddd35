/*
 * Wraps a BufferedImage and reports its width and height in pixels.
 */
package de.nornelin.gen;

import java.awt.image.BufferedImage;

/**
 * A loaded picture.
 */
public class Image {
	public final BufferedImage img;

	public Image(BufferedImage img) {
		this.img = img;
	}

	public int getImgWidth() {
		return img.getWidth();
	}

	public int getImgHeight() {
		return img.getHeight();
	}
}
