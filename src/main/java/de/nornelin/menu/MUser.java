package de.nornelin.menu;

/**
 * A player: bot is -1 for a person, else the computer's evaluator type.
 */
public class MUser {
	public String name;
	public String onlineName = "";
	public int bot = -1;

	public MUser(String name, int bot) {
		this.name = name;
		this.bot = bot;
	}

	public String getName() {
		return name;
	}
}
