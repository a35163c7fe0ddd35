package de.nornelin.menu.multiuser;

import de.nornelin.gen.JavaView;
import de.nornelin.gen.Rectangle;
import de.nornelin.gen.TextView;

/**
 * Der Name eines Spielers, so breit wie die Ansicht, zu der er gehoert.
 */
public class NameView extends JavaView {
	TextView text;

	public NameView(JavaView owner, boolean onlinePage) {
		super(new Rectangle(0, 0, owner.getWidth(), owner.getWidth() / 6));
		text = new TextView("", "LithosPro-Black", owner.getWidth() / 8, owner.getWidth());
		text.setIgnoreEvent(true);
		addView(text);
	}

	public void setName(String name) {
		text.setText(name);
		text.setCenter(getWidth() / 2, getHeight() / 2);
	}
}
