/*
 * An immutable row/column pair compared by value, so the fresh instances NodePositionPool makes
 * for off-range cells still equal each other.
 */
package de.nornelin.game.ki.axiomodel.board;

/**
 * A cell: row (zeile) and column (spalte).
 */
public class NodePosition {
	public final int zeile;
	public final int spalte;

	public NodePosition(int zeile, int spalte) {
		this.zeile = zeile;
		this.spalte = spalte;
	}

	@Override
	public int hashCode() {
		// Distinct for coordinates 0..63; for example, (1,2) gives 66.
		return zeile * 64 + spalte;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof NodePosition))
			return false;
		NodePosition other = (NodePosition) obj;
		return zeile == other.zeile && spalte == other.spalte;
	}

	@Override
	public String toString() {
		return "(" + zeile + "," + spalte + ")";
	}
}
