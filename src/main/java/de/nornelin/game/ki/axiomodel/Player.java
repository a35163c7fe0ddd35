/*
 * One seat in the search model: its hand of stones and its points per colour. points is indexed by
 * AxioColor ordinal, so it has a slot for every enum constant, though only the variant's regular
 * colours are read. A Player comes either from the informer's byte and int tables or from a
 * previous Player plus a Turn. In the second case only the player who made the turn gets a new
 * hand, with the played stone replaced by Stone.UNKNOWN, and new points from star traversals on
 * the old board, clamped at maxPoints; the others share the old hand and points arrays.
 */
package de.nornelin.game.ki.axiomodel;

import de.nornelin.game.ki.axiomodel.board.AxioNodeAttributes;
import de.nornelin.game.ki.axiomodel.board.KiAxioBoard;
import de.nornelin.game.ki.axiomodel.board.NodePosition;
import de.nornelin.game.ki.axiomodel.board.Variant;
import de.nornelin.game.ki.axiomodel.graph.GraphAlgorithms;
import de.nornelin.game.ki.axiomodel.graph.Node;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Player {

	public final int id;
	public final List<Stone> hand;
	public final int[] points;

	private final Variant variant;
	private final int maxPoints;

	public Player(final int id, final List<Stone> hand, final int[] points, final Variant variant, final int maxPoints) {
		this.id = id;
		this.hand = hand;
		this.points = points;

		this.variant = variant;
		this.maxPoints = maxPoints;
	}
	
	public Player generatePlayerAfterTurn(final Turn turn, final KiAxioBoard oldBoard){
		// turn.player is compared by reference, so it must be the very Player instance held by
		// this state.
		return new Player(this.id, this == turn.player ? generateNewHand(turn) : this.hand, calculateNewPoints(turn, oldBoard), oldBoard.getBoardVariant(), oldBoard.getMaxPoints());
	}

	public int getPointSum() {
		int s = 0;
		for (int point : this.points) {
			s += point;
		}
		return s;
	}

	/**
	 * Sum of per-colour absolute differences over the regular colours; for example, BLUE at 3
	 * against 5 with everything else equal gives 2.
	 */
	public int calculatePointDistance(final Player otherPlayer) {
		int sum = 0;

		for (AxioColor color : AxioColor.getRegularColors(this.variant)) {
			sum += Math.abs(this.points[color.ordinal()] - otherPlayer.points[color.ordinal()]);
		}

		return sum;
	}

	/**
	 * Returns every other player (different id) tied at the smallest distance: the first non-self
	 * player seeds the list, a smaller distance replaces it and an equal one joins it. An empty
	 * players list makes the initial capacity -1, which ArrayList rejects with
	 * IllegalArgumentException.
	 */
	public static List<Player> getPlayerWithMinimalPointDistance(final Player player, final List<Player> players) {
		int minDistance = Integer.MAX_VALUE;
		final List<Player> minPlayers = new ArrayList<>(players.size() - 1);
		for (Player p : players) {
			int distance = player.calculatePointDistance(p);
			if (player.id != p.id && (minPlayers.isEmpty() || distance < minDistance)) {
				minPlayers.clear();
				minDistance = distance;
				minPlayers.add(p);
			} else if (player.id != p.id && distance == minDistance) {
				minPlayers.add(p);
			}
		}
		return minPlayers;
	}

	// only correct for the player who did the turn
	private List<Stone> generateNewHand(final Turn turn) {
		final List<Stone> newStones = new ArrayList<>(this.hand.size());
		boolean foundOne = false;
		for (final Stone stone : this.hand) {
			// Only the first equal stone becomes Stone.UNKNOWN, so a second copy stays in hand and
			// the hand keeps its size and order.
			if (!foundOne && stone.equals(turn.stone)) {
				newStones.add(Stone.UNKNOWN);
				foundOne = true;
			} else {
				newStones.add(stone);
			}
		}

		return newStones;
	}
	
	public boolean isColorFinished(final AxioColor color, final Variant variant){
		// Checks against the given variant's maxPoints, not this player's maxPoints field.
		return this.points[color.ordinal()] == variant.maxPoints;
	}

	
	public int getFirstStoneIndex(final Stone stone){
		if(stone.isUnknown()){
			throw new IllegalArgumentException("Unknown not allowed here");
		}
		for(int i=0;i<this.hand.size();i++){
			if (stone.equals(this.hand.get(i))){
				return i;
			}
		}
		
		throw new IllegalArgumentException("Stone not in hand");
	}

	/**
	 * Example: points 2, 5 and 2 on three colours give distances 0, 3 and 0; the returned map
	 * cannot be modified.
	 */
	public Map<AxioColor, Integer> getDistancesToMinimum(){
		final Map<AxioColor, Integer> result = new EnumMap<>(AxioColor.class);
		final int min = this.getMinPoints();
		for(final AxioColor color : AxioColor.getRegularColors(this.variant)){
			final int distance = this.getPoints(color) - min;
			result.put(color, distance);
		}
		return Collections.unmodifiableMap(result);
	}
	
	private int[] calculateNewPoints(final Turn turn, final KiAxioBoard oldBoard) {

		int[] newPoints;

		if (this == turn.player) {
			
			// Each traversal runs on the board before the turn, starting from one of the two
			// placed fields and counting in that field's colour.
			int pointsCenter = GraphAlgorithms.starTraverseForNewPoints(turn,turn.stone.positionColor,oldBoard,oldBoard.getNode(turn.centerPosition));
			int pointsNeighbour = GraphAlgorithms.starTraverseForNewPoints(turn,turn.stone.neighbourColor,oldBoard,oldBoard.getNode(turn.neighbourPosition));
			
			newPoints = new int[AxioColor.values().length];

			System.arraycopy(this.points, 0, newPoints, 0, this.points.length);

			int indexPos = turn.stone.positionColor.ordinal();
			int indexNb = turn.stone.neighbourColor.ordinal();
			int sumPos = this.points[indexPos] + pointsCenter;
			// When both halves share a colour, the neighbour gain is added on top of the centre
			// sum, and since indexNb is written last that value wins: 10 points plus 3 from the
			// centre and 2 from the neighbour gives 15 before clamping.
			int sumNb = (indexNb == indexPos ? sumPos : this.points[indexNb]) + pointsNeighbour;
			
			// Each sum is clamped on its own, so with maxPoints m a sum of m+2 becomes m.
			if (sumPos > this.maxPoints){
				sumPos = this.maxPoints;
			}
			
			if (sumNb > this.maxPoints){
				sumNb = this.maxPoints;
			}

			newPoints[indexPos] = sumPos;
			newPoints[indexNb] = sumNb;

		} else {
			// A player who did not move keeps the same array, which the new Player then shares.
			newPoints = this.points;
		}

		return newPoints;
	}

	public List<AxioColor> getMinColors() {
		final List<AxioColor> minColors = new ArrayList<>();
		// The search starts at 40, so it needs some regular colour below 40; otherwise the list
		// stays empty and getMinPoints fails on get(0).
		int min = 40;
		// zuerst das Minimum finden
		for (final AxioColor color : AxioColor.getRegularColors(this.variant)) {
			int index = color.ordinal();
			if (this.points[index] < min) {
				min = this.points[index];

			}
		}
		// falls das Minimum mehrfach vorkommt, die Farben alle finden
		for (final AxioColor color : AxioColor.getRegularColors(this.variant)) {
			if (this.points[color.ordinal()] == min) {
				minColors.add(color);
			}
		}

		return minColors;
	}
	
	public int getPoints(final AxioColor color) {
		return this.points[color.ordinal()];
	}
	public int getMinPoints() {
		return this.getPoints(this.getMinColors().get(0));
	}
	
	

	// exchange is possible only if no stone in hand carries one of the minimum colors
	public boolean isCardExchangePossible() {
		Iterator<AxioColor> it = this.getMinColors().iterator();
		while (it.hasNext()) {
			AxioColor element = it.next();
			Iterator<Stone> it2 = this.hand.iterator();

			while (it2.hasNext()) {
				Stone stone = it2.next();
				if (stone.neighbourColor == element || stone.positionColor == element) {
					return false;
				}
			}
		}
		return true;
	}

	public Player(final int id, final byte[][] hand, final int[][] points, final Variant variant, final int maxPoints) {
		this.id = id;

		this.points = new int[AxioColor.values().length];
		
		// Informer column i holds colour code i+1 and is stored at that colour's ordinal; column 0
		// is code 1, RED.
		for (int i = 0; i < points[id].length; i++) {
			final AxioColor color = AxioColor.mapFromInformerIntValues(i + 1);
			this.points[color.ordinal()] = points[id][i];
		}

		final List<Stone> tmpHand = new ArrayList<>(hand[id].length);
		for (int i = 0; i < hand[id].length; i++) {
			AxioColor center = AxioColor.mapFromInformerIntValues(hand[id][i] & 0x0f);
			// The low nibble is the centre colour and the high nibble the neighbour; masking with
			// 0xff first keeps a negative byte from sign-extending. Example: 0x53 gives centre
			// BLUE (3) and neighbour YELLOW (5); a nibble above 8 throws.
			AxioColor neighbour = AxioColor.mapFromInformerIntValues((hand[id][i] & 0xff) >> 4);
			tmpHand.add(new Stone(center, neighbour));
		}
		this.hand = tmpHand;

		this.variant = variant;
		this.maxPoints = maxPoints;
	}

	public int getPointSum(final Stone stone) {
		// A stone whose two halves share a colour counts that colour twice.
		return this.points[stone.positionColor.ordinal()] + this.points[stone.neighbourColor.ordinal()];
	}
	
	@Override
	public int hashCode() {
		// Like equals, it depends only on id, so players with the same id but different hands or
		// points compare equal.
		return this.id + 31;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Player other = (Player) obj;
		return this.id == other.id;
	}

	@Override
	public String toString() {
		return "Player [id=" + this.id + ", points=" + Arrays.toString(this.points) + ", hand=" + this.hand + "]";
	}

	
	/**
	 * Counts visited nodes of countingColor, leaving out the turn's own two positions; visit
	 * returns true when it counted a node and false otherwise.
	 */
	private static class PointCalcLineTraverseVisitor extends GraphAlgorithms.VoidLineTraverseVisitor<AxioNodeAttributes>{
		int counter = 0;
		Turn turn;
		AxioColor countingColor;

		public PointCalcLineTraverseVisitor(final Turn turn, final AxioColor countingColor) {
			super();
			this.turn = turn;
			this.countingColor = countingColor;
		}

		@Override
		public boolean visit(Node<AxioNodeAttributes> node) {
			NodePosition position = node.getAttribute().position;
			if (!(position.equals(turn.centerPosition) || position.equals(turn.neighbourPosition))
					&& node.getAttribute().color == countingColor) {
				counter++;
				return true;
			}
			return false;
		}
	}
}
