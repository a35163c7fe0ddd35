/*
 * Drives the local-game menu through simulated taps. Before each test the local page is shown, its
 * first menu is taken as LocalA, slots 1 to 3 are closed and the level chooser is hidden, so only
 * slot 0 is active. A tap is a press and a release followed by ten frames, and tippe(JavaView)
 * taps a view's scaled centre. The tests open a slot and pick a computer level, toggle the four
 * settings boxes, start a game with two computers and walk the other branches of slot handling.
 */
package de.nornelin.menu.multiuser;

import static org.junit.jupiter.api.Assertions.*;

import de.nornelin.game.AXIOBoard;
import de.nornelin.gen.JavaView;
import de.nornelin.gen.JvPoint;
import de.nornelin.menu.AXIOMConfig;
import de.nornelin.menu.MenuMaster;
import de.nornelin.nativ.Nativ;
import de.nornelin.server.SpielInformer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LocalATest {
	LocalA a;

	@BeforeEach
	void seite() {
		MenuMaster.showLocalPage();
		a = (LocalA) OnlineWrapper.getLocalPage().menus[0];
		// Slot 0 is left as it is; zweige shows it holds the page's own user.
		for (int i = 1; i < 4; i++)
			a.slots[i].setState(AvatarSelecter.STATE_DEACTIVATED);
		a.showSubSelecter(false);
	}

	@AfterEach
	void ende() {
		MenuMaster.showLocalPage();
	}

	static void tippe(int x, int y) {
		Nativ.touch(0, x, y);
		Nativ.touch(1, x, y);
		// Ten frames let any animation started by the tap run before the assertions.
		for (int i = 0; i < 10; i++)
			Nativ.frame();
	}

	static void tippe(JavaView v) {
		JvPoint p = v.getScreenTopLeft();
		tippe(p.x + v.getScaledWidth() / 2, p.y + v.getScaledHeight() / 2);
	}

	void tippeKnopf(int slot) {
		AvatarSelecter s = a.slots[slot];
		// btn is indexed by the slot's state, so this taps whichever button that state shows.
		tippe(s.btn[s.state]);
	}

	/** Presses the sub selecter's button of that level. */
	void waehle(int level) {
		JvPoint p = a.subSelecter.getScreenTopLeft();
		// Level buttons sit 180 pixels apart, the first centred 75,37 from the chooser's corner;
		// level 3 lands at x + 435.
		tippe(p.x + (level - 1) * 180 + 75, p.y + 37);
	}

	@Test
	void slotOeffnenWaehlenEntfernen() {
		tippeKnopf(2);
		assertEquals(AvatarSelecter.STATE_OPEN, a.slots[2].state);
		assertTrue(a.subSelecter.isVisible());
		waehle(3);
		assertEquals(AvatarSelecter.STATE_ACTIVE, a.slots[2].state);
		assertEquals(10, a.slots[2].user.bot);
		assertNotNull(a.slots[2].levelView);
		assertFalse(a.subSelecter.isVisible());
		tippeKnopf(2);
		assertEquals(AvatarSelecter.STATE_DEACTIVATED, a.slots[2].state);
		assertNull(a.slots[2].user);
	}

	@Test
	void checkboxenSetzenEinstellungen() {
		AXIOMConfig c = AXIOMConfig.get();
		// Boxes 0 to 3 map in this order to sound, animation, left and team; each is tapped twice
		// so the setting ends as it began.
		BooleanSupplier[] werte = { c::isSound, c::isAnimation, c::isLeft, c::isTeam };
		for (int i = 0; i < 4; i++) {
			boolean vorher = werte[i].getAsBoolean();
			tippe(a.boxes[i]);
			assertEquals(!vorher, werte[i].getAsBoolean(), "box " + i);
			tippe(a.boxes[i]);
			assertEquals(vorher, werte[i].getAsBoolean(), "box " + i);
		}
	}

	@Test
	void startMitZweiComputern() {
		tippeKnopf(1);
		waehle(1);
		tippeKnopf(3);
		waehle(2);
		// Set directly rather than by a tap; with only three players, team play still stays off.
		a.boxes[3].setSelected(true);
		tippe(a.start);
		SpielInformer inf = MenuMaster.spiel;
		assertEquals(3, inf.getAnzMitSpieler());
		assertArrayEquals(new boolean[] { false, true, true }, inf.isKi);
		assertEquals(3, inf.kiPlayer[2].typ);
		// team play needs four players
		assertFalse(((AXIOBoard) Nativ.getRoot()).team);
		MenuMaster.showLocalPage();
		// Showing the page again makes it the root once more, with the chosen computers kept.
		assertSame(OnlineWrapper.getLocalPage(), Nativ.getRoot());
		assertEquals(2, a.slots[1].user.bot);
		assertEquals(3, a.slots[3].user.bot);
	}

	@Test
	void zweige() {
		// slot 0 opens no slot, neither by its button nor by its body
		tippeKnopf(0);
		tippe(a.slots[0].avatarBorder);
		assertEquals(AvatarSelecter.STATE_ACTIVE, a.slots[0].state);
		assertSame(a.user, a.slots[0].user);
		assertFalse(a.subSelecter.isVisible());
		// closing an open slot leaves it empty and hides the levels
		tippeKnopf(3);
		tippeKnopf(3);
		assertEquals(AvatarSelecter.STATE_DEACTIVATED, a.slots[3].state);
		assertNull(a.slots[3].user);
		assertFalse(a.subSelecter.isVisible());
		// a tap on a closed slot opens it and reports that once
		List<Integer> gemeldet = new ArrayList<>();
		// A temporary receiver records what the slot reports; it is set back to a right after the
		// tap.
		a.slots[1].setActionReceiver(act -> gemeldet.add(act), 0);
		tippe(a.slots[1].avatarBorder);
		a.slots[1].setActionReceiver(a, 0);
		assertEquals(AvatarSelecter.STATE_OPEN, a.slots[1].state);
		assertEquals(List.of(101, 1 << 10), gemeldet);
		// no computer: a game of one
		tippe(a.start);
		assertEquals(1, MenuMaster.spiel.getAnzMitSpieler());
	}
}
