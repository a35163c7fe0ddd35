/*
 * Shows seat 0's view of a game held by a SpielInformer. The constructor builds the field view,
 * one score panel per player, the six hand tiles, a help text and three hidden dialog buttons,
 * then registers checkRepaints as the frame task. On each frame, checkRepaints copies the field,
 * hand and points from the informer, makes new stones sparkle, and shows the swap question or the
 * winner; it calls layout only when something changed. Button 3 leaves to the local page and
 * clears the frame task, while buttons 1 and 2 send swap or keep as seat 0. The static self, imgs
 * and workArea are shared with the other game views.
 */
package de.nornelin.game;

import de.nornelin.gen.ActionReceiver;
import de.nornelin.gen.Image;
import de.nornelin.gen.ImageButton;
import de.nornelin.gen.JavaView;
import de.nornelin.gen.Rectangle;
import de.nornelin.gen.TextView;
import de.nornelin.menu.AXIOMUser;
import de.nornelin.menu.MUser;
import de.nornelin.menu.MenuMaster;
import de.nornelin.nativ.Nativ;
import de.nornelin.server.SpielInformer;

/**
 * Der Spielbildschirm von Platz 0: links der Spielplan, rechts (workArea) die Punkte und unten die
 * sechs Fliesen der Hand.
 */
public class AXIOBoard extends JavaView implements ActionReceiver {
	/**
	 * Set by every constructor, so it refers to the most recently built board.
	 */
	public static AXIOBoard self;
	/**
	 * Filled once by ladeBilder, and only the slots it sets are non-null; the stone image for
	 * colour c sits in slot c+1.
	 */
	public static Image[] imgs;
	public static Rectangle workArea;
	public int anzMitSpieler;
	public boolean team;
	public boolean firstMove;
	public boolean iAmPlaying;
	public int animation;
	public AxioTile[] tiles = new AxioTile[6];
	public AXIOFeld feldView;
	/**
	 * Row-major copy of the informer's field: cell (z, s) is at index z*14+s, so i%14 is the
	 * column and i/14 the row.
	 */
	public byte[] feld = new byte[14 * 14];
	public AxioHelp help;
	public AxioSounds sounds;
	SpielInformer game;
	MUser[] users;
	AxioScore[] scores;
	int clientPhase;
	// 0 nichts, 1 Tauschfrage, 2 Spielende
	int dialog;
	TextView frage;
	ImageButton tauschen, behalten, zurueck;

	/** The screen of seat 0 of game; users[i] sits at seat i. */
	public AXIOBoard(SpielInformer game, MUser[] users, boolean team) {
		super(new Rectangle(0, 0, Nativ.getScreenWidth(), Nativ.getScreenHeight()));
		self = this;
		this.game = game;
		this.users = users;
		this.team = team;
		if (imgs == null)
			ladeBilder();
		anzMitSpieler = game.getAnzMitSpieler();
		int h = getHeight();
		// The left h x h square holds the field, and workArea is the strip to its right.
		workArea = new Rectangle(h, 0, getWidth() - h, h);
		feldView = new AXIOFeld(this);
		addView(feldView);
		// Der Plan ist 1920 breit gezeichnet und wird auf die Bildschirmhoehe verkleinert.
		feldView.setScale((double) h / feldView.getWidth());
		feldView.setCenter(h / 2, h / 2);
		scores = new AxioScore[anzMitSpieler];
		for (int i = 0; i < anzMitSpieler; i++)
			addView(scores[i] = new AxioScore(i, users[i].getName(), (AXIOMUser) users[i],
					MenuMaster.getImageLocal("game/score.png")));
		byte[] hand = game.getHand()[0];
		for (int i = 0; i < 6; i++) {
			addView(tiles[i] = new AxioTile(i, hand[i]));
			tiles[i].addControls();
		}
		help = new AxioHelp(this);
		sounds = new AxioSounds();
		frage = new TextView("", "LithosPro-Black", 56, h);
		frage.setZ(30);
		frage.setIgnoreEvent(true);
		addView(frage);
		tauschen = knopf("game/btn_tauschen.png", 1, "Tauschen");
		behalten = knopf("game/btn_behalten.png", 2, "Behalten");
		zurueck = knopf("game/btn_zurueck.png", 3, "Zur\u00fcck");
		// Die Startfelder liegen schon von Anfang an: sie funkeln nicht.
		feld = leseFeld();
		checkRepaints();
		layout();
		// The task is registered last, so the first frame sees a fully built and laid-out view.
		Nativ.setFrameTask(this::checkRepaints);
	}

	static void ladeBilder() {
		imgs = new Image[88];
		imgs[1] = MenuMaster.getImageLocal("game/board.png");
		for (int c = 1; c <= 8; c++)
			imgs[c + 1] = MenuMaster.getImageLocal("game/stone" + c + ".png");
		imgs[10] = MenuMaster.getImageLocal("game/tile.png");
		imgs[20] = MenuMaster.getImageLocal("game/shadow.png");
		imgs[24] = MenuMaster.getImageLocal("game/board3.png");
		imgs[25] = MenuMaster.getImageLocal("game/board4.png");
		imgs[35] = MenuMaster.getImageLocal("game/select.png");
		imgs[87] = MenuMaster.getImageLocal("game/okay.png");
	}

	ImageButton knopf(String bild, int aktion, String text) {
		ImageButton b = new ImageButton(bild, aktion, this);
		TextView t = new TextView(text, "LithosPro-Black", 40, b.getWidth());
		t.setColor(0xffffff);
		t.setIgnoreEvent(true);
		b.addView(t);
		t.setCenter(b.getWidth() / 2, b.getHeight() / 2);
		b.setZ(30);
		b.setVisibleState(false);
		addView(b);
		return b;
	}

	/**
	 * Copies the first 14 entries of rows 0..13 and needs getFeld to supply at least that much.
	 */
	byte[] leseFeld() {
		byte[][] f = game.getFeld();
		byte[] b = new byte[14 * 14];
		for (int z = 0; z < 14; z++)
			System.arraycopy(f[z], 0, b, z * 14, 14);
		return b;
	}

	public AxioTile getPickedTile() {
		for (AxioTile t : tiles)
			if (t != null && t.picked)
				return t;
		return null;
	}

	public void setClientPhase(int phase) {
		clientPhase = phase;
		help.setPlaces();
	}

	/**
	 * type is ignored; the action always goes out as seat 0, and resetting the client phase also
	 * refreshes the help text.
	 */
	public void sendAction(int type, int action) {
		game.execAction(0, action);
		setClientPhase(0);
	}

	@Override
	public void action(int a) {
		// The codes are the ones passed to knopf: 1 Tauschen, 2 Behalten, 3 Zurück.
		if (a == 3) {
			Nativ.setFrameTask(null);
			MenuMaster.showLocalPage();
		} else
			sendAction(0, a == 1 ? SpielInformer.TAUSCHEN : SpielInformer.BEHALTEN);
	}

	/** Holt den Stand des Informers auf den Bildschirm. */
	public void checkRepaints() {
		int phase = game.getPhase(), cur = game.currentPlayer();
		iAmPlaying = cur == 0 && phase == 0;
		firstMove = cur == 0 && game.isFirstMove();
		byte[] neu = leseFeld();
		boolean anders = false;
		for (int i = 0; i < neu.length; i++) {
			// Den eigenen Stein hat die Fliese schon in feld gesetzt: nur fremde Steine funkeln.
			if (feld[i] == 0 && neu[i] != 0)
				feldView.setSparkle(i % 14, i / 14);
			// Compares with what feldView currently draws, not with the previous feld.
			anders |= neu[i] != feldView.feld[i];
		}
		feld = neu;
		feldView.setFeld(feld);
		feldView.cleanOver();
		byte[] hand = game.getHand()[0];
		for (int i = 0; i < 6; i++)
			if (tiles[i].tileCode != hand[i]) {
				tiles[i].setTile(hand[i]);
				anders = true;
			}
		int[][] p = game.getPoints();
		for (int i = 0; i < scores.length; i++) {
			// The clone keeps the partner's points from being written into the array getPoints
			// returned; i^2 pairs seat 0 with 2 and seat 1 with 3.
			int[] s = p[i].clone();
			// Im Teamspiel zaehlen die Punkte des Partners mit.
			if (team)
				for (int c = 0; c < 8; c++)
					s[c] += p[i ^ 2][c];
			scores[i].setPunkte(s);
		}
		// phase below 0 gives 2 (game over); phase 1 with seat 0 to move gives 1 (swap question);
		// anything else gives 0. For example, phase 1 with seat 2 to move shows no dialog.
		int d = phase < 0 ? 2 : phase == 1 && cur == 0 ? 1 : 0;
		if (d != dialog) {
			dialog = d;
			if (d == 2) {
				int w = game.getWinner();
				// In a team game, the partner named is the one at seat w+2.
				frage.setText("Gewinner: " + users[w].getName() + (team ? " & " + users[w + 2].getName() : ""));
			} else
				frage.setText("Alle Steine tauschen?");
			frage.setVisibleState(d > 0);
			tauschen.setVisibleState(d == 1);
			behalten.setVisibleState(d == 1);
			zurueck.setVisibleState(d == 2);
			anders = true;
		}
		if (anders)
			layout();
	}

	@Override
	public void layout() {
		// w is half the strip width, and m is the centre of the field square.
		int w = workArea.width / 2, m = getHeight() / 2;
		for (int i = 0; i < scores.length; i++) {
			scores[i].scaleToWidth(w - 10);
			int sh = scores[i].getScaledHeight() + 5;
			// Panels sit in two columns (i%2) and fill rows (i/2); for example, i=3 lands in the
			// right column of the second row.
			scores[i].setCenter(workArea.x + w / 2 + w * (i % 2), sh / 2 + sh * (i / 2));
			scores[i].layout();
		}
		for (AxioTile t : tiles)
			t.layout();
		feldView.layout();
		frage.setCenter(m, m - 100);
		tauschen.setCenter(m - 150, m + 20);
		behalten.setCenter(m + 150, m + 20);
		zurueck.setCenter(m, m + 20);
		super.layout();
	}
}
