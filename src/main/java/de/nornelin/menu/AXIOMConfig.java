/*
 * Holds the player's settings in one shared instance returned by get(); sound and animation start
 * on, while left-handed and team play start off.
 */
package de.nornelin.menu;

/**
 * The player's settings.
 */
public class AXIOMConfig {
	/**
	 * Created once when the class loads; every get() returns this same object, so a change is seen
	 * everywhere.
	 */
	private static final AXIOMConfig config = new AXIOMConfig();
	private boolean sound = true;
	private boolean animation = true;
	private boolean left = false;
	private boolean team = false;

	public static AXIOMConfig get() {
		return config;
	}

	public boolean isSound() {
		return sound;
	}

	public void setSound(boolean sound) {
		this.sound = sound;
	}

	public boolean isAnimation() {
		return animation;
	}

	public void setAnimation(boolean animation) {
		this.animation = animation;
	}

	public boolean isLeft() {
		return left;
	}

	public void setLeft(boolean left) {
		this.left = left;
	}

	public boolean isTeam() {
		return team;
	}

	public void setTeam(boolean team) {
		this.team = team;
	}
}
