package de.nornelin.game.ki.axiomodel.board;

import java.util.Set;

/**
 * What every board of a game shares: geometry, variant, the start fields and the evaluator's
 * flags.
 */
public class BoardInformation {
	public final int rows, cols;
	public final int[][] nachbarn;
	public final NodePositionPool nodePositionPool;
	public final Variant variant;
	public final int maxPoints;
	// directions a stone is placed in: the first placeDirections of nachbarn
	public final int placeDirections;
	public final Set<NodePosition> startPositions;
	public final boolean parallel, useTurnGenerationHeuristic;

	public BoardInformation(int rows, int cols, int[][] nachbarn, NodePositionPool nodePositionPool, int maxPoints,
			Set<NodePosition> startPositions, boolean parallel, boolean useTurnGenerationHeuristic) {
		this.rows = rows;
		this.cols = cols;
		this.nachbarn = nachbarn;
		this.nodePositionPool = nodePositionPool;
		this.variant = Variant.getByLength(nachbarn.length);
		this.maxPoints = maxPoints;
		this.placeDirections = variant == Variant.OCTAGONAL ? 4 : nachbarn.length;
		this.startPositions = startPositions;
		this.parallel = parallel;
		this.useTurnGenerationHeuristic = useTurnGenerationHeuristic;
	}
}
