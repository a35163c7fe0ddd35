package de.nornelin.menu;

public class AXIOMUser extends MUser {
	/** File name of the avatar; the digit before ".png" picks game/u<digit>.png. */
	public String avatar;

	public AXIOMUser(String name, String avatar, int bot) {
		super(name, bot);
		this.avatar = avatar;
	}

	public String getAvatarImage() {
		return avatar;
	}
}
