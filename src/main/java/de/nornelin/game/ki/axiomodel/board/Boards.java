/*
 * Builds the AI's first board from an informer's byte field. It walks the cells row by row, keeps
 * those inside the inset playable area, and passes their colours and pooled positions in that
 * order to a CopyArrayBasedAxioBoard along with the shared BoardInformation.
 */
package de.nornelin.game.ki.axiomodel.board;

import de.nornelin.game.AxioHexaInformer;
import de.nornelin.game.AxioOctoInformer;
import de.nornelin.game.ki.axiomodel.AxioColor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Boards {
	/**
	 * The board of an informer's field: one node per cell inside the field (inset
	 * feldStart[anzMitspieler]), coloured from feld[z][s]; the start fields are the variant's.
	 */
	public static KiAxioBoard getDefaultBoard(int rows, int cols, byte[][] feld, int[][] nachbarn, int[] feldStart, int[] anfang, int[] ende,
			int anzMitspieler, int numberOfStartNodes, int maxPoints, boolean parallel, boolean useTurnGenerationHeuristic, NodePositionPool nodePositionPool) {
		// The inset is indexed by player count, so anzMitspieler must be a valid index into
		// feldStart.
		int fs = feldStart[anzMitspieler];
		List<AxioColor> colors = new ArrayList<>();
		List<NodePosition> positions = new ArrayList<>();
		for (int z = 0; z < rows; z++)
			for (int s = fs; s < cols - fs; s++)
				if (z >= anfang[s] + fs && z <= ende[s] - fs) {
					colors.add(AxioColor.mapFromInformerIntValues(feld[z][s]));
					positions.add(nodePositionPool.get(z, s));
				}
		// Eight directions select the Octo start table, and any other count selects the Hexa one;
		// numberOfStartNodes must not exceed that table's length.
		int[][] start = nachbarn.length == 8 ? AxioOctoInformer.START : AxioHexaInformer.START;
		Set<NodePosition> startPositions = new HashSet<>();
		for (int k = 0; k < numberOfStartNodes; k++)
			startPositions.add(nodePositionPool.get(start[k][0], start[k][1]));
		BoardInformation info = new BoardInformation(rows, cols, nachbarn, nodePositionPool, maxPoints, startPositions, parallel,
				useTurnGenerationHeuristic);
		return new CopyArrayBasedAxioBoard(positions.size(), colors.toArray(new AxioColor[0]), positions.toArray(new NodePosition[0]), info);
	}
}
