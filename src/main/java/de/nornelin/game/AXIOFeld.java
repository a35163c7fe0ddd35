/*
 * Models and draws a 14 by 14 isometric board of tile cells, scaling every position from a
 * 1920-wide reference layout to the board image with co. The feld array holds one byte per cell:
 * setFeld replaces it, and draw paints a shadow and a tile image for each nonzero cell. Touch
 * handling maps screen points back to cells with getFeld, and a drag from one cell to another
 * turns and places the tile picked on AXIOBoard. setzeStein and isOkay check a two-cell placement
 * against the board outline for the player count and, on the first move, against the fixed start
 * cells.
 */
package de.nornelin.game;

import com.google.j2objc.annotations.Weak;

import de.nornelin.gen.GeneralMotionEvent;
import de.nornelin.gen.ImageView;
import de.nornelin.gen.IntVector;
import de.nornelin.gen.JavaView;
import de.nornelin.gen.JvPoint;
import de.nornelin.gen.NativAnimation;
import de.nornelin.gen.Rectangle;
import de.nornelin.menu.AXIOMConfig;
import de.nornelin.menu.Factory;
import de.nornelin.nativ.Nativ;

import java.util.Vector;

public  class AXIOFeld extends JavaView {
	/**
	 * Inset of the playable area, indexed by AXIOBoard.self.anzMitSpieler: 4 players use the full
	 * outline, 3 players lose one ring, and 1 or 2 players lose two.
	 */
	static final int[] feldStart={ 0,2,2,1,0 } ;
	/**
	 * Cell offsets: the first four are orthogonal and give a tile's second cell in setzeStein; the
	 * last four are diagonal and are only added in the start-cell search.
	 */
	static final int[][] nachbarn = { { 0, +1 }, { +1, 0 }, { 0, -1 }, { -1, 0 }, { -1, -1 }, { 1, 1 }, { -1, 1 },
			{ 1, -1 }, };

	/**
	 * For each column s, anfang and ende give the first and last valid row, forming an octagonal
	 * outline; column 0 spans rows 4 to 9.
	 */
	static final int[] anfang = { 4, 3, 2, 1, 0, 0, 0, 0, 0, 0, 1, 2, 3, 4 };
	static final int[] ende = { 9, 10, 11, 12, 13, 13, 13, 13, 13, 13, 12, 11, 10, 9 };
	/**
	 * Each of the 24 rows is an ordering of 0..3 that pairs every side of a tile type with another
	 * side; calc turns these pairs into path points.
	 */
	public static final int ausgang[][] = { { 0, 1, 2, 3 }, { 1, 2, 3, 0 }, { 3, 0, 1, 2 }, { 2, 3, 0, 1 },
			{ 0, 3, 2, 1 }, { 2, 1, 0, 3 }, { 1, 0, 3, 2 }, { 3, 2, 1, 0 }, { 0, 3, 1, 2 }, { 2, 0, 1, 3 },
			{ 3, 0, 2, 1 }, { 3, 1, 0, 2 }, { 1, 0, 2, 3 }, { 3, 1, 2, 0 }, { 0, 1, 3, 2 }, { 0, 2, 1, 3 },
			{ 0, 2, 3, 1 }, { 1, 2, 0, 3 }, { 1, 3, 2, 0 }, { 2, 1, 3, 0 }, { 1, 3, 0, 2 }, { 2, 3, 1, 0 },
			{ 2, 0, 3, 1 }, { 3, 2, 0, 1 }, };
	int[][] show;
	int showStart = 0;
	int showEnd = 0;
	int showColor = 0xffffff;
	int showSp = 0;
	int showScore = 0;
	Vector<SelectView> v = new Vector<SelectView>();

	/**
	 * Path polylines per tile type and side: seven x,y pairs in a 214-unit tile space, filled by
	 * calc.
	 */
	int[][][] wege;
	Overlay overlay;
	@Weak
	AXIOBoard board;
	/**
	 * One byte per cell, indexed row times 14 plus column; setzeStein treats values of zero or
	 * below as empty.
	 */
	byte feld[] = new byte[14 * 14];
	public int prePlaceX = -1, prePlaceY = -1;
	IntVector startFelder = new IntVector();
	/**
	 * Step between neighbouring cells in the 1920-wide reference layout.
	 */
	int grid = 98;
	/**
	 * Preview tile added by addOverlay and removed by cleanOver.
	 */
	AxioTile over = null;
	/**
	 * overDone and repainted form a handshake: overDone() arms it, the next draw sets repainted,
	 * and only then does cleanOver remove the preview.
	 */
	public boolean overDone;
	public boolean repainted;
	int rows, colors;
	public AXIOFeld(AXIOBoard board) {
		super(new Rectangle(0, 0, AXIOBoard.imgs[1].getImgWidth(), AXIOBoard.imgs[1].getImgHeight()));
		wege = new int[24][4][14];

		rows =  14;
		colors = 8;
		calc();
		overlay = new Overlay(AXIOBoard.imgs[1].getImgWidth(), AXIOBoard.imgs[1].getImgHeight());
		addView(overlay);
		this.board = board;
		// The list is emptied before the eight start cells are added, two on each side, mirrored
		// around the board centre.
		startFelder.removeAllElements();
		
		startFelder.addElement(corToInt( 5 , 2)); startFelder.addElement(corToInt( 8 , 2));
		startFelder.addElement(corToInt( 2 , 5)); startFelder.addElement(corToInt( 2 , 8));

		startFelder.addElement(corToInt( 11 , 5)); startFelder.addElement(corToInt( 11 , 8));
		startFelder.addElement(corToInt( 5 , 11)); startFelder.addElement(corToInt( 8 , 11));
		
	}


	/**
	 * For every tile type t and side s, the side dr it is paired with is classed as the same,
	 * next, previous or opposite side. That class picks a template curve from rp, which is then
	 * rotated onto side s inside the 214-unit tile; side 3 uses it unchanged. Example:
	 * ausgang[0][1] is 1, so tp is 0 and the point (12,135) becomes (202,79) under the side-1 half
	 * turn.
	 */
	public void calc() {
		int rp[][] = { { 12, 135, 31, 136, 47, 125, 52, 110, 50, 89, 40, 77, 15, 75 },
				{ 19, 136, 47, 134, 74, 114, 96, 91, 116, 71, 135, 46, 137, 17 },
				{ 15, 136, 35, 136, 49, 145, 56, 154, 69, 166, 75, 181, 75, 200 },
				{ 11, 137, 36, 137, 64, 137, 104, 137, 137, 137, 169, 137, 194, 136 } };
		for (int t = 0; t < 24; t++) {
			for (int s = 0; s < 4; s++) {
				int dr = ausgang[t][s];
				int tp = 0;
				// Exactly one of these four tests matches, because dr and s both lie in 0..3.
				if (s == dr)
					tp = 0;
				if ((s + 2) % 4 == dr % 4)
					tp = 3;
				if ((s + 1) % 4 == dr % 4)
					tp = 1;
				if ((s + 3) % 4 == dr % 4)
					tp = 2;
				for (int w = 0; w < 7; w++) {
					int sx = rp[tp][w * 2];
					int sy = rp[tp][w * 2 + 1];
					int x = sx, y = sy;

					// Side 1 is a half turn to (214 - x, 214 - y); sides 2 and 0 are quarter turns
					// in opposite senses.
					if (s == 1) {
						x = 214 - sx;
						y = 214 - sy;
					}
					
					if (s == 2) {
						x = sy;
						y = 214 - sx;
					}
					if (s == 0) {
						y = sx;
						x = 214 - sy;
					}
					wege[t][s][w * 2] = x;
					wege[t][s][w * 2 + 1] = y;
				}
			}
		}
	}

	public void layout() {
		super.layout();
		// The overlay is recentred on each layout so it stays over the board when the view's size
		// changes.
		overlay.setAlpha(0.7f);
		overlay.setCenter(getWidth() / 2, getHeight() / 2);
	}

	public int coo(int c) {
		return c;
	}
	public int co(int c) {
		// Integer scaling to the board image's width; with a 960-pixel image, co(98) is 49. rco is
		// the reverse mapping.
		return AXIOBoard.imgs[1].getImgWidth() * c / 1920;
	}

	public int rco(int c) {
		return c * 1920 / AXIOBoard.imgs[1].getImgWidth();
	}

	public int rco(double c) {
		// The cast applies to c alone, so the fraction is dropped before scaling.
		return (int) c * 1920 / AXIOBoard.imgs[1].getImgWidth();
	}

	public void repaint() {
		super.repaint();
	}

	public void draw(Object gr) {

		// Three and four players get their own background images; any other count uses the default
		// board.
		if (AXIOBoard.self.anzMitSpieler == 3)
			Nativ.drawImage(gr, AXIOBoard.imgs[24], 0, 0);
		else if (AXIOBoard.self.anzMitSpieler == 4)
			Nativ.drawImage(gr, AXIOBoard.imgs[25], 0, 0);
		else
			Nativ.drawImage(gr, AXIOBoard.imgs[1], 0, 0);
		for (int x = 0; x < rows; x++) {
			for (int y = 0; y < rows; y++) {

				if (feld[y * rows + x] != 0) {
					int typ = feld[y * rows + x];

					// Cells map isometrically: x+1 moves right and down by one grid step, and y+1
					// moves left and down. This first pass draws imgs[20] shifted up and left by
					// rows units, under the tile, centred by the tile image's size.
					int px = co(grid * x + 960 - grid * y - rows);
					int py = co(grid * x - 316 + grid * y - rows);
					Nativ.drawImage(gr, AXIOBoard.imgs[20], px - AXIOBoard.imgs[typ + 1].getImgWidth() / 2, py - AXIOBoard.imgs[typ + 1].getImgHeight() / 2);
					px = co(grid * x + 960 - grid * y);
					py = co(grid * x - 316 + grid * y);
					Nativ.drawImage(gr, AXIOBoard.imgs[typ + 1], px - AXIOBoard.imgs[typ + 1].getImgWidth() / 2, py - AXIOBoard.imgs[typ + 1].getImgHeight() / 2);

				}
			}
		}

		
	
		 if(overDone)repainted=true;
		
		
	}

	public void overDone() {
		repainted = false;
		overDone = true;
	}

	public void cleanOver() {
		if(over!=null&&repainted) {
			over.removeView(null);
			over=null;
			
			repainted=false;
			overDone=false;
		}
	}
	public int rnd(int w) {
		return (int) (Math.random() * (w));
	}

	/**
	 * Spawns ten sparkles at random points within one grid square around the cell centre. Each
	 * fades from an alpha of 200..249 to 20..69 (out of 255), grows to a random scale of 2.00 to
	 * 2.99 while turning 180, and removes itself afterwards. Delays grow with i, and only the
	 * first sparkle plays the sound.
	 */
	public void setSparkle(int x, int y) {
		for (int i = 0; i < 10; i++) {
			int px = co(grid * x + 960 - grid * y);
			int py = co(grid * x - 316 + grid * y);
			ImageView v = new ImageView("game/sparkle.png");
			addView(v);
			v.setCenter(co(rnd(grid) - (grid / 2)) + px, co(rnd(grid) - (grid / 2)) + py);

			v.setAlpha(((rnd(50) + 200) / 255f));
			NativAnimation an = new NativAnimation(v);
			an.setDestroyAfterAnim(true);
			an.setDuration(rnd(8) + 4);
			if(AXIOMConfig.get().isSound()&&i==0)
			an.setProperty("startSoundFx", "sound/sparkle0.wav");
			an.setDelay(rnd(8) + i);

			double ds = ((rnd(100) + 200) / 100.);
			an.setAlpha(((rnd(50) + 20) / 255f));
			an.setRotateScale(ds, ds, 180);
			v.addAnimation(an, !AXIOMConfig.get().isAnimation());
		}
	}

	public void addOverlay(int x,int y,int r,byte type) {
		// r counts quarter turns.
		over = new AxioTile(8, type);
		over.setScale(1.0);
		over.setCenter(getFeldCoor(x, y,r));
		over.setRotate(r*90);
		addView(over);
	}

	/**
	 * Moving the board repositions the picked tile from its last touch point so it follows the
	 * board.
	 */
	public void setCenter(int x, int y) {
		super.setCenter(x, y);
		AxioTile t = AXIOBoard.self.getPickedTile();
		if (t != null) {
			t.setTilePos(t.lastX, t.lastY);

		}

	}

	/**
	 * The picked tile takes the board's horizontal scale and is repositioned, so it stays in step
	 * with the board.
	 */
	public void setScale(double scale) {
		super.setScale(scale);
		AxioTile t = AXIOBoard.self.getPickedTile();
		if (t != null)
			t.setScale(getScaleX());
		if (t != null)
			t.setTilePos(t.lastX, t.lastY);

	}

	/**
	 * Accepts a tile on cell (z,s) plus its orthogonal neighbour in direction r when both cells
	 * lie inside the outline and hold zero or less; any r of 4 or more is rejected. On the first
	 * move, one of the two cells must also touch a start cell. Example: z=5, s=3, r=0 checks (5,3)
	 * and (5,4).
	 */
	public boolean setzeStein(int p, int z, int s, int r) {
		boolean ok = false;
		if (r < 4) {
			int nz = z + nachbarn[r][0];
			int ns = s + nachbarn[r][1];
			int[][] data = new int[2][2];
			data[0][0] = z;
			data[0][1] = s;

			data[1][0] = nz;
			data[1][1] = ns;

			// imFeld is checked before each array access, so no index outside the board is read.
			if (imFeld(z, s) && feld[z * rows + s] <= 0)
				if (imFeld(nz, ns) && feld[nz * rows + ns] <= 0) {
					if (AXIOBoard.self.firstMove) {
						if (startFeld(data) != -1)
							ok = true;
					} else {
						ok = true;
					}
				}
		}
		return ok;
	}

	

	/**
	 * Tests against the outline shrunk by feldStart for the current player count. Example with 2
	 * players (inset 2): column 2 allows rows 4 to 9, while columns 0, 1, 12 and 13 are excluded.
	 */
	public boolean imFeld(int z, int s) {

		if (s >= feldStart[AXIOBoard.self.anzMitSpieler] && s < rows - feldStart[AXIOBoard.self.anzMitSpieler])
			if (z >= anfang[s] + feldStart[AXIOBoard.self.anzMitSpieler] && z <= ende[s] - feldStart[AXIOBoard.self.anzMitSpieler])
				return true;

		return false;
	}


	/**
	 * Looks at all eight neighbours of both cells, skipping the tile's own other cell. It returns
	 * the first one that is inside the outline and in startFelder, packed by corToInt, or -1 if
	 * none is found. The imFeld test runs first, so off-board coordinates are never packed.
	 */
	public int startFeld(int data[][]) {
		int start[] = new int[2];
		for (int k = 0; k < 2; k++) {
			for (int r = 0; r < colors; r++) {
				start[0] = data[k][0] + nachbarn[r][0];
				start[1] = data[k][1] + nachbarn[r][1];
				if (start[0] != data[k ^ 1][0] || start[1] != data[k ^ 1][1])
					if (imFeld(start[0], start[1]) )
						if(startFelder.contains(corToInt(start)))
						return corToInt(start);
			}
		}
		return -1;
	}


	int corToInt(int[] cor) {
		// The first coordinate goes above bit 10 and the second below it, so corToInt(5,2) is
		// 5*1024+2 = 5122; both overloads agree for the same pair.
		return cor[1] + (cor[0] << 10);
	}


	int corToInt(int x, int y) {
		return (x << 10) + (y);

	}
	// act packs z, s, r and p into 6-bit fields
	public boolean isOkay(int act) {
		// Example: act = 3 | 7<<6 | 1<<12 decodes to z=3, s=7, r=1, p=0.
		int z = (act) & 0x3f;
		int s = (act >> 6) & 0x3f;
		int r = (act >> 12) & 0x3f;
		int p = (act >> 18) & 0x3f;
		return setzeStein(p, z, s, r);

	}


	/**
	 * Cell centre on screen: the reference position is scaled to the image, then by the view's own
	 * scale, then offset by its screen top-left.
	 */
	public JvPoint getFeldScreenCoor(int x, int y) {
		int ox = 0, oy = 0, grid = 98;

		JvPoint topLeft = getScreenTopLeft();
		
		return new JvPoint((int) (co(grid *  x + 960 -y * grid + ox) * getScaleX()) + topLeft.x,
				(int) (co(grid * x   - 316  + y * grid + oy) * getScaleY()) + topLeft.y);
	}
	public JvPoint getFeldScreenCoor(int x, int y, int r) {
		// The 50-unit offset is about half the 98-unit step, moving the point toward the neighbour
		// at x+1 for r=0, y+1 for r=1, x-1 for r=2 and y-1 for r=3; any other r keeps the r=2
		// offset.
		int ox = -50, oy = -50, grid = 98;
		if (r == 0) {
			ox = 50;
			oy = 50;
		}
		if (r == 1) {
			ox = -50;
			oy = 50;
		}
		if (r == 2) {
			ox = -50;
			oy = -50;
		}
		if (r == 3) {
			ox = 50;
			oy = -50;
		}
		JvPoint topLeft = getScreenTopLeft();
		
		return new JvPoint((int) (co(grid *  x + 960 -y * grid + ox) * getScaleX()) + topLeft.x,
				(int) (co(grid * x   - 316  + y * grid + oy) * getScaleY()) + topLeft.y);
	}

	/**
	 * Same point as getFeldScreenCoor with r, but in this view's own coordinates.
	 */
	public JvPoint getFeldCoor(int x, int y, int r) {
		int ox = -50, oy = -50, grid = 98;
		if (r == 0) {
			ox = 50;
			oy = 50;
		}
		if (r == 1) {
			ox = -50;
			oy = 50;
		}
		if (r == 2) {
			ox = -50;
			oy = -50;
		}
		if (r == 3) {
			ox = 50;
			oy = -50;
		}
		return new JvPoint(co(grid * x + 960 - y * grid + ox), co(grid * x - 316 + y * grid + oy));
	}

	/**
	 * Returns null for touches inside the work area's horizontal span. Otherwise the screen point
	 * is converted to local units, dividing both axes by the horizontal scale and the factory
	 * resize scale. The first cell found, scanning x then y over the whole 14 by 14 grid, whose
	 * centre lies within a squared distance of co(10000) is returned. Centres here use a step of
	 * 99 and an offset of -330.
	 */
	public JvPoint getFeld(double sx, double sy) {
		if (sx > AXIOBoard.workArea.x && sx < AXIOBoard.workArea.x + AXIOBoard.workArea.width)
			return null;
		JvPoint topLeft = getScreenTopLeft();
		double localX = (sx - topLeft.x) / getScaleX() / Factory.getResizeScale();
		double localY = (sy - topLeft.y) / getScaleX() / Factory.getResizeScale();
		int touchX = co((int) localX);
		int touchY = co((int) localY);
		for (int x = 0; x < 14; x++) {
			for (int y = 0; y < 14; y++) {

				int px = co(x * 99 + 960 - y * 99);
				int py = co(x * 99 - 330 + y * 99);

				int vx = touchX - px;
				int vy = touchY - py;

				if (vx * vx + vy * vy < co(10000)) {
					return new JvPoint(x, y);
				}
			}
		}
		return null;
	}

	JvPoint drawEnd;
	JvPoint drawStart;
	boolean alreadyExpanded;

	/**
	 * lastAction 0 starts a gesture at the touched cell. Action 2 places the tile again each time
	 * a new cell other than the start is entered; drawEnd holds the last such cell, so moves
	 * within it do nothing.
	 */
	public void motionEvent(GeneralMotionEvent event) {
		if (event.lastAction == 0) {
			alreadyExpanded = false;
			drawEnd = null;
			drawStart = getFeld(event.lastScreenX, event.lastScreenY);
		}

		if (event.lastAction == 1 && drawStart != null) {
			// Here pt equals drawStart, so placePickedTile leaves rot unchanged and only places
			// the tile.
			placePickedTile(event, drawStart);
		}

		if (event.lastAction == 2) {
			if (drawStart != null) {
				JvPoint pt = getFeld(event.lastScreenX, event.lastScreenY);
				if (pt != null && (pt.x != drawStart.x || pt.y != drawStart.y)) {
					if (drawEnd == null || pt.x != drawEnd.x || pt.y != drawEnd.y) {
						drawEnd = pt;
					placePickedTile(event, pt);	

					}

				}
			}
		}

		// Forward to the picked tile
		if (event.lastAction == 4) {
			for (int i = 0; i < 6; i++)
				if (AXIOBoard.self.tiles[i] != null && AXIOBoard.self.tiles[i].picked) {
					AXIOBoard.self.tiles[i].motionEvent(event);
				}

		}
	}

	/**
	 * Every picked tile among the six slots is placed on the start cell, with its rotation taken
	 * from the drag direction.
	 */
	private void placePickedTile(GeneralMotionEvent event, JvPoint pt) {
		for (int i = 0; i < 6; i++)
			if (AXIOBoard.self.tiles[i] != null && AXIOBoard.self.tiles[i].picked) {
				AXIOBoard.self.tiles[i].putOnFeld();


				// The tests run in order and later ones win, so a diagonal drag takes its rotation
				// from y: one step right and down gives 0, then 90.
				if (pt.x< drawStart.x)
					AXIOBoard.self.tiles[i].rot = 180;
				if (pt.y< drawStart.y)
					AXIOBoard.self.tiles[i].rot = 270;
				if (pt.x >drawStart.x)
					AXIOBoard.self.tiles[i].rot = 0;
				if (pt.y> drawStart.y)
					AXIOBoard.self.tiles[i].rot = 90;
				AXIOBoard.self.tiles[i].placeTile(drawStart.x, drawStart.y);
				// The expand animation plays once per gesture, since alreadyExpanded is reset on
				// touch down.
				if (!alreadyExpanded) {
					alreadyExpanded = true;
					AXIOBoard.self.tiles[i].expandAnim();
				}
				// The recorded touch point and cleared offsets are what setCenter and setScale
				// reposition the tile from.
				AXIOBoard.self.tiles[i].lastX = event.lastScreenX;
				AXIOBoard.self.tiles[i].lastY = event.lastScreenY;
				AXIOBoard.self.tiles[i].mOffX = 0;
				AXIOBoard.self.tiles[i].mOffY = 0;
				AXIOBoard.self.tiles[i].tutorialPlace();

			}
	}
	/**
	 * A neu shorter than feld updates only the leading cells and leaves the rest as they were.
	 */
	public void setFeld(byte[] neu) {
		boolean changed=false;
		// neu must not be longer than feld (196 cells). Only a real change triggers a repaint.
		for (int i = 0; i < neu.length; i++)
			if(feld[i]!=neu[i])
			{changed=true;feld[i] = neu[i];}
		if(changed)repaint();
	}
	/**
	 * Empty view that ignores touches; layout gives it 0.7 alpha and centres it. Its co scales by
	 * its own width.
	 */
	class Overlay extends JavaView {
		int crw = 1920;

		public int co(int c) {
			return (getWidth() * c / crw);
		}

		public int coo(int c) {
			return c;
		}

		public Overlay(int w, int h) {
			super(new Rectangle(0, 0, w, h));
			setIgnoreEvent(true);
		}

		@Override
		public void draw(Object gr) {

		}
	}

	/**
	 * Marker image tied to cell x,y; it draws imgs[35] until setOkay switches mode to 1, after
	 * which it draws imgs[87].
	 */
	class SelectView extends ImageView {
		int x, y;
		int mode = 0;

		public SelectView(int x, int y) {
			super(AXIOBoard.imgs[35]);
			this.x = x;
			this.y = y;
			setIgnoreEvent(true);
		}

		public void setOkay() {
			mode = 1;
			id = 20;
			repaint();
		}

		@Override
		public void draw(Object gr) {
			if (mode == 0)
				super.draw(gr);
			if (mode > 0)
				Nativ.drawImage(gr, AXIOBoard.imgs[mode + 86], 0, 0);
		}

	}

}
