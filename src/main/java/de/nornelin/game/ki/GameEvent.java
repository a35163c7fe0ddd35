/*
 * An immutable pair of a position and an event type code.
 */
package de.nornelin.game.ki;

public class GameEvent {
	public final int pos;
	public final int eventType;

	public GameEvent(int pos, int eventType) {
		this.pos = pos;
		this.eventType = eventType;
	}
}
