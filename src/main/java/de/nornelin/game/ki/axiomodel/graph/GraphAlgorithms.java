package de.nornelin.game.ki.axiomodel.graph;

import de.nornelin.game.ki.axiomodel.AxioColor;
import de.nornelin.game.ki.axiomodel.Turn;
import de.nornelin.game.ki.axiomodel.board.AxioNodeAttributes;
import de.nornelin.game.ki.axiomodel.board.KiAxioBoard;

public class GraphAlgorithms {
	public static abstract class VoidLineTraverseVisitor<T> {
		/** Returns true to keep walking along the line. */
		public abstract boolean visit(Node<T> node);
	}

	/**
	 * The uncapped points for color of a stone cell start (still empty on oldBoard): in every
	 * direction the unbroken run of color beyond it. The direction into the stone's other cell
	 * gives 0, as that cell is empty on oldBoard too.
	 */
	public static int starTraverseForNewPoints(Turn turn, AxioColor color, KiAxioBoard oldBoard, Node<AxioNodeAttributes> start) {
		int sum = 0;
		for (int r = 0; r < start.getAttribute().neighbours.length; r++) {
			Node<AxioNodeAttributes> n = oldBoard.getNode(start.getAttribute().neighbours[r]);
			while (n != null && n.getAttribute().color == color) {
				sum++;
				n = oldBoard.getNode(n.getAttribute().neighbours[r]);
			}
		}
		return sum;
	}
}
