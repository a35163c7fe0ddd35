/*
 * Tests AXIOBoard against a real AxioOctoInformer by sending taps and drags through Nativ.touch,
 * the same way the window delivers them. The tests check that a legal drop reaches the informer,
 * that an illegal one is rejected and the tile returns home, and that the board follows informer
 * changes after Nativ.frame. Animation and sound are turned off in the shared config before any
 * board is built, and no window is opened, so repaint does nothing.
 */
package de.nornelin.game;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import de.nornelin.gen.GeneralMotionEvent;
import de.nornelin.gen.JvPoint;
import de.nornelin.menu.AXIOMConfig;
import de.nornelin.menu.AXIOMUser;
import de.nornelin.menu.MUser;
import de.nornelin.nativ.Nativ;

class AXIOBoardTest {
	@BeforeAll
	static void ohneAnimation() {
		AXIOMConfig.get().setAnimation(false);
		AXIOMConfig.get().setSound(false);
	}

	/**
	 * One user per seat; setRoot makes the board the target of Nativ.touch.
	 */
	static AXIOBoard board(AxioOctoInformer inf) {
		MUser[] u = new MUser[inf.getAnzMitSpieler()];
		for (int i = 0; i < u.length; i++)
			u[i] = new AXIOMUser("P" + i, "u" + i + ".png", -1);
		AXIOBoard b = new AXIOBoard(inf, u, false);
		Nativ.setRoot(b);
		return b;
	}

	/**
	 * A press and release at the same point count as a tap.
	 */
	static void drueck(JvPoint p) {
		Nativ.touch(0, p.x, p.y);
		Nativ.touch(1, p.x, p.y);
	}

	/** Nimmt Fliese 0 am oberen Stein und laesst sie auf Spalte s, Zeile z fallen (nach unten zeigend). */
	static AxioTile ziehe(AXIOBoard b, int s, int z) throws InterruptedException {
		JvPoint h = b.tiles[0].getCenter(), c = b.feldView.getFeldScreenCoor(s, z);
		// A drop offset of 0.2 inch, 19 px at the headless 96 dpi, down and right of the cell
		// centre.
		int d = (int) (0.2 * Nativ.getDensity());
		Nativ.touch(0, h.x, h.y - 60);
		Thread.sleep(350);
		Nativ.touch(2, c.x + d, c.y + d);
		Nativ.touch(1, c.x + d, c.y + d);
		return b.tiles[0];
	}

	@Test
	void gezogeneFlieseErreichtDenInformer() throws Exception {
		// Two seats, no teams, seed 1, so every test starts from the same deal.
		AxioOctoInformer inf = new AxioOctoInformer(2, false, 1);
		AXIOBoard b = board(inf);
		byte code = b.tiles[0].tileCode;
		// neben dem Startfeld Zeile 5, Spalte 2
		AxioTile t = ziehe(b, 3, 5);
		// After a legal drop clientPhase is 5; the illegal drop in the next test leaves it at 3.
		assertEquals(5, b.clientPhase);
		drueck(t.tgc3.getCenter());
		byte[][] f = inf.getFeld();
		// The first colour lands on the target cell and the second on the row below.
		assertEquals(code & 15, f[5][3]);
		assertEquals(code >> 4 & 15, f[6][3]);
		assertFalse(b.iAmPlaying);
		// der Zug des Gegners erscheint auf dem Plan
		inf.execAction(1, 8 | 3 << 6 | 3 << 12);
		// A single frame is enough for the board to pick up the informer's move and give the turn
		// back.
		Nativ.frame();
		assertNotEquals(0, b.feldView.feld[7 * 14 + 3]);
		assertNotEquals(0, b.feld[8 * 14 + 3]);
		assertTrue(b.iAmPlaying);
	}

	@Test
	void falscherPlatzWirdAbgelehnt() throws Exception {
		AxioOctoInformer inf = new AxioOctoInformer(2, false, 1);
		AXIOBoard b = board(inf);
		JvPoint home = b.tiles[0].getCenter();
		// A snapshot of the field, used to prove that the rejected drop changed nothing.
		byte[][] vorher = inf.getFeld();
		// beim ersten Zug nicht erlaubt: kein Startfeld in der Naehe
		AxioTile t = ziehe(b, 6, 6);
		assertEquals(3, b.clientPhase);
		assertFalse(t.tgc3.isVisible());
		drueck(t.tgc3.getCenter());
		drueck(t.tgc1.getCenter());
		assertFalse(t.picked);
		// A rejected tile goes back to where it started.
		assertEquals(home.x, t.getCenter().x);
		assertEquals(home.y, t.getCenter().y);
		assertArrayEquals(vorher, inf.getFeld());
	}

	@Test
	void druckAufDieMitteNimmtDieseFliese() {
		AXIOBoard b = board(new AxioOctoInformer(2, false, 1));
		// der Rahmen von Fliese 1 reicht ueber die Mitte von Fliese 0
		JvPoint m = b.tiles[0].getCenter();
		Nativ.touch(0, m.x, m.y);
		assertTrue(b.tiles[0].picked);
		assertFalse(b.tiles[1].picked);
	}

	@Test
	void jederDruckAufsFeldSetztNeu() {
		AXIOBoard b = board(new AxioOctoInformer(2, false, 1));
		AXIOFeld f = b.feldView;
		// Set directly, so the field's drag logic runs without a tile drag first.
		b.tiles[0].picked = true;
		// zweimal in dieselbe Zelle (4,5) gezogen, von (3,5) und von (9,5) aus
		JvPoint q = f.getFeldScreenCoor(4, 5);
		for (int s : new int[] { 3, 9 }) {
			JvPoint p = f.getFeldScreenCoor(s, 5);
			f.motionEvent(new GeneralMotionEvent(0, p.x, p.y));
			f.motionEvent(new GeneralMotionEvent(2, q.x, q.y));
			f.motionEvent(new GeneralMotionEvent(1, q.x, q.y));
		}
		// an (9,5) nach links gedreht
		assertEquals(9 << 6 | 5 | 2 << 12, b.tiles[0].sendPos);
	}

	@Test
	void punkteSortierenDieMarken() {
		AxioScore s = board(new AxioOctoInformer(2, false, 1)).scores[1];
		s.setPunkte(new int[] { 0, 2, 0, 0, 7, 0, 0, 1 });
		// Badges are ordered by score, highest first: 7 (nr 4), 2 (nr 1), 1 (nr 7); badge 4 sits
		// at place 0.
		assertEquals(4, s.scoreBadge[0].nr);
		assertEquals(1, s.scoreBadge[1].nr);
		assertEquals(7, s.scoreBadge[2].nr);
		assertEquals(7, s.getBadge(4).score);
		assertEquals(s.getPlace(0).y, s.getBadge(4).getCenter().y);
	}

	@Test
	void tauschfrageUndSpielende() {
		// stand[0] is the phase that the fake informer reports, and stand[1] the last act it
		// received.
		int[] stand = { 1, 0 };
		AxioOctoInformer inf = new AxioOctoInformer(2, false, 1) {
			public synchronized int getPhase() {
				return stand[0];
			}

			public synchronized int getWinner() {
				return 1;
			}

			public synchronized void execAction(int seat, int act) {
				stand[1] = act;
			}
		};
		AXIOBoard b = board(inf);
		assertTrue(b.tauschen.isVisible());
		drueck(b.behalten.getCenter());
		assertEquals(1 << 28, stand[1]);
		drueck(b.tauschen.getCenter());
		assertEquals(1 << 29, stand[1]);
		// Phase -1 after one frame: the exchange buttons are hidden and the back button is shown.
		stand[0] = -1;
		Nativ.frame();
		assertFalse(b.tauschen.isVisible());
		assertTrue(b.zurueck.isVisible());
	}

	@Test
	void feldRegeln() {
		AXIOBoard b = board(new AxioOctoInformer(2, false, 1));
		AXIOFeld f = b.feldView;
		// With firstMove set, the same placement that is allowed later is refused.
		b.firstMove = true;
		assertTrue(f.setzeStein(0, 5, 3, 1));
		assertFalse(f.setzeStein(0, 6, 6, 1));
		b.firstMove = false;
		assertTrue(f.setzeStein(0, 6, 6, 1));
		// auf das Startfeld und aus dem Feld
		assertFalse(f.setzeStein(0, 5, 3, 2));
		assertFalse(f.setzeStein(0, 4, 2, 3));
		// What counts as inside the board depends on the seat count: the edge cells open up only
		// with three or four seats.
		for (int n = 1; n <= 4; n++) {
			b.anzMitSpieler = n;
			assertEquals(n == 4, f.imFeld(4, 0));
			assertEquals(n >= 3, f.imFeld(5, 1));
			assertEquals(n >= 3, f.imFeld(3, 2));
			assertTrue(f.imFeld(4, 2));
		}
		// Screen to cell and back must give the same cell; a point left of the work area gives
		// null.
		JvPoint c = f.getFeldScreenCoor(9, 4), p = f.getFeld(c.x, c.y);
		assertEquals(9, p.x);
		assertEquals(4, p.y);
		assertNull(f.getFeld(AXIOBoard.workArea.x + 10, c.y));
	}
}
