/*
 * Checks JavaView's touch routing and animation playback by driving both through Nativ, which
 * needs setRoot before any touch or frame. The nested view V records each motion action and each
 * finished animation it receives, so the assertions can read off which view got what.
 */
package de.nornelin.gen;

import static org.junit.jupiter.api.Assertions.*;

import de.nornelin.nativ.Nativ;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class JavaViewTest {
	/**
	 * Keeps every lastAction and every finished animation in order, so tests can count repeats as
	 * well as check values.
	 */
	static class V extends JavaView {
		final List<Integer> got = new ArrayList<>();
		final List<NativAnimation> done = new ArrayList<>();

		V(int x, int y, int w, int h) {
			super(new Rectangle(x, y, w, h));
		}

		@Override
		public void motionEvent(GeneralMotionEvent e) {
			got.add(e.lastAction);
		}

		@Override
		public void animationFinished(NativAnimation a) {
			done.add(a);
		}
	}

	@Test
	void hitTestAndGesture() {
		V root = new V(0, 0, 1920, 1080);
		// All three views share the same bounds, so only z order, the ignore flag and visibility
		// decide which one is hit.
		V low = new V(100, 100, 200, 200), high = new V(100, 100, 200, 200), later = new V(100, 100, 200, 200);
		root.addView(high);
		root.addView(low);
		// high was added before low but gets the larger z, so z order wins over the order of
		// adding.
		high.setZ(2);
		low.setZ(1);
		// a child outside its parent's bounds, rotated and scaled
		V parent = new V(1000, 500, 10, 10), child = new V(0, 0, 100, 50);
		root.addView(parent);
		parent.addView(child);
		child.setCenter(105, 5);
		child.setRotateScale(2, 2, 90);
		Nativ.setRoot(root);
		Nativ.touch(0, 150, 150);
		assertEquals(List.of(0), high.got);
		// the gesture stays with the view that took its press
		Nativ.touch(2, 1500, 900);
		Nativ.touch(1, 1500, 900);
		assertEquals(List.of(0, 2, 1), high.got);
		// The release has ended the gesture, so this move no longer reaches high.
		Nativ.touch(2, 150, 150);
		assertEquals(3, high.got.size());
		high.setIgnoreEvent(true);
		Nativ.touch(0, 150, 150);
		assertEquals(List.of(0), low.got);
		low.setVisibleState(false);
		root.addView(later);
		later.setZ(2);
		Nativ.touch(0, 150, 150);
		assertEquals(List.of(0), later.got);
		// turned 90 degrees and scaled 2, the child covers x 1055..1155, y 405..605
		Nativ.touch(0, 1110, 590);
		assertEquals(List.of(0), child.got);
		assertEquals(0, parent.got.size());
		// Scaled by 2, the view's own top-left corner lies 100 left of and 50 above its centre at
		// 1105,505; turned 90 degrees, that offset becomes 50 right and 100 up, giving 1155,405.
		assertEquals(1155, child.getScreenTopLeft().x);
		assertEquals(405, child.getScreenTopLeft().y);
		// nothing under it: the root takes the press
		Nativ.touch(0, 1170, 590);
		assertEquals(List.of(0), root.got);
	}

	@Test
	void animations() {
		V root = new V(0, 0, 1920, 1080), v = new V(0, 0, 100, 100), w = new V(0, 0, 10, 10);
		root.addView(v);
		root.addView(w);
		Nativ.setRoot(root);
		NativAnimation a = new NativAnimation(v);
		// Two frames of delay, then four of change: after frame 4 half the way is done, so x = 50
		// + (250 - 50) * 2 / 4 = 150 and alpha is 0.5.
		a.setDuration(4);
		a.setDelay(2);
		a.setCenter(250, 450);
		a.setAlpha(0);
		a.setRotateScale(3, 2, 180);
		v.addAnimation(a);
		Nativ.frame();
		Nativ.frame();
		assertEquals(50, v.getCenter().x);
		Nativ.frame();
		Nativ.frame();
		assertEquals(150, v.getCenter().x);
		assertEquals(0.5f, v.getAlpha());
		Nativ.frame();
		Nativ.frame();
		assertEquals(250, v.getCenter().x);
		assertEquals(450, v.getCenter().y);
		assertEquals(0f, v.getAlpha());
		// The scale factors 3 and 2 turn the 100 by 100 view into 300 by 200.
		assertEquals(300, v.getScaledWidth());
		assertEquals(200, v.getScaledHeight());
		assertEquals(List.of(a), v.done);
		// An extra frame must not report the finished animation a second time.
		Nativ.frame();
		assertEquals(1, v.done.size());
		// immediate: the end state at once, destroy after included
		NativAnimation b = new NativAnimation(w);
		b.setDuration(10);
		b.setCenter(20, 30);
		b.setDestroyAfterAnim(true);
		// true applies the end state at once, without waiting for frames.
		w.addAnimation(b, true);
		assertEquals(20, w.getCenter().x);
		assertEquals(List.of(b), w.done);
		assertFalse(root.children.contains(w));
	}
}
