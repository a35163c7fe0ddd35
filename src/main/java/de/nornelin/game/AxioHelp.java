package de.nornelin.game;

import de.nornelin.gen.TextView;

import java.util.HashSet;

/**
 * Der Hinweis zur Client-Phase (2 Fliese aufgenommen, 3 Platz nicht erlaubt, 5 Fliese kann gesetzt
 * werden). Ein Hinweis entfaellt, sobald der Spieler seine Aktion einmal ausgefuehrt hat.
 */
public class AxioHelp {
	static final String[] hinweis = { null, null, "Ziehe den Stein auf das Spielfeld", "Hier nicht erlaubt: verschiebe den Stein am Ball",
			null, "Drehe den Stein oder setze ihn mit dem Haken" };
	static final String[] aktion = { null, null, "verschieben", "verschieben", null, "drehen" };
	HashSet<String> erledigt = new HashSet<String>();
	TextView text;
	AXIOBoard board;

	public AxioHelp(AXIOBoard board) {
		this.board = board;
		text = new TextView("", "LithosPro-Black", 36, board.getHeight());
		text.setZ(20);
		text.setIgnoreEvent(true);
		board.addView(text);
		setPlaces();
	}

	/** Zeigt den Hinweis zur Client-Phase des Spielplans. */
	public void setPlaces() {
		int p = board.clientPhase;
		boolean zeigen = p < hinweis.length && hinweis[p] != null && !erledigt.contains(aktion[p]);
		if (zeigen) {
			text.setText(hinweis[p]);
			// oben links in der freien Ecke des Spielplans
			text.setCenter(20 + text.getWidth() / 2, 20 + text.getHeight() / 2);
		}
		text.setVisibleState(zeigen);
	}

	public void userAction(String action) {
		erledigt.add(action);
		setPlaces();
	}
}
