/*
 * Measures its text with the font's metrics on a shared one-pixel image. The view's width is the
 * text width capped at maxWidth, and its height is the font's line height. The text is drawn
 * antialiased with its top at the view's top.
 */
package de.nornelin.gen;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

/**
 * One line of text; its size is the text's bounds, at most maxWidth wide.
 */
public class TextView extends JavaView {
	static final BufferedImage MESS = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
	String text;
	Font font;
	int maxWidth, color;

	public TextView(String text, String font, int size, int width) {
		Font f = new Font(font, Font.PLAIN, size);
		// a missing font comes back as "Dialog"
		this.font = f.getFamily().equals(font) || f.getFontName().equals(font) ? f : new Font(Font.SANS_SERIF, Font.BOLD, size);
		maxWidth = width;
		setText(text);
		// setFrame keeps the measured size and puts the top-left corner at 0,0.
		setFrame(0, 0, this.width, height);
	}

	public void setText(String text) {
		this.text = text;
		FontMetrics fm = MESS.createGraphics().getFontMetrics(font);
		width = Math.min(maxWidth, fm.stringWidth(text));
		height = fm.getHeight();
		repaint();
	}

	public void setColor(int rgb) {
		color = rgb;
		repaint();
	}

	@Override
	public void draw(Object g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g2.setFont(font);
		g2.setColor(new Color(color));
		// The baseline sits one ascent below the top, so the text fills the height measured in
		// setText.
		g2.drawString(text, 0, g2.getFontMetrics().getAscent());
	}
}
