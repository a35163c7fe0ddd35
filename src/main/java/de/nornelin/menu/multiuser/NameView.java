package de.nornelin.menu.multiuser;

import de.nornelin.gen.JavaView;

/**
 * A player's name. SKELETON.
 */
public class NameView extends JavaView {
	public NameView(JavaView owner, boolean onlinePage) {
	}

	public void setName(String name) {
		throw new UnsupportedOperationException("not yet: The game screen: board, hand tiles and scores");
	}
}
