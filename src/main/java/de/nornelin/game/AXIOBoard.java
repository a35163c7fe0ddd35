package de.nornelin.game;

import de.nornelin.gen.Image;
import de.nornelin.gen.JavaView;
import de.nornelin.gen.Rectangle;
import de.nornelin.menu.MUser;
import de.nornelin.server.SpielInformer;

/**
 * The game screen. SKELETON.
 */
public class AXIOBoard extends JavaView {
	public static AXIOBoard self;
	public static Image[] imgs;
	public static Rectangle workArea;
	public int anzMitSpieler;
	public boolean team;
	public boolean firstMove;
	public boolean iAmPlaying;
	public int animation;
	public AxioTile[] tiles = new AxioTile[6];
	public AXIOFeld feldView;
	public byte[] feld = new byte[14 * 14];
	public AxioHelp help;
	public AxioSounds sounds;

	/** The screen of seat 0 of game; users[i] sits at seat i. */
	public AXIOBoard(SpielInformer game, MUser[] users, boolean team) {
		throw new UnsupportedOperationException("not yet: The game screen: board, hand tiles and scores");
	}

	public AxioTile getPickedTile() {
		throw new UnsupportedOperationException("not yet: The game screen: board, hand tiles and scores");
	}

	public void setClientPhase(int phase) {
		throw new UnsupportedOperationException("not yet: The game screen: board, hand tiles and scores");
	}

	public void sendAction(int type, int action) {
		throw new UnsupportedOperationException("not yet: The game screen: board, hand tiles and scores");
	}

	public void checkRepaints() {
		throw new UnsupportedOperationException("not yet: The game screen: board, hand tiles and scores");
	}
}
