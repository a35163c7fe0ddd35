package de.nornelin.menu.multiuser;

import de.nornelin.gen.JavaView;

/**
 * The local setup menu. SKELETON.
 */
public class LocalA extends JavaView {
	public void showSubSelecter(boolean show) {
		throw new UnsupportedOperationException("not yet: The local setup page and the program's start");
	}
}
