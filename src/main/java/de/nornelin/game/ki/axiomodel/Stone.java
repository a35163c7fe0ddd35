/*
 * An immutable pair of colours compared by value, so stones with the same two colours count as one
 * in lists and sets. isUnknown checks only positionColor, and UNKNOWN or EMPTY there makes the
 * whole stone unknown.
 */
package de.nornelin.game.ki.axiomodel;

import java.util.Objects;

/**
 * A two-colour stone: positionColor on the anchor cell, neighbourColor on the other one.
 */
public class Stone {
	/**
	 * The shared stone used where a hand slot's colours are not known.
	 */
	public static final Stone UNKNOWN = new Stone(AxioColor.UNKNOWN, AxioColor.UNKNOWN);

	public final AxioColor positionColor;
	public final AxioColor neighbourColor;

	public Stone(AxioColor positionColor, AxioColor neighbourColor) {
		this.positionColor = positionColor;
		this.neighbourColor = neighbourColor;
	}

	public boolean isUnknown() {
		return positionColor == AxioColor.UNKNOWN || positionColor == AxioColor.EMPTY;
	}

	@Override
	public int hashCode() {
		return Objects.hash(positionColor, neighbourColor);
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Stone))
			return false;
		Stone other = (Stone) obj;
		return positionColor == other.positionColor && neighbourColor == other.neighbourColor;
	}

	@Override
	public String toString() {
		return "Stone [" + positionColor + ", " + neighbourColor + "]";
	}
}
