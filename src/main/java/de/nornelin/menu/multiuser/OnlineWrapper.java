package de.nornelin.menu.multiuser;

import de.nornelin.menu.MUser;

/**
 * SKELETON.
 */
public class OnlineWrapper {
	private static final MultiUserPage onlinePage = new MultiUserPage();

	public static MultiUserPage getOnlinePage() {
		return onlinePage;
	}

	public static MultiUserPage getLocalPage() {
		throw new UnsupportedOperationException("not yet: The local setup page and the program's start");
	}

	public static int getOnlinePageIndex() {
		return 1;
	}

	public static int getLocalPageIndex() {
		return 0;
	}

	public static int getUserKILevel(MUser user) {
		throw new UnsupportedOperationException("not yet: The local setup page and the program's start");
	}

	public static void addModalDialog(int dialog) {
		throw new UnsupportedOperationException("not yet: The local setup page and the program's start");
	}
}
