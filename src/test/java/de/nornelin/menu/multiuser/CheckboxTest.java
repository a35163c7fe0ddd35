/*
 * Checks that a Checkbox flips its state on each press inside its bounds, shows this by swapping
 * the alpha of its on and off views, and reports its id 7 to the listener for each flip.
 */
package de.nornelin.menu.multiuser;

import static org.junit.jupiter.api.Assertions.*;

import de.nornelin.gen.JavaView;
import de.nornelin.nativ.Nativ;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class CheckboxTest {
	@Test
	void pressTogglesAndTells() {
		List<Integer> got = new ArrayList<>();
		Checkbox c = new Checkbox("Sound", 7, got::add);
		JavaView root = new JavaView();
		root.addView(c);
		c.setCenter(500, 300);
		Nativ.setRoot(root);
		assertFalse(c.isSelected());
		assertEquals(0, c.on.getAlpha());
		assertEquals(1, c.off.getAlpha());
		// a press on the label's end, as the window sends it
		int x = c.getScreenTopLeft().x + c.getWidth() - 5;
		Nativ.touch(0, x, 300);
		Nativ.touch(1, x, 300);
		assertTrue(c.isSelected());
		assertEquals(1, c.on.getAlpha());
		assertEquals(0, c.off.getAlpha());
		assertEquals(List.of(7), got);
		Nativ.touch(0, x, 300);
		assertFalse(c.isSelected());
		assertEquals(List.of(7, 7), got);
		// outside the box nothing toggles
		Nativ.touch(0, x + 20, 300);
		assertFalse(c.isSelected());
		// The second true changes the state without telling the listener, since got stays at 2.
		c.setSelected(true, true);
		assertTrue(c.isSelected());
		assertEquals(1, c.on.getAlpha());
		assertEquals(2, got.size());
	}
}
