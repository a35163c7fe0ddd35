package de.nornelin.menu.multiuser;

import de.nornelin.gen.Image;
import de.nornelin.gen.JavaView;

import java.util.HashMap;
import java.util.Map;

/**
 * A page of the setup menu: its menus, and the images of online players by nick (empty while no
 * online game runs).
 */
public class MultiUserPage extends JavaView {
	public JavaView[] menus = new JavaView[0];
	public Map<String, Image> playerImages = new HashMap<>();
}
