package de.nornelin.server;

import de.nornelin.menu.MUser;

/**
 * A seat in a game: playing is the seat index, -1 none.
 */
public class ServerThread {
	public int playing = -1;
	public int modus = 0;
	public MUser user;

	public ServerThread() {
	}

	public ServerThread(MUser user) {
		this.user = user;
	}

	public Data makeData(int type) {
		return new Data(type);
	}
}
