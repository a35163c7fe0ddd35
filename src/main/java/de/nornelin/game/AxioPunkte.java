/*
 * Draws the stone image of colour nr from AXIOBoard.imgs as a 118 x 118 view with the score
 * centred on it. setValue re-centres the text because its width changes with the digits.
 */
package de.nornelin.game;

import de.nornelin.gen.JavaView;
import de.nornelin.gen.Rectangle;
import de.nornelin.gen.TextView;
import de.nornelin.nativ.Nativ;

/**
 * Die Farbmarke einer Punktetafel: der Stein der Farbe nr mit der Punktzahl.
 */
public class AxioPunkte extends JavaView {
	int score;
	int nr;
	TextView zahl = new TextView("0", "LithosPro-Black", 60, 118);

	public AxioPunkte(int colorNr) {
		super(new Rectangle(0, 0, 118, 118));
		nr = colorNr;
		zahl.setIgnoreEvent(true);
		addView(zahl);
		zahl.setCenter(59, 59);
	}

	public void setValue(int value) {
		score = value;
		zahl.setText("" + value);
		zahl.setCenter(59, 59);
		repaint();
	}

	@Override
	public void draw(Object g) {
		// Needs AXIOBoard.ladeBilder to have run first, because imgs is read directly.
		Nativ.drawImage(g, AXIOBoard.imgs[nr + 2], 0, 0, getWidth(), getHeight());
	}
}
