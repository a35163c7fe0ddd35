/*
 * Snapshot of a position for the search: a board plus one Player per seat. It is built either from
 * a live AxioHexaInformer or AxioOctoInformer, or from an earlier state and a Turn. The two
 * informer factories differ only in the static geometry they read, the number of start nodes and
 * their Variant's maxPoints; both pass parallel and useTurnGenerationHeuristic through to Boards.
 * generateStateAfterTurn leaves the old state untouched and scores the new points against the
 * board as it was before the turn.
 */
package de.nornelin.game.ki.axiomodel;

import de.nornelin.game.AxioHexaInformer;
import de.nornelin.game.AxioOctoInformer;
import de.nornelin.game.ki.axiomodel.board.Boards;
import de.nornelin.game.ki.axiomodel.board.KiAxioBoard;
import de.nornelin.game.ki.axiomodel.board.NodePositionPool;
import de.nornelin.game.ki.axiomodel.board.Variant;

import java.util.ArrayList;
import java.util.List;

public class AxioState {
		
	public final KiAxioBoard board;
	public final List<Player> players;
	
	public AxioState(final KiAxioBoard board, final List<Player> players){
		this.board = board;
		// The list is copied, so later changes to the caller's list do not reach this state, while
		// the Player objects themselves are shared.
		this.players = new ArrayList<>(players);
	}
	
	public AxioState generateStateAfterTurn(final Turn turn){
		final KiAxioBoard newBoard = turn.getBoardAfterThisTurn();
		final List<Player> newPlayers = new ArrayList<>(this.players.size());
		for(final Player player : this.players){
			// Points are scored against this.board, the board before the turn, while newBoard
			// already holds the placed stone; each Player decides by itself whether it made the
			// turn.
			newPlayers.add(player.generatePlayerAfterTurn(turn, this.board));
		}
		
		return new AxioState(newBoard, newPlayers);
	}
	
	private static KiAxioBoard mapFeldToBoard(final int rows,final int cols,final byte[][] feld,final int[][] nachbarn,final int[] feldStart, final int[] anfang,final int[] ende,
			final int anzMitspieler,final int numberOfStartNodes, final int maxPoints, final boolean parallel, final boolean useTurnGenerationHeuristic, final NodePositionPool nodePositionPool) {
		return Boards.getDefaultBoard(rows,cols,feld, nachbarn, feldStart, anfang ,ende, anzMitspieler, numberOfStartNodes,maxPoints,parallel, useTurnGenerationHeuristic,nodePositionPool);
	}
	
	private static List<Player> mapPlayerData(final byte[][] hand, final int[][] points, final int anzahlSpieler, final int nachbarnLength, final int maxPoints){
		final List<Player> players = new ArrayList<>(anzahlSpieler);
		for(int i=0;i<anzahlSpieler;i++){
			// Player i reads only its own rows hand[i] and points[i]; the variant is chosen from
			// the length of the neighbour table.
			players.add(new Player(i, hand, points, Variant.getByLength(nachbarnLength), maxPoints));
		}
		
		return players;
	}
	
	public static AxioState constructAxioStateFromInformer(final AxioOctoInformer informer, final boolean parallel, final boolean useTurnGenerationHeuristic){
		// The number of start nodes is the length of the informer's startFelder.
		KiAxioBoard graph = mapFeldToBoard(AxioOctoInformer.getRows(),
				AxioOctoInformer.getCols(), informer.getFeld(), informer.getNachbarn(), AxioOctoInformer.getFeldstart(),AxioOctoInformer.getAnfang(),
				AxioOctoInformer.getEnde(), informer.getAnzMitSpieler(), informer.startFelder.length(), Variant.OCTAGONAL.maxPoints,parallel, useTurnGenerationHeuristic,informer.getNodePositionPool());
		List<Player> players = mapPlayerData(informer.getHand(),informer.getPoints(),informer.getAnzMitSpieler(), informer.getNachbarn().length, Variant.OCTAGONAL.maxPoints);

		return new AxioState(graph,players);
	}
	
	public static AxioState constructAxioStateFromInformer(final AxioHexaInformer informer, final boolean parallel, final boolean useTurnGenerationHeuristic){
		// Hexagonal boards always get a fixed count of 6 start nodes.
		KiAxioBoard graph = mapFeldToBoard(AxioHexaInformer.getRows(),
				AxioHexaInformer.getCols(), informer.getFeld(), informer.getNachbarn(), AxioHexaInformer.getFeldstart(),AxioHexaInformer.getAnfang(),
				AxioHexaInformer.getEnde(), informer.getAnzMitSpieler(), 6, Variant.HEXAGONAL.maxPoints,parallel, useTurnGenerationHeuristic,informer.getNodePositionPool());
		List<Player> players = mapPlayerData(informer.getHand(),informer.getPoints(),informer.getAnzMitSpieler(), informer.getNachbarn().length, Variant.HEXAGONAL.maxPoints);

		return new AxioState(graph,players);
	}

	@Override
	public String toString() {
		return "AxioState [players=" + players + "]";
	}

}
