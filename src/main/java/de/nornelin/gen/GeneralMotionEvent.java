package de.nornelin.gen;

/**
 * A touch or mouse event: lastAction 0 down, 1 up, 2 move, 3 cancel, 4 outside; the position is in
 * canvas coordinates.
 */
public class GeneralMotionEvent {
	public int lastAction;
	public int lastScreenX, lastScreenY;

	public GeneralMotionEvent(int action, int x, int y) {
		lastAction = action;
		lastScreenX = x;
		lastScreenY = y;
	}
}
