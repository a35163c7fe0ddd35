/*
 * Plays sound n (1 snap, 2 rotate, 3 place), but only while the configuration has sound enabled.
 */
package de.nornelin.game;

import de.nornelin.menu.AXIOMConfig;
import de.nornelin.menu.MenuMaster;

/**
 * Die Geraeusche des Spielbildschirms: 1 einrasten, 2 drehen, 3 setzen.
 */
public class AxioSounds {
	/**
	 * Slot 0 holds no file.
	 */
	static final String[] datei = { null, "sound/snap.wav", "sound/rotate.wav", "sound/place.wav" };

	public void play(int n) {
		if (AXIOMConfig.get().isSound())
			MenuMaster.playSoundFX(datei[n]);
	}
}
