package de.nornelin.menu;

public class Factory {
	/** Views work on the 1920 x 1080 design canvas, so nothing is resized. */
	public static double getResizeScale() {
		return 1;
	}

	public static AXIOMConfig getMConfig() {
		return AXIOMConfig.get();
	}
}
