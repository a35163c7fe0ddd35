/*
 * Holds one game's state and applies its rules for placing two-cell stones; the subclasses pass
 * the board geometry and colours into the constructor. The constructor sets the start fields,
 * fills and shuffles the bag, deals the hands and calls zugBeginn. zugBeginn ends the game when
 * the current seat cannot place; otherwise it sets phase 1 when the exchange question applies and
 * phase 0 when it does not. execAction is the way in for every move: in phase 1 it takes TAUSCHEN
 * or BEHALTEN, and in phase 0 it decodes a placement, scores both cells, grants bonus placements,
 * refills the hand and passes the turn. kiMelden pushes an event to the runner whenever a computer
 * seat has to act. The public readers are synchronized and return copies.
 */
package de.nornelin.server;

import de.nornelin.game.ki.AxioKi;
import de.nornelin.game.ki.KiRunner;
import de.nornelin.game.ki.axiomodel.board.NodePositionPool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

/**
 * The rules shared by both variants; the subclasses give the geometry. Placement act:
 * z | s<<6 | r<<12 | p<<18 (row, column, direction, hand index).
 */
public abstract class SpielInformer implements AxioKi.AxioKiInformationProvider {
	/**
	 * These flags lie above the 24 placement bits, so a placement act can never be mistaken for an
	 * answer, and the phase 0 check rejects them.
	 */
	public static final int TAUSCHEN = 1 << 29, BEHALTEN = 1 << 28;
	public boolean[] isKi;
	public AxioKi[] kiPlayer;

	/**
	 * fs is a margin taken from feldStart by seat count that shrinks the playable area; max caps
	 * each colour's points.
	 */
	final int rows, cols, fs, dirs, max, anz;
	final int[] anfang, ende, farben;
	final int[][] nachbarn, start;
	final boolean team;
	final Random rnd;
	final NodePositionPool pool = new NodePositionPool();
	/**
	 * Cells hold a colour code, 0 for empty.
	 */
	byte[][] feld;
	/**
	 * Six slots per seat, 0 for empty; the low nibble of a stone is the colour of its first cell
	 * and the high nibble that of its second.
	 */
	byte[][] hand;
	/**
	 * Indexed by colour code minus one.
	 */
	int[][] points;
	boolean[] gelegt;
	ArrayList<Byte> beutel = new ArrayList<>();
	/**
	 * phase: 1 exchange question, 0 placement, -1 game over; bonus counts extra placements still
	 * owed to the current seat.
	 */
	int current = 0, phase = 0, bonus = 0, winner = -1;
	KiRunner runner;

	/**
	 * dirs: a stone is placed in the first dirs directions of nachbarn; start: the start fields
	 * {z,s}, start[k] holding colour farben[k].
	 */
	protected SpielInformer(int anz, boolean team, long seed, int rows, int cols, int[] feldStart, int[] anfang, int[] ende,
			int[][] nachbarn, int dirs, int[][] start, int[] farben, int max) {
		this.anz = anz;
		// Team play is only possible with four seats.
		this.team = team && anz == 4;
		this.rows = rows;
		this.cols = cols;
		this.fs = feldStart[anz];
		this.anfang = anfang;
		this.ende = ende;
		this.nachbarn = nachbarn;
		this.dirs = dirs;
		this.start = start;
		this.farben = farben;
		this.max = max;
		rnd = new Random(seed);
		isKi = new boolean[anz];
		kiPlayer = new AxioKi[anz];
		feld = new byte[rows][cols];
		for (int k = 0; k < start.length; k++)
			feld[start[k][0]][start[k][1]] = (byte) farben[k];
		// 6 of every mixed pair, 5 of every double
		for (int i = 0; i < farben.length; i++)
			for (int j = i; j < farben.length; j++)
				for (int k = i == j ? 5 : 6; k > 0; k--)
					beutel.add((byte) (farben[i] | farben[j] << 4));
		// The seeded Random makes the bag order, and so the whole deal, repeatable for a given
		// seed; n colours give 5n + 6n(n-1)/2 stones, for example 120 for n = 6.
		Collections.shuffle(beutel, rnd);
		hand = new byte[anz][6];
		points = new int[anz][8];
		gelegt = new boolean[anz];
		for (int p = 0; p < anz; p++)
			auffuellen(p);
		// No runner is set yet, so kiMelden does nothing here; setKiRunner later pushes the first
		// event.
		zugBeginn();
	}

	public synchronized void setKiRunner(KiRunner runner) {
		this.runner = runner;
		kiMelden();
	}

	public synchronized int currentPlayer() {
		return current;
	}

	public synchronized int getPhase() {
		return phase;
	}

	// no stone in hand carries one of the seat's lowest colours
	public synchronized boolean tauschbar(int seat) {
		// min is the seat's lowest score over all colours.
		int min = Integer.MAX_VALUE;
		for (int f : farben)
			min = Math.min(min, points[seat][f - 1]);
		// A stone blocks the exchange when either of its colours is at that lowest score: with red
		// at 2 and every other colour above it, a red/blue stone makes this false. An empty hand
		// returns true.
		for (byte b : hand[seat])
			if (b != 0 && (points[seat][(b & 15) - 1] == min || points[seat][(b >> 4 & 15) - 1] == min))
				return false;
		return true;
	}

	public synchronized void execAction(int seat, int act) {
		// Moves from the wrong seat or after the end are ignored silently.
		if (seat != current || phase < 0)
			return;
		if (phase == 1) {
			// The stones go back into the bag before the shuffle, so they can be drawn again; the
			// new hand has fewer than six stones when the bag runs short.
			if (act == TAUSCHEN) {
				for (int i = 0; i < 6; i++)
					if (hand[seat][i] != 0)
						beutel.add(hand[seat][i]);
				hand[seat] = new byte[6];
				Collections.shuffle(beutel, rnd);
				auffuellen(seat);
			} else if (act != BEHALTEN)
				return;
			// Any other act leaves the question open and phase stays 1.
			phase = 0;
			kiMelden();
			return;
		}
		// Example: 8 | 3<<6 | 3<<12 gives row 8, column 3, direction 3 and hand slot 0.
		int z = act & 63, s = act >> 6 & 63, r = act >> 12 & 63, p = act >> 18 & 63;
		// act >> 24 rejects set high bits, which includes the two answer flags; only the first
		// dirs directions may be used for placing.
		if (act >> 24 != 0 || r >= dirs || p >= 6 || hand[seat][p] == 0 || !erlaubt(z, s, r, !gelegt[seat]))
			return;
		int nz = z + nachbarn[r][0], ns = s + nachbarn[r][1];
		int a = hand[seat][p] & 15, b = hand[seat][p] >> 4 & 15;
		hand[seat][p] = 0;
		gelegt[seat] = true;
		feld[z][s] = (byte) a;
		feld[nz][ns] = (byte) b;
		// The old scores are kept to spot colours that reach max on this turn.
		int[] alt = points[seat].clone();
		// Both cells are set before scoring, and the other cell is passed so that it is not
		// counted; each gain is capped at max.
		points[seat][a - 1] = Math.min(max, points[seat][a - 1] + punkte(z, s, nz, ns));
		points[seat][b - 1] = Math.min(max, points[seat][b - 1] + punkte(nz, ns, z, s));
		if (alt[a - 1] < max && points[seat][a - 1] == max)
			bonus++;
		// For a double, the check is skipped so that reaching max grants only one bonus.
		if (b != a && alt[b - 1] < max && points[seat][b - 1] == max)
			bonus++;
		boolean alle = true;
		for (int f : farben)
			alle &= points[seat][f - 1] == max;
		// Once every colour is at max, the game ends at once with no refill.
		if (alle) {
			ende();
			return;
		}
		// A bonus placement keeps the same seat and skips the refill; when that seat cannot place,
		// the remaining bonus is dropped.
		if (bonus > 0 && kannLegen(seat)) {
			bonus--;
			kiMelden();
			return;
		}
		bonus = 0;
		auffuellen(seat);
		current = (current + 1) % anz;
		zugBeginn();
	}

	// the runs of the colour at (z,s) beyond it, in every direction but into the stone's other cell
	int punkte(int z, int s, int oz, int os) {
		int sum = 0;
		for (int[] d : nachbarn) {
			if (z + d[0] == oz && s + d[1] == os)
				continue;
			for (int k = 1; imFeld(z + k * d[0], s + k * d[1]) && feld[z + k * d[0]][s + k * d[1]] == feld[z][s]; k++)
				sum++;
		}
		return sum;
	}

	boolean imFeld(int z, int s) {
		// The column must lie inside the margin, and the row inside that column's range shrunk by
		// the same margin.
		return s >= fs && s < cols - fs && z >= anfang[s] + fs && z <= ende[s] - fs;
	}

	boolean erlaubt(int z, int s, int r, boolean first) {
		int nz = z + nachbarn[r][0], ns = s + nachbarn[r][1];
		// On a seat's first placement, one cell must touch a start field other than its partner
		// cell.
		return imFeld(z, s) && feld[z][s] == 0 && imFeld(nz, ns) && feld[nz][ns] == 0 && (!first || amStart(z, s, nz, ns) || amStart(nz, ns, z, s));
	}

	// a neighbour of (z,s) other than (oz,os) is a start field
	boolean amStart(int z, int s, int oz, int os) {
		for (int[] d : nachbarn)
			for (int[] st : start)
				if (st[0] == z + d[0] && st[1] == s + d[1] && (st[0] != oz || st[1] != os) && imFeld(st[0], st[1]))
					return true;
		return false;
	}

	boolean kannLegen(int seat) {
		boolean stein = false;
		for (byte b : hand[seat])
			stein |= b != 0;
		// Tries every cell and placing direction; an empty hand returns false without scanning.
		for (int z = 0; stein && z < rows; z++)
			for (int s = 0; s < cols; s++)
				for (int r = 0; r < dirs; r++)
					if (erlaubt(z, s, r, !gelegt[seat]))
						return true;
		return false;
	}

	void auffuellen(int seat) {
		// Only empty slots are filled, from the end of the bag; an empty bag leaves them at 0.
		for (int i = 0; i < 6 && !beutel.isEmpty(); i++)
			if (hand[seat][i] == 0)
				hand[seat][i] = beutel.remove(beutel.size() - 1);
	}

	void zugBeginn() {
		// The game ends when the current seat cannot place, even if other seats still could.
		if (!kannLegen(current)) {
			ende();
			return;
		}
		phase = tauschbar(current) ? 1 : 0;
		kiMelden();
	}

	void kiMelden() {
		if (runner != null && phase >= 0 && isKi[current])
			runner.pushEvent(current, 0);
	}

	// the highest lowest colour wins, ties go to the next lowest; teams 0/2 and 1/3 add their points
	void ende() {
		phase = -1;
		int[] bester = null;
		// In team play only seats 0 and 1 are compared, each adding the points of its partner p +
		// 2.
		for (int p = 0; p < (team ? 2 : anz); p++) {
			int[] w = new int[farben.length];
			for (int i = 0; i < w.length; i++)
				w[i] = points[p][farben[i] - 1] + (team ? points[p + 2][farben[i] - 1] : 0);
			// Sorting ascending makes the comparison look at the lowest colour first: [3,5,7]
			// beats [3,4,9].
			Arrays.sort(w);
			// Strict comparison, so on a full tie the earlier seat keeps the win.
			if (bester == null || Arrays.compare(w, bester) > 0) {
				bester = w;
				winner = p;
			}
		}
	}

	public synchronized boolean isFirstMove() {
		return !gelegt[current];
	}

	public int[][] getNachbarn() {
		// The neighbour table is returned as is, not copied.
		return nachbarn;
	}

	public synchronized byte[][] getFeld() {
		// Rows are cloned one by one, so callers cannot change the board.
		byte[][] f = new byte[rows][];
		for (int z = 0; z < rows; z++)
			f[z] = feld[z].clone();
		return f;
	}

	public synchronized byte[][] getHand() {
		byte[][] h = new byte[anz][];
		for (int p = 0; p < anz; p++)
			h[p] = hand[p].clone();
		return h;
	}

	public synchronized int[][] getPoints() {
		int[][] h = new int[anz][];
		for (int p = 0; p < anz; p++)
			h[p] = points[p].clone();
		return h;
	}

	public int getAnzMitSpieler() {
		return anz;
	}

	public NodePositionPool getNodePositionPool() {
		return pool;
	}

	/** The winning seat (in team play the team's first seat), -1 while the game runs. */
	public synchronized int getWinner() {
		return winner;
	}
}
