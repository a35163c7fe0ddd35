package de.nornelin.nativ;

import de.nornelin.gen.Image;
import de.nornelin.gen.JavaView;

/**
 * The platform layer on Java SE. SKELETON: A fills the bodies.
 */
public class Nativ {
	public static void drawImage(Object g, Image img, int x, int y) {
	}

	public static void drawImage(Object g, Image img, int x, int y, int w, int h) {
	}

	public static void setColor(Object g, int rgb) {
	}

	public static void setColor(Object g, int rgb, int alpha) {
	}

	public static void setLineStyle(Object g, int rgb, int width) {
	}

	public static void fillRect(Object g, int x, int y, int w, int h) {
	}

	public static void fillRoundRect(Object g, int x, int y, int w, int h, int radius) {
	}

	public static void drawRoundRect(Object g, int x, int y, int w, int h, int radius) {
	}

	public static double getDensity() {
		return 96;
	}

	public static int getScreenWidth() {
		return 1920;
	}

	public static int getScreenHeight() {
		return 1080;
	}

	/** Marks Objective-C text for the iOS translation; nothing on Java. */
	public static void j2oc(String code) {
	}

	public static void d(String msg) {
		System.out.println(msg);
	}

	public static Image loadImage(String path) {
		return null;
	}

	public static void playSound(String path) {
	}

	/** Makes v the view that the window shows and that gets the input. */
	public static void setRoot(JavaView v) {
	}

	public static JavaView getRoot() {
		return null;
	}

	/** Opens the window with its frame timer. */
	public static void openWindow() {
	}

	/** Dispatches a touch at canvas coordinates as the window does. */
	public static void touch(int action, int x, int y) {
	}

	/** One frame: steps the animations, runs the frame task, repaints. */
	public static void frame() {
	}

	/** A task run once every frame on the window's thread, or null. */
	public static void setFrameTask(Runnable r) {
	}
}
