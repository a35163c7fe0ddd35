package de.nornelin.game.ki.axiomodel.graph;

import de.nornelin.game.ki.axiomodel.AxioColor;
import de.nornelin.game.ki.axiomodel.Turn;
import de.nornelin.game.ki.axiomodel.board.AxioNodeAttributes;
import de.nornelin.game.ki.axiomodel.board.KiAxioBoard;

/**
 * SKELETON.
 */
public class GraphAlgorithms {
	public static abstract class VoidLineTraverseVisitor<T> {
		/** Returns true to keep walking along the line. */
		public abstract boolean visit(Node<T> node);
	}

	public static int starTraverseForNewPoints(Turn turn, AxioColor color, KiAxioBoard oldBoard, Node<AxioNodeAttributes> start) {
		throw new UnsupportedOperationException("not yet: Game rules of both variants and the computer players");
	}
}
