/*
 * Checks the game rules of SpielInformer in its Octo and Hexa variants, and that the AI model
 * agrees with them. Most tests start from leer, which clears the field and makes seat 0 a player
 * past its first placement. They then set stones, hands and points directly and call execAction
 * with an action packed by act. stand joins the visible state into one string so a test can prove
 * an action changed nothing. The last two tests build an AxioState from an informer and compare
 * its turns, points and hands with what the informer allows and computes.
 */
package de.nornelin.server;

import static org.junit.jupiter.api.Assertions.*;

import de.nornelin.game.AxioHexaInformer;
import de.nornelin.game.AxioOctoInformer;
import de.nornelin.game.ki.axiomodel.AxioColor;
import de.nornelin.game.ki.axiomodel.AxioState;
import de.nornelin.game.ki.axiomodel.Player;
import de.nornelin.game.ki.axiomodel.Stone;
import de.nornelin.game.ki.axiomodel.Turn;
import de.nornelin.game.ki.axiomodel.board.NodePosition;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import org.junit.jupiter.api.Test;

class SpielInformerTest {

	/**
	 * Packs row, column, direction and hand index into 6-bit fields from the low end; act(7, 7, 0,
	 * 2) = 7 + 7 * 64 + 2 * 2^18 = 524743.
	 */
	static int act(int z, int s, int r, int p) {
		return z | s << 6 | r << 12 | p << 18;
	}

	// an empty field, seat 0 to place, everyone has placed before
	static SpielInformer leer(SpielInformer inf) {
		// This also wipes the start fields of a freshly built informer.
		for (byte[] zeile : inf.feld)
			Arrays.fill(zeile, (byte) 0);
		inf.current = 0;
		inf.phase = 0;
		// With every seat marked as having placed, the first-placement rule no longer applies.
		Arrays.fill(inf.gelegt, true);
		return inf;
	}

	static String stand(SpielInformer inf) {
		// Any change to the field, hands, points, current seat or phase changes this string.
		return Arrays.deepToString(inf.getFeld()) + Arrays.deepToString(inf.getHand()) + Arrays.deepToString(inf.getPoints())
				+ inf.currentPlayer() + inf.getPhase();
	}

	@Test
	void pointsAlongEveryLineOfBothVariants() {
		// Octo, double 1|1 on (6,6)-(6,7); each cell leaves out the other (with its run behind)
		SpielInformer o = leer(new AxioOctoInformer(4, false, 1));
		int[][] eins = { { 6, 5 }, { 6, 4 }, { 5, 6 }, { 3, 6 }, { 7, 6 }, { 8, 6 }, { 5, 5 }, { 7, 5 }, { 6, 8 }, { 6, 9 }, { 5, 8 } };
		for (int[] c : eins)
			o.feld[c[0]][c[1]] = 1;
		o.feld[4][6] = 2; // breaks the run north
		o.hand[0][0] = 0x11;
		// Going by the counts below, the half on (6,6) scores 7 and the half on (6,7) scores 5,
		// all in colour 1.
		o.execAction(0, act(6, 6, 0, 0));
		// (6,6): W 2, N 1, S 2, NW 1, SW 1; (6,7): E 2, NE 1, NW 1, SW 1
		assertEquals(12, o.points[0][0]);
		// Hexa, 3|1 on (7,7)-(7,8): a run of length r in direction r = 1..5
		SpielInformer h = leer(new AxioHexaInformer(2, false, 1));
		int[][] hn = AxioHexaInformer.START;
		// For direction r, r stones of colour 3 run from the centre toward START[r], each step a
		// fifth of the offset; they score 1 + 2 + 3 + 4 + 5 = 15.
		for (int r = 1; r < 6; r++)
			for (int k = 1; k <= r; k++)
				h.feld[7 + k * (hn[r][0] - 7) / 5][7 + k * (hn[r][1] - 7) / 5] = 3;
		// This stone lies behind the colour-1 half at (7,8), so it adds nothing.
		h.feld[7][9] = 3;
		h.hand[0][2] = 0x13;
		h.execAction(0, act(7, 7, 0, 2));
		assertEquals(15, h.points[0][2]);
		assertEquals(0, h.points[0][0]);
		assertEquals(1, h.currentPlayer());
	}

	@Test
	void capGivesBonusPlacementThenHandIsRefilled() {
		SpielInformer o = leer(new AxioOctoInformer(2, false, 2));
		// The run of three would take colour 1 from 11 to 14, but points stop at 13. Reaching that
		// cap keeps seat 0 in phase 0 for a bonus placement.
		o.points[0][0] = 11;
		o.feld[6][5] = o.feld[6][4] = o.feld[6][3] = 1;
		int beutel = o.beutel.size();
		o.hand[0][0] = 0x21;
		o.execAction(0, act(6, 6, 0, 0));
		assertEquals(13, o.points[0][0]);
		assertEquals(0, o.currentPlayer());
		assertEquals(0, o.getPhase());
		assertEquals(0, o.getHand()[0][0]);
		// The turn passes only after this second placement, and both used hand slots are refilled,
		// so the bag shrinks by 2.
		o.execAction(0, act(9, 9, 0, 1));
		assertEquals(1, o.currentPlayer());
		assertEquals(beutel - 2, o.beutel.size());
		for (byte b : o.getHand()[0])
			assertNotEquals(0, b);
		// all colours at the max ends the game
		o.current = 0;
		// Every colour is at 13 except colour 3 at 12; placing 0x23 beside the colour-3 stone at
		// (3,6) lifts it to 13 and ends the game.
		Arrays.fill(o.points[0], 13);
		o.points[0][2] = 12;
		o.feld[3][6] = 3;
		o.hand[0][0] = 0x23;
		o.execAction(0, act(4, 6, 0, 0));
		assertEquals(-1, o.getPhase());
		assertEquals(0, o.getWinner());
	}

	@Test
	void firstPlacementMustTouchAStartField() {
		// A fresh informer keeps its start fields and no seat has placed yet, so a placement must
		// touch a start field; (6,6) does not and is refused.
		SpielInformer o = new AxioOctoInformer(4, false, 3);
		assertTrue(o.isFirstMove());
		o.execAction(0, act(6, 6, 0, 0));
		assertEquals(0, o.feld[6][6]);
		o.execAction(0, act(4, 3, 3, 0)); // (4,3) touches (5,2) diagonally
		assertNotEquals(0, o.feld[3][3]);
		assertEquals(1, o.currentPlayer());
		// Seat 1, now to move, has not placed yet either.
		assertTrue(o.isFirstMove());
		SpielInformer h = new AxioHexaInformer(3, false, 3);
		h.execAction(0, act(7, 5, 0, 0));
		assertEquals(0, h.feld[7][5]);
		h.execAction(0, act(7, 3, 0, 0)); // next to (7,2)
		assertNotEquals(0, h.feld[7][3]);
	}

	@Test
	void illegalActsChangeNothing() {
		SpielInformer o = leer(new AxioOctoInformer(2, false, 4));
		o.feld[6][6] = 1;
		o.hand[0][5] = 0;
		String vorher = stand(o);
		// Each of these is refused: (6,5) in direction 0 would put its other half on the occupied
		// (6,6), hand slot 5 is empty, slot 6 lies past the hand, and the last two set bits above
		// the four fields.
		for (int a : new int[] { act(1, 6, 0, 0), act(6, 5, 0, 0), act(6, 8, 4, 0), act(6, 9, 0, 5), act(6, 9, 0, 6), 1 << 28, 1 << 29 })
			o.execAction(0, a);
		// Seat 1 is not the current player.
		o.execAction(1, act(9, 9, 0, 0));
		assertEquals(vorher, stand(o));
		o.execAction(0, act(9, 9, 0, 0));
		assertNotEquals(vorher, stand(o));
	}

	@Test
	void exchangeAskedOnlyWhenNoStoneHasALowestColour() {
		SpielInformer o = leer(new AxioOctoInformer(2, false, 5));
		// Colour 5 is seat 0's lowest and no stone in this hand holds a 5, so zugBeginn asks for
		// an exchange (phase 1), during which placing is refused.
		Arrays.fill(o.points[0], 1);
		o.points[0][4] = 0;
		o.hand[0] = new byte[] { 0x21, 0x21, 0x21, 0x21, 0x21, 0x21 };
		o.zugBeginn();
		assertEquals(1, o.getPhase());
		String vorher = stand(o);
		o.execAction(0, act(9, 9, 0, 0));
		assertEquals(vorher, stand(o));
		o.execAction(0, SpielInformer.BEHALTEN);
		assertEquals(0, o.getPhase());
		assertArrayEquals(new byte[] { 0x21, 0x21, 0x21, 0x21, 0x21, 0x21 }, o.getHand()[0]);
		o.zugBeginn();
		int beutel = o.beutel.size();
		// TAUSCHEN gives a different hand while the bag keeps its size.
		o.execAction(0, SpielInformer.TAUSCHEN);
		assertEquals(0, o.getPhase());
		assertEquals(beutel, o.beutel.size());
		assertFalse(Arrays.equals(new byte[] { 0x21, 0x21, 0x21, 0x21, 0x21, 0x21 }, o.getHand()[0]));
		// Once a stone holding colour 5 is in the hand, no exchange is asked.
		o.hand[0][3] = 0x51;
		o.zugBeginn();
		assertEquals(0, o.getPhase());
	}

	@Test
	void winnerHasHighestLowestColourTiesToNext() {
		SpielInformer o = new AxioOctoInformer(3, false, 6);
		// The lowest colours are 3, 3 and 2; seats 0 and 1 tie on 3, and the next lowest, 3
		// against 5, goes to seat 1.
		o.points = new int[][] { { 3, 3, 3, 3, 3, 3, 3, 3 }, { 3, 5, 5, 5, 5, 5, 5, 5 }, { 2, 13, 13, 13, 13, 13, 13, 13 } };
		o.ende();
		assertEquals(1, o.getWinner());
		assertEquals(-1, o.getPhase());
		SpielInformer t = new AxioHexaInformer(4, true, 6);
		// Seat 0 alone holds the most points, yet seat 1 wins, so team play does not judge each
		// seat alone.
		for (int p = 0; p < 4; p++)
			Arrays.fill(t.points[p], new int[] { 6, 4, 0, 4 }[p]);
		t.ende();
		assertEquals(1, t.getWinner());
	}

	// a random position; seat 0 to place (first placement when first)
	static SpielInformer stellung(boolean octo, boolean first) {
		SpielInformer inf = octo ? new AxioOctoInformer(3, false, 7) : new AxioHexaInformer(2, false, 7);
		// Fixed seeds make every call build the same position, so a fresh copy can be rebuilt for
		// each turn below.
		Random rnd = new Random(8);
		// For a first placement, rows 0 to 6 stay empty.
		for (int z = 0; z < inf.rows; z++)
			for (int s = 0; s < inf.cols; s++)
				if (inf.feld[z][s] == 0 && rnd.nextInt(3) == 0 && !(first && z < 7))
					inf.feld[z][s] = (byte) inf.farben[rnd.nextInt(inf.farben.length)];
		for (int f : inf.farben)
			inf.points[0][f - 1] = rnd.nextInt(inf.max);
		inf.gelegt[0] = !first;
		return inf;
	}

	@Test
	void aiTurnsAndPointsEqualTheInformers() {
		for (int v = 0; v < 4; v++) {
			SpielInformer inf = stellung(v < 2, v % 2 == 1);
			AxioState st = inf instanceof AxioOctoInformer ? AxioState.constructAxioStateFromInformer((AxioOctoInformer) inf, false, false)
					: AxioState.constructAxioStateFromInformer((AxioHexaInformer) inf, false, false);
			Player pl = st.players.get(0);
			Set<Integer> ki = new HashSet<>();
			// Each AI turn, encoded and run on a fresh copy, must give seat 0 exactly the points
			// the AI model predicts, colour by colour.
			for (Turn t : st.board.generatePossibleTurns(pl, inf.isFirstMove(), false)) {
				int a = t.encodeToInt(inf.getNachbarn());
				ki.add(a);
				SpielInformer nach = stellung(v < 2, v % 2 == 1);
				nach.execAction(0, a);
				Player p = t.getTurnPlayerAfterThisTurn();
				for (int i = 0; i < 8; i++)
					assertEquals(nach.getPoints()[0][i], p.points[AxioColor.mapFromInformerIntValues(i + 1).ordinal()], t.toString());
			}
			Set<Integer> regel = new HashSet<>();
			// The rules' side: every allowed cell and direction with each of the six hand stones,
			// taken by the index of the first equal stone so that equal stones give a single
			// action.
			for (int z = 0; z < inf.rows; z++)
				for (int s = 0; s < inf.cols; s++)
					for (int r = 0; r < inf.dirs; r++)
						if (inf.erlaubt(z, s, r, inf.isFirstMove()))
							for (int p = 0; p < 6; p++)
								regel.add(act(z, s, r, pl.getFirstStoneIndex(pl.hand.get(p))));
			// Both sets must match exactly and must not be empty.
			assertEquals(regel, ki);
			assertFalse(ki.isEmpty());
		}
		// the heuristic keeps only the placements next to a stone
		SpielInformer h = stellung(false, false);
		// true as the last argument turns on the heuristic, which must keep only turns with a
		// stone beside one of their cells, and fewer turns than the full list.
		AxioState hs = AxioState.constructAxioStateFromInformer((AxioHexaInformer) h, false, true);
		List<Turn> nah = hs.board.generatePossibleTurns(hs.players.get(0), false, false);
		for (Turn t : nah) {
			boolean neben = false;
			for (int[] d : h.nachbarn)
				for (NodePosition c : new NodePosition[] { t.centerPosition, t.neighbourPosition })
					neben |= h.imFeld(c.zeile + d[0], c.spalte + d[1]) && h.feld[c.zeile + d[0]][c.spalte + d[1]] != 0;
			assertTrue(neben);
		}
		AxioState alle = AxioState.constructAxioStateFromInformer((AxioHexaInformer) h, false, false);
		assertTrue(nah.size() > 0 && nah.size() < alle.board.generatePossibleTurns(alle.players.get(0), false, false).size());
	}

	@Test
	void theOtherPlayersInTheAiModel() {
		// colours map to the informer and back
		for (int i = 0; i <= 8; i++)
			assertEquals(i, AxioColor.mapFromAxioColorToInformerIntValues(AxioColor.mapFromInformerIntValues(i)));
		// seat 1 holds seat 0's hand: only seat 0 loses the stone it places
		SpielInformer inf = stellung(true, false);
		inf.hand[1] = inf.hand[0].clone();
		// stellung sets points only for seat 0, so seats 1 and 2 keep equal points.
		AxioState st = AxioState.constructAxioStateFromInformer((AxioOctoInformer) inf, false, false);
		// After seat 0's first generated turn, seat 0's hand holds Stone.UNKNOWN while seat 1's
		// identical hand stays unchanged.
		AxioState nach = st.generateStateAfterTurn(st.board.generatePossibleTurns(st.players.get(0), false, false).get(0));
		assertEquals(st.players.get(1).hand, nach.players.get(1).hand);
		assertTrue(nach.players.get(0).hand.contains(Stone.UNKNOWN));
		// seats 1 and 2 have equal points: seat 2's closest rival is seat 1 alone
		assertEquals(List.of(st.players.get(1)), Player.getPlayerWithMinimalPointDistance(st.players.get(2), st.players));
	}
}
