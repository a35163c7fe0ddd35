package de.nornelin.menu.multiuser;

import de.nornelin.gen.JavaView;
import de.nornelin.menu.MUser;
import de.nornelin.nativ.Nativ;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

/**
 * The pages of the setup menu. Online play runs against the online platform, so the online page
 * stays empty.
 */
public class OnlineWrapper {
	/** The evaluator type of each computer level 1..5. */
	static final int[] KI_TYP={2,3,10,11,23};
	private static final MultiUserPage onlinePage = new MultiUserPage();
	private static MultiUserPage localPage;

	public static MultiUserPage getOnlinePage() {
		return onlinePage;
	}

	/** The local page, built once; menus[0] is its LocalA. */
	public static MultiUserPage getLocalPage() {
		if (localPage == null) {
			localPage = new MultiUserPage();
			localPage.setFrame(0, 0, Nativ.getScreenWidth(), Nativ.getScreenHeight());
			localPage.menus = new JavaView[] { new LocalA() };
			localPage.addView(localPage.menus[0]);
		}
		return localPage;
	}

	public static int getOnlinePageIndex() {
		return 1;
	}

	public static int getLocalPageIndex() {
		return 0;
	}

	public static int getUserKILevel(MUser user) {
		int l = 0;
		while (KI_TYP[l] != user.bot)
			l++;
		return l + 1;
	}

	/** Dialog 2: the local user's name. Without a display there is no dialog. */
	public static void addModalDialog(int dialog) {
		if (GraphicsEnvironment.isHeadless())
			return;
		LocalA a = (LocalA) getLocalPage().menus[0];
		String n = JOptionPane.showInputDialog(null, "Name", a.user.name);
		if (n != null && !n.isBlank()) {
			a.user.name = n.trim();
			a.slots[0].setUser(a.user);
		}
	}
}
