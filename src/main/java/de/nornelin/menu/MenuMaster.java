package de.nornelin.menu;

import de.nornelin.game.AXIOBoard;
import de.nornelin.game.AxioOctoInformer;
import de.nornelin.game.ki.AxioKi;
import de.nornelin.game.ki.KiRunner;
import de.nornelin.gen.Image;
import de.nornelin.menu.multiuser.OnlineWrapper;
import de.nornelin.nativ.Nativ;
import de.nornelin.server.ServerThread;
import de.nornelin.server.SpielInformer;

/**
 * The program's start and the pages it shows.
 */
public class MenuMaster {
	/** The page index of a running game. */
	static final int GAME_PAGE = 2;
	/** The local seat; modus 5 would be an online game, which local play never sets. */
	public static ServerThread server = new ServerThread();
	/** The online platform's web client: a stand-in from stubs/. */
	public static BswWeb bswWeb = new BswWeb();
	public static int curPage = -1;
	/** The running local game and its computer players' runner. */
	public static SpielInformer spiel;
	static KiRunner runner;

	public static Image getImageLocal(String path) {
		return Nativ.loadImage(path);
	}

	public static void playSoundFX(String path) {
		Nativ.playSound(path);
	}

	/** Shows the local setup page: at the start and after a game, its slots as they were. */
	public static void showLocalPage() {
		if (runner != null)
			runner.stop();
		runner = null;
		curPage = OnlineWrapper.getLocalPageIndex();
		Nativ.setRoot(OnlineWrapper.getLocalPage());
	}

	/** Starts a local game: users[0] the local user at seat 0, then the other seats in order. */
	public static void startGame(MUser[] users) {
		int n = users.length;
		boolean team = AXIOMConfig.get().isTeam() && n == 4;
		AxioOctoInformer inf = new AxioOctoInformer(n, team, System.nanoTime());
		for (int i = 1; i < n; i++) {
			if (users[i].bot > -1) {
				AxioKi ki = new AxioKi(users[i].bot, inf, users[i]);
				ki.setKiPl(i);
				inf.isKi[i] = true;
				inf.kiPlayer[i] = ki;
			}
		}
		runner = new KiRunner();
		runner.start(inf);
		inf.setKiRunner(runner);
		spiel = inf;
		curPage = GAME_PAGE;
		Nativ.setRoot(new AXIOBoard(inf, users, team));
	}

	public static void main(String[] args) {
		showLocalPage();
		Nativ.openWindow();
	}
}
