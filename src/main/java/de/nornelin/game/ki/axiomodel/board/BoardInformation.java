package de.nornelin.game.ki.axiomodel.board;

/**
 * SKELETON.
 */
public class BoardInformation {
	public int rows, cols;
	public int[][] nachbarn;
	public NodePositionPool nodePositionPool;
}
