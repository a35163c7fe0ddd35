package de.nornelin.game.ki.axiomodel.board;

/**
 * Interns the NodePositions of a game (coordinates 0..63, the range of a placement code).
 */
public class NodePositionPool {
	private final NodePosition[] pool = new NodePosition[64 * 64];

	public NodePosition get(int z, int s) {
		if (z < 0 || s < 0 || z > 63 || s > 63)
			return new NodePosition(z, s);
		NodePosition p = pool[z << 6 | s];
		if (p == null)
			pool[z << 6 | s] = p = new NodePosition(z, s);
		return p;
	}
}
