package de.nornelin.menu;

import de.nornelin.gen.Image;
import de.nornelin.nativ.Nativ;
import de.nornelin.server.ServerThread;

/**
 * The program's start and the pages it shows.
 */
public class MenuMaster {
	/** The local seat; modus 5 would be an online game, which local play never sets. */
	public static ServerThread server = new ServerThread();
	/** The online platform's web client: a stand-in from stubs/. */
	public static BswWeb bswWeb = new BswWeb();
	public static int curPage = -1;

	public static Image getImageLocal(String path) {
		return Nativ.loadImage(path);
	}

	public static void playSoundFX(String path) {
		Nativ.playSound(path);
	}

	/** Shows the local setup page again, after a game. */
	public static void showLocalPage() {
		throw new UnsupportedOperationException("not yet: The local setup page and the program's start");
	}

	public static void main(String[] args) {
		Nativ.openWindow();
	}
}
