package de.nornelin.menu;

/**
 * STAND-IN for the online game platform's web client, which is not rebuilt here. Local play never
 * goes online, so no player info is ever loaded and the online page's images stay empty.
 */
public class BswWeb {
	public void loadPlayerInfo(String nick) {
		System.out.println("online platform not available: no player info for " + nick);
	}
}
