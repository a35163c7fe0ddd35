package de.nornelin.game.ki.axiomodel.board;

/**
 * SKELETON.
 */
public class Boards {
	public static KiAxioBoard getDefaultBoard(int rows, int cols, byte[][] feld, int[][] nachbarn, int[] feldStart, int[] anfang, int[] ende,
			int anzMitspieler, int numberOfStartNodes, int maxPoints, boolean parallel, boolean useTurnGenerationHeuristic, NodePositionPool nodePositionPool) {
		throw new UnsupportedOperationException("not yet: Game rules of both variants and the computer players");
	}
}
