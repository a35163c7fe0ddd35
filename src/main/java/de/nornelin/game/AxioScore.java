/*
 * Shows one player's score panel: an avatar, the player's name, and one badge and one horizontal
 * bar for each of the 8 score slots. Everything is drawn over a background image. The constructor
 * builds the child views, and layout() sizes them. setPunkte() pushes new values into the children
 * and calls sort(). sort() reorders the children by score and animates them to their new
 * positions. Badges and bars are looked up by their own nr, because sorting changes their array
 * positions.
 */
package de.nornelin.game;

import de.nornelin.gen.CircularImageView;
import de.nornelin.gen.GeneralMotionEvent;
import de.nornelin.gen.Image;
import de.nornelin.gen.ImageView;
import de.nornelin.gen.JavaView;
import de.nornelin.gen.JvPoint;
import de.nornelin.gen.NativAnimation;
import de.nornelin.gen.Rectangle;
import de.nornelin.menu.AXIOMConfig;
import de.nornelin.menu.AXIOMUser;
import de.nornelin.menu.MenuMaster;
import de.nornelin.menu.multiuser.NameView;
import de.nornelin.menu.multiuser.OnlineWrapper;
import de.nornelin.nativ.Nativ;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AxioScore extends JavaView {
	static int[] colorsBright = { 0xffc196, 0x97ffaa, 0x8dceff, 0xffd692,
			0xfff79b, 0xe0e3e4, 0xfdbdfd, 0xffd78c };
	/**
	 * Indexed by slot nr in AxioLeiste.draw to fill that slot's score bar.
	 */
	static int[] colors = { 0xef3925, 0x1db24b, 0x006290, 0x996729, 0xffec0c,
			0x808284, 0x75237f, 0xeb6824 };

	int imageId;
	int[] score = new int[8];
	AxioPunkte[] scoreBadge = new AxioPunkte[8];
	AxioLeiste[] scoreRow = new AxioLeiste[8];
	Image img = null;
	ImageView user;
	String name;
	private NameView nameView;
	private int wWid;
	int nr;

	/**
	 * In server modus 5, a cached online picture is used if one exists. Otherwise the picture is
	 * requested, and the default avatar becomes i + ".png". Without an online picture, the last
	 * digit before ".png" picks the local image, e.g. "x/3.png" gives "game/u3.png".
	 */
	public AxioScore(int i, String name, AXIOMUser u, Image img) {
		super(new Rectangle(0, 0, img.getImgWidth(), img.getImgHeight()));

		this.name = name;
		this.nr = i;
		this.img = img;
		wWid = img.getImgWidth();
		String avatarImage = u.getAvatarImage();
		ImageView user = null;
		if (MenuMaster.server.modus == 5) {
			String uname = !u.onlineName.isEmpty() ? u.onlineName : u.name;
			if (OnlineWrapper.getOnlinePage().playerImages.containsKey(uname)) {
				user = new CircularImageView(
					OnlineWrapper.getOnlinePage().playerImages.get(uname));
			} else {
				MenuMaster.bswWeb.loadPlayerInfo(uname);
				if (avatarImage == null || avatarImage.isEmpty())
					avatarImage = i + ".png";
			}
		}
		if (user == null) {
			Pattern p = Pattern.compile(".*?([0-9])\\.png");
			Matcher m = p.matcher(avatarImage);
			if (m.matches()) {
				user = new ImageView(MenuMaster.getImageLocal("game/u"+ m.group(1) + ".png"));
			} else {
				user = new ImageView(MenuMaster.getImageLocal("game/u"+ id + ".png"));
			}
		}
		this.user = user;
		user.scaleToWidth(co(180));
		user.setZ(1);
		addView(user);
		nameView = new NameView(this, false);
		nameView.setName(this.name);
		nameView.scaleToWidth(co(180));
		nameView.setZ(2);
		addView(nameView);
		for (i = 0; i < 8; i++)
		{
			addView((scoreBadge[i] = new AxioPunkte(i)));
			addView((scoreRow[i] = new AxioLeiste(i)));
			scoreBadge[i].setCenter(getPlace(i));
			scoreRow[i].setCenter(co(360), co(30 + 26 * i));
		}
	}

	/**
	 * Replaces the avatar only when the picture for nick is already cached; it then destroys the
	 * old view and lays the panel out again.
	 */
	public void newPlayerImage(String nick) {
		if (MenuMaster.server.modus == 5) {
			if (OnlineWrapper.getOnlinePage().playerImages.containsKey(nick)) {
				ImageView user = new CircularImageView(
					OnlineWrapper.getOnlinePage().playerImages.get(nick));
				this.user.destroy();
				this.user = user;
				user.scaleToWidth(co(180));
				user.setZ(1);
				addView(user);
				layout();
			}
		}
	}

	/**
	 * Exchange sort into descending score, with equal scores left in place; badges and bars are
	 * sorted independently. Each view is then animated to the position of its new index; the
	 * second addAnimation argument is true when animations are off in the config.
	 */
	public void sort() {
		AxioPunkte t2;
		AxioLeiste t;
		for (int i = 0; i < 7; i++)
			for (int j = i + 1; j < 8; j++) {
				if (scoreBadge[i].score < scoreBadge[j].score) {
					t2 = scoreBadge[i];
					scoreBadge[i] = scoreBadge[j];
					scoreBadge[j] = t2;
				}
				if (scoreRow[i].score < scoreRow[j].score) {
					t = scoreRow[i];
					scoreRow[i] = scoreRow[j];
					scoreRow[j] = t;
				}
			}
		for (int i = 0; i < 8; i++) {
			NativAnimation a = new NativAnimation(scoreBadge[i]);
			a.setCenter(getPlace(i));
			a.setDuration(16);
			a.setType(1);
			scoreBadge[i].addAnimation(a, !AXIOMConfig.get().isAnimation());
			a = new NativAnimation(scoreRow[i]);
			a.setCenter(co(360), co(30 + 26 * i));
			a.setDuration(16);
			a.setType(1);
			scoreRow[i].addAnimation(a, !AXIOMConfig.get().isAnimation());
		}

	}

	/**
	 * Two rows of four slots: i = 5 gives column 1 and row 1, so co(196), co(423).
	 */
	public JvPoint getPlace(int i) {
		int w = 131;

		return new JvPoint(co(65 + w * (i % 4)), co(300 + 123 * (i / 4)));
	}

	/**
	 * Scales coordinates designed for a 527-wide panel to the actual image width, e.g. co(30) is
	 * 60 when wWid is 1054.
	 */
	private int co(int i) {
		return wWid * i / 527;
	}

	public void layout() {
		user.setCenter(co(115), co(115));
		nameView.setCenter(co(115), co(145));
		for (int i = 0; i < 8; i++)
		{
			scoreBadge[i].scaleToWidth(co(118));
			scoreRow[i].scaleToWidth(co(285));
		}
		super.layout();
	}

	public void motionEvent(GeneralMotionEvent evt) {
		super.motionEvent(evt);
	}

	/**
	 * Returns the badge for slot nr wherever sorting has moved it.
	 */
	public AxioPunkte getBadge(int nr) {
		for (int i = 0; i < 8; i++)
			if (scoreBadge[i].nr == nr)
				return scoreBadge[i];
		return null;
	}

	public AxioLeiste getLeiste(int nr) {

		for (int i = 0; i < 8; i++)
			if (scoreRow[i].nr == nr)
				return scoreRow[i];
		return null;
	}

	/**
	 * neu must not be longer than the 8 score entries. Only changed entries update their views,
	 * and the sort runs only if at least one changed.
	 */
	public void setPunkte(int[] neu) {
		boolean write = false;
		for (int i = 0; i < neu.length; i++)
			if (neu[i] != score[i]) {
				score[i] = neu[i];
				getBadge(i).setValue(score[i]);
				getLeiste(i).setValue(score[i]);
				write = true;
			}
		if (write)
			sort();
	}

	public void draw(Object gr) {
		Nativ.drawImage(gr, img, 0, 0);

		// In team mode, even and odd panels get different tint colours.
		if (AXIOBoard.self.team)
		{
			if (nr % 2 == 0)
				Nativ.setColor(gr, 0xff0000, 80);
			else
				Nativ.setColor(gr, 0xff, 80);
			Nativ.fillRoundRect(gr, 0, 0, getWidth(), getHeight(), getWidth() / 30);
		}
	}

	/**
	 * Draws one slot's score bar: its icon, a row of boxes, and a coloured fill proportional to
	 * the score.
	 */
	class AxioLeiste extends JavaView {
		int score = 0;
		int nr;

		public AxioLeiste(int nr) {
			super(new Rectangle(0,0,625,55));
			this.nr = nr;
		}
		

		public void draw(Object gr) {
			Nativ.drawImage(gr, AXIOBoard.imgs[nr + 2], 0, 0, 55, 55);
			Nativ.setColor(gr,0xf8f8f8);
			// Non-team games with a player count other than 1 draw 12 full boxes 43 px apart plus
			// a grey end box. Otherwise 26 half-width boxes are drawn, with boxes 12 and 25 in
			// grey.
			if (!AXIOBoard.self.team && AXIOBoard.self.anzMitSpieler!=1)
			{
				for (int i = 0; i < 12; i++)
					Nativ.fillRect(gr, 60 + i * 43, 5, 40, 45);
				Nativ.setColor(gr, 0xc0c0c0);
				Nativ.fillRect(gr, 576, 5, 43, 45);
			} else {
				for (int i = 0; i < 26; i++)
				{
					Nativ.setColor(gr, (i == 12 || i == 25) ? 0xc0c0c0: 0xf8f8f8);
					Nativ.fillRect(gr, 60 + i * 86 / 4, 5, 40 / 2, 45);
				}
			}
			Nativ.setColor(gr,colors[nr]);
			// The fill is 43 px per point in the 12-box mode and 21.5 px per point in the 26-box
			// mode. Integer division truncates, e.g. score 5 gives 215 px or 107 px.
			Nativ.fillRect(gr,60, 5, score * 86 / (!AXIOBoard.self.team && AXIOBoard.self.anzMitSpieler!=1 ? 2 : 4), 45);
		}

		public void setValue(int score) {
			this.score = score;
			repaint();

		}

	}
}
