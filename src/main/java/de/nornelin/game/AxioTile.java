/*
 * Draggable game tile with two symbols, each held in one half of tileCode. The tile rests in a
 * holding slot and is picked up on touch-down. It is then dragged onto the board view (feldView)
 * and snapped to cells there. The cell, rotation and slot index are packed into sendPos. A colored
 * grabber ball, a marker and three buttons (close, rotate, place) follow the tile through
 * setCenter and setScale. The place button sends sendPos, writes both halves into the board array
 * and hides the tile and its controls.
 */
package de.nornelin.game;

import de.nornelin.gen.GeneralMotionEvent;
import de.nornelin.gen.ImageView;
import de.nornelin.gen.JavaView;
import de.nornelin.gen.JvPoint;
import de.nornelin.gen.NativAnimation;
import de.nornelin.gen.Rectangle;
import de.nornelin.menu.AXIOMConfig;
import de.nornelin.menu.MenuMaster;
import de.nornelin.nativ.Nativ;

public class AxioTile extends JavaView {
    static int grabberD = 100;
/**
 * True while this tile is picked up; dropBack clears it on every other tile, so at most one tile
 * is picked at a time.
 */
boolean picked = false;
/**
 * Slot index of the tile; layout only handles slots below 6, and the view id is derived from it.
 */
int nr = 0;
 /**
  * Packed board cell of the current legal position, or -1 when the tile is not on a legal cell.
  */
 int sendPos = -1;
 /**
  * Rotation in degrees, raised in steps of 90; (rot/90)%4 gives the direction 0..3 used in sendPos
  * and the board checks.
  */
 int rot = 0;

 /**
  * Two symbol indices, the upper four bits and the lower four bits; draw shows each one and
  * placing writes each one to its own cell.
  */
 byte tileCode;
 boolean moved = false;
 boolean follow = true;
private int wWid;
private long pickTime;
/**
 * True while the tile is styled for the board field; it keeps putOnFeld and putOnBoard from
 * running twice.
 */
boolean onFeld;

 TileGrabber tgb = new TileGrabber();
ImageView tgm = new ImageView("game/markred.png");
/**
 * Button 0 is close, 1 is rotate and 2 is place, following the image chosen in the TileController
 * constructor.
 */
TileController tgc1=new TileController(0);
TileController tgc2=new TileController(1);
TileController tgc3=new TileController(2);

/**
 * Konstruiert das Fliesenobjekt
 */
public AxioTile(int nr, byte tileCode) {
	super(new Rectangle(0,0,AXIOBoard.imgs[10].getImgWidth(),AXIOBoard.imgs[10].getImgHeight()));
	this.nr=nr;
	wWid=AXIOBoard.imgs[10].getImgWidth();
	// Ids are offset by 7 from the slot index; tutorialPlace gives two of the buttons the fixed
	// ids 101 and 102.
	id=nr+7;
	this.tileCode=tileCode;
}
/**
 * Holt den Halteplatz fuer die Fliesen
 */
public JvPoint getHome(){
	// With a single co-player the tile always takes the fourth slot (index 3). For example, a work
	// area 600 wide gives w=100, and slot 2 is centered at x+250.
	int n=nr;
	if(AXIOBoard.self.anzMitSpieler==1) n=3;
	int w=AXIOBoard.workArea.width/6;
	return new JvPoint(AXIOBoard.workArea.x+n*w+w/2,AXIOBoard.self.getHeight()-getScaledHeight()*3/4);
}
@Override
public void layout() {
	if(!picked && nr<6){
		int w=AXIOBoard.workArea.width/6;
		// The tile is 1.5 slot widths wide, so with w=100 it becomes 150 wide and neighbouring
		// tiles overlap while turned 45 degrees.
		scaleToWidth(w*30/20);
		setRotate(45);
		setZ(10);
		setCenter(getHome());
		setVisibleState(tileCode!=0 && nr<6);
	}
  }

/**
 * Bringt die Fliese auf den Spielplan
 */
public void putOnFeld(){
	// Shrinks the ball to 0.1 and fades the buttons, then matches the tile and marker scale to the
	// board view.
	if(!onFeld){
		onFeld=true;
		rot=90;
		tgb.setRotateScale(0.1, 0.1, 0);
		tgb.setAlpha(0.5f);
		tgc1.setVisibleState(true);
		tgc2.setVisibleState(true);
		tgc3.setVisibleState(true);
		tgb.setVisibleState(true);
		tgm.setVisibleState(true);
		tgc1.setAlpha(0.2f);
		tgc2.setAlpha(0.2f);
		tgc3.setAlpha(0.2f);
		tgm.setScale(AXIOBoard.self.feldView.getScaleX());
		setScale(AXIOBoard.self.feldView.getScaleX());
	}
}
/**
 * Bringt eine Fliese zurueck auf den Halteplatz
 */
public void putOnBoard(){
	// Hides every control and restores the slot size, so the tile looks as it does in the holding
	// area.
	if(onFeld){
		onFeld=false;
		tgb.setAlpha(0.5f);
		tgc1.setAlpha(0.2f);
		tgc2.setAlpha(0.2f);
		tgc3.setAlpha(0.2f);
		tgc1.setVisibleState(false);
		tgc2.setVisibleState(false);
		tgc3.setVisibleState(false);
		tgb.setVisibleState(false);
		tgm.setVisibleState(false);
		int w=AXIOBoard.workArea.width/6;
		scaleToWidth(w*30/20);
	}

}
/**
 * Setzt die Position der Fliese und der Buttons um die Fliese
 */
@Override
public void setCenter(int x, int y) {
	// Normalising first lets the rotate button add 90 without limit.
	rot %= 360;
	int offs=getScaledWidth()/5;
	int radius=getScaledWidth();
	// The rotate button sits one fifth of the tile width beside the center; that corner is chosen
	// by rotation (180 keeps +offs on both axes, 0 uses -offs on both, 270 and 90 flip one axis).
	int cpx = (x+offs),cpy=(y+offs);
	if(rot==0){
		cpx=x-offs;
		cpy=y-offs;
	}
	if(rot==270){
		cpx=x-offs;
	}
	if(rot==90){
		cpy=y-offs;
	}
	tgc2.setCenter(offs*2+cpx,cpy);
	int fy=-1,fx=1;
	tgc3.setCenter(cpx-(int)(220*getScaleX())*fx,(int)(250*getScaleX())*fy+cpy); //checkbutton rechts
	tgc1.setCenter(cpx-(int)(350*getScaleX())*fx,(int)(100*getScaleX())*fy+cpy); //schliessbutton rechts
			
	// fy and fx start at -1 and 1 (above and to the left); each is flipped when the button would
	// leave the screen past the top or left edge by more than half a button.
	if((radius-tgc1.getScaledWidth())*fy+y<tgc3.getScaledHeight()/2)fy=1;
	if(x-(tgc1.getScaledWidth()+radius)*fx<tgc3.getScaledWidth()/2)fx=-1;
	tgc3.setCenter(x-(tgc1.getScaledWidth()+radius)*fx,(radius-tgc1.getScaledWidth())*fy+y); //checkbutton oben
	tgc1.setCenter(x-fx*radius,fy*radius+y); //schliessbutton oben
	
	tgm.setCenter(x,y); //Fliesenmarker unter Fliese
	// The ball is shifted by the finger offset, so it stays under the finger while the tile itself
	// is drawn away from it.
	tgb.setCenter(x-mOffX, y-mOffY); //Großer Marker
	
	
	// The buttons are placed before the tile itself, with the tile scale read through getScaleX.
	super.setCenter(x, y);
}	/**
 * Skaliert die Fliese
 */
@Override
public void setScale(double scale) {
	// The ball is left out here; its size is set only by putOnFeld and the animations.
	tgm.setScale(scale);
	tgc1.setScale(scale);
	tgc2.setScale(scale);
	tgc3.setScale(scale);
	super.setScale(scale);
}
/**
 * mOffX/mOffY are the offset from the finger to the tile center, and lastX/lastY are the last tile
 * position including that offset.
 */
int mOffX=0,mOffY=0;
int lastX,lastY;
/**
 * Behandelt die Beruehrungsereignisse der Fliese
 */
@Override
public void motionEvent(GeneralMotionEvent e) {
	//Wenn Spieler dran ist
	if(AXIOBoard.self.iAmPlaying && AXIOBoard.self.animation<=0){
		if(e.lastAction == 0 ){ //down
			if(!picked){
				int layX=AXIOBoard.workArea.width/2+AXIOBoard.workArea.x;
				// Pickup point: horizontally centered in the work area, two slot widths plus half
				// a tile above its bottom; the offset moves the tile there from the finger.
				int layY=AXIOBoard.workArea.height-AXIOBoard.workArea.width/6*2-getScaledHeight()/2;
				dropBack(); //Andere Fliesen auf Halteplatz zurueck legen
				if(!picked){
					pickTime=System.currentTimeMillis();// wir merken uns wann aufgenommen wurde
					mOffX=layX-e.lastScreenX;
					mOffY=layY-e.lastScreenY;
				}
				picked=true;
				
				moved=false;
				tgb.setAlpha(0.5f);
				
				tgc1.setAlpha(0.3f);
				tgc2.setAlpha(0.3f);
				tgc3.setAlpha(0.3f);
				
				tgc1.setAlpha(0.2f);
				tgc2.setAlpha(0.2f);
				tgc3.setAlpha(0.2f);
				
				lastX=e.lastScreenX+mOffX;
				lastY=e.lastScreenY+mOffY;
				
				setTilePos(e.lastScreenX+mOffX,e.lastScreenY+mOffY);
				if(!(e.lastScreenX+mOffX>=AXIOBoard.workArea.x && e.lastScreenX+mOffX <=AXIOBoard.workArea.x + AXIOBoard.workArea.width)){
					setScale(AXIOBoard.self.feldView.getScaleX());
				}
				else{
					int w=AXIOBoard.workArea.width/6;
					scaleToWidth(w*30/20);
				}
				
				// This overrides both scalings just above, so a picked tile always shows at half
				// the work-area width.
				scaleToWidth(AXIOBoard.workArea.width/2);
				setCenter(layX ,getCenter().y);
				setRotate(-45);
				
				tgm.setRotate(-45);
				
				// The client phase 2 enters the picked-up state.
				AXIOBoard.self.setClientPhase(2);
				
				
			}
		}
		if(e.lastAction == 2 && picked ){ //move
			moved=true;
			if(e.lastScreenX>=AXIOBoard.workArea.x && e.lastScreenX <=AXIOBoard.workArea.x + AXIOBoard.workArea.width){
				// Both the finger and the offset point lie inside the work area, so the tile goes
				// back to the holding-area style.
				if(e.lastScreenX+mOffX>=AXIOBoard.workArea.x && e.lastScreenX+mOffX <=AXIOBoard.workArea.x + AXIOBoard.workArea.width){
					putOnBoard();
				}
			}
			else{
				if(!onFeld){
					// On first entry to the field, the tile is offset 0.2 density units up and to
					// one side, chosen by the handedness setting, so the finger does not cover it.
					if(AXIOMConfig.get().isLeft()){
						mOffX= (int)(0.2*Nativ.getDensity());
					} else mOffX= (int) (-0.2*Nativ.getDensity());
					mOffY= (int) (-0.2*Nativ.getDensity());
				}
				putOnFeld();
			}			
			
			lastX=e.lastScreenX+mOffX;
			lastY=e.lastScreenY+mOffY;
			
			setTilePos(e.lastScreenX+mOffX,e.lastScreenY+mOffY);			
		}
		if((e.lastAction == 1 || e.lastAction == 3) && picked){ //up oder cancel
			lastX=e.lastScreenX+mOffX;
			lastY=e.lastScreenY+mOffY;
			AXIOBoard.self.feldView.setIgnoreEvent(true);
			// A release within 300 ms of pickup counts as a tap: board events are re-enabled and
			// the tile stays picked, skipping the drop logic and the offset reset below.
			if(System.currentTimeMillis()-pickTime<300){
				AXIOBoard.self.feldView.setIgnoreEvent(false);
				return;
			}			
			setTilePos(e.lastScreenX+mOffX,e.lastScreenY+mOffY);
			JvPoint dest=AXIOBoard.self.feldView.getFeld(e.lastScreenX+mOffX,e.lastScreenY+mOffY);
			// A legal cell keeps the tile on the board in the tutorial flow; otherwise it returns
			// to its slot.
			if(dest!=null && checkOnBoard(dest.x, dest.y, (rot/90)%4)){
				tutorialPlace();
			}else {
			
					picked=false;
					putOnBoard();
					AXIOBoard.self.layout();
					
				
			}
			
		}
		super.motionEvent(e);
		
		// Offsets are cleared after every release that gets this far, so the next drag starts
		// fresh.
		if(e.lastAction == 1 || e.lastAction == 3){
			mOffX=0;
			mOffY=0;
			if(tgb.isVisible())
			expandAnim();
		}

	}
}
/**
 *Setzt eine Fliese in einem Tutorial
 */
public void tutorialPlace() {
	// Fixed ids let the help overlay address the rotate and place buttons.
	tgc2.id=101;
	tgc3.id=102;
	
	// The phase is 5 when the packed position is accepted by the board view, and 3 otherwise.
	if(AXIOBoard.self.feldView.isOkay(sendPos)){
			AXIOBoard.self.setClientPhase(5);
	}else {
		AXIOBoard.self.setClientPhase(3);
	}
	AXIOBoard.self.help.setPlaces();
}
/**
 * Bringt alle aufgenommenen Fliesen wieder auf den Halteplatz
 */
public void dropBack(){
	// Only the first six entries of tiles are scanned; null entries are skipped.
	for(int i=0;i<6;i++){
		if(AXIOBoard.self.tiles[i]!=null && AXIOBoard.self.tiles[i].picked){
			AXIOBoard.self.tiles[i].picked=false;
			AXIOBoard.self.tiles[i].putOnBoard();
		}			
	}
	AXIOBoard.self.layout();
}

/**
 * startet eine Animation die den Markierungsball um die Fliese vergrößert
 */
public void expandAnim(){
	NativAnimation an=new NativAnimation(tgb);
	// The ball grows in proportion to screen height, for example 1920 gives a scale of 1.92.
	an.setRotateScale(Nativ.getScreenHeight()/1000.0,Nativ.getScreenHeight()/1000.0, 0);
	an.setCenter(getCenter());
	an.setAlpha( 0.5f);
	an.setDuration(4);
	tgb.addAnimation(an);		
	NativAnimation an1=new NativAnimation(tgc1);
	an1.setAlpha(1f);
	an1.setDuration(8);
	tgc1.addAnimation(an1);
	
	NativAnimation an2=new NativAnimation(tgc2);
	an2.setAlpha(1f);
	an2.setDuration(8);
	tgc2.addAnimation(an2);
	// The place button fades in only while visible; when hidden, its alpha is set directly so it
	// shows fully once made visible.
	if(tgc3.isVisible()){
		NativAnimation an3=new NativAnimation(tgc3);
		an3.setAlpha(1f);
		an3.setDuration(8);
		tgc3.addAnimation(an3);
	}
	else tgc3.setAlpha(1f);
		
}
/**
 * Verkleinert Markierungsball an Position der Maus
 */
public void reduceAnim(int x,int y){
	// Undoes expandAnim: the ball shrinks to 0.1 at the touch point and the buttons fade back to
	// 0.2.
	NativAnimation an=new NativAnimation(tgb);
	an.setRotateScale(0.1,0.1, 0);
	an.setCenter(x,y);
	an.setDuration(4);
	tgb.addAnimation(an);
	
	NativAnimation an1=new NativAnimation(tgc1);
	an1.setAlpha( 0.2f);
	an1.setDuration(8);
	tgc1.addAnimation(an1);
	
	NativAnimation an2=new NativAnimation(tgc2);
	an2.setAlpha(0.2f);
	an2.setDuration(8);
	tgc2.addAnimation(an2);
	if(tgc3.isVisible()){
		NativAnimation an3=new NativAnimation(tgc3);
		an3.setAlpha( 0.2f);
		an3.setDuration(8);
		tgc3.addAnimation(an3);
	}
	else tgc3.setAlpha(0.2f);
}
/**
 * Setze Fliese ab.
 * @param x int Koordinate des Spielfeldes
 * @param y int
 */
public void placeTile(int x,int y){
	int dir=(rot/90)%4; //Rotation aus 0,1,2,3
	setRotate(rot);
	tgm.setRotate(rot);
	// Layout is bits 0-5 y, 6-11 x, 12-13 direction and 18 up slot. For example x=5, y=7, dir=1,
	// nr=2 gives 320|7|4096|524288 = 528711.
	sendPos=x<<6 | y | (dir<<12) | (nr<<18);
	if(AXIOBoard.self.feldView.isOkay(sendPos)){
		// The ball color and marker image show whether the board view accepts the position, and
		// the place button is shown only when it does.
		tgb.setColor((191<<16)+(255<<8)+80);
		tgm.setImage(MenuMaster.getImageLocal("game/markgreen.png"));
		tgc3.setVisibleState(true);
	}else {
		tgb.setColor((255<<16)+(191<<8)+80);
		tgm.setImage( MenuMaster.getImageLocal("game/markred.png"));
		tgc3.setVisibleState(false);
	}
	JvPoint destC=AXIOBoard.self.feldView.getFeldScreenCoor(x, y,(rot/90)%4);
	
	setCenter(destC.x,destC.y);
}
/**
 * Setze Fliese in Bereich des Spielfeldes
 * @param x int Bildschirmkoordinate
 * @param y
 */
public void setTilePos(int x,int y){
	JvPoint dest=AXIOBoard.self.feldView.getFeld(x, y);
	if(dest!=null && checkOnBoard(dest.x, dest.y, (rot/90)%4)){
		int dir=(rot/90)%4;
		setRotate(rot);
		tgm.setRotate(rot);
		// sendPos is packed here only to compare against the old value; a sound plays when the
		// cell or direction changes. placeTile packs it again.
		int oldSendPos=sendPos;
		sendPos=dest.y | (dest.x<<6) | (dir<<12) | (nr<<18);
		if(sendPos!=oldSendPos)
		AXIOBoard.self.sounds.play(1);
		placeTile(dest.x,dest.y);
	}else{
		// Off the board, or on an illegal cell, the tile follows the point freely and has no
		// position to send.
		setCenter(x, y);
		sendPos=-1;
	}
}
/**
 * Prueft ob die Fliese vollstaendig auf dem Spielfeld liegt
 */
public boolean checkOnBoard(int x, int y, int r){

	// (ox, oy) is the second cell covered by the tile: r=0 is x+1, r=1 is y+1, r=2 is x-1 and r=3
	// is y-1.
	int ox=x-(r==2?1:0)+(r==0?1:0);
	int oy=y-(r==3?1:0)+(r==1?1:0);
	// The cut corners above row 4 are rejected for both cells. For example x=1, y=2: 1 < 4-2, so
	// the cell is refused.
	if((y<4 && x<4-y) || (oy<4 && ox<4-oy) ||
			(y<4 && x>y+9) || (oy<4 && ox>oy+9)     )
		return false;
	if(y<0 || oy<0 || x>13 || ox>13) return false;
	// Both cells must lie within the 14x14 grid.
	if(x<0+(r==2?1:0) || x>=14-(r==0?1:0) || y<0+(r==3?1:0) || y>=14-(r==1?1:0))return false;
	return true;
}
/**
 * Setzt den Fliesenbyte, und verursacht ein neu zeichnen der Fliese
 */
public void setTile(byte tileCode) {
	this.tileCode = tileCode;
	repaint();
}
/**
 * zeichnet die Fliese auf dem Spielfeld
 */
@Override
public void draw(Object g){
	Nativ.drawImage(g, AXIOBoard.imgs[10],0, 0);
	// Each half selects image index+1, so the indices 0..15 map to images 1..16 and image 10 is
	// the background.
	Nativ.drawImage(g, AXIOBoard.imgs[((tileCode&0xff)>>4&0xf)+1],coord(116), coord(116));
	Nativ.drawImage(g, AXIOBoard.imgs[(tileCode&0xf)+1],  coord( 18), coord( 18));
}
/**
 * Macht aus den Fliesenkoordinaten eine Bildschirmkoordinate
 */
private int coord(int i) {
	
	// Maps a position on a 241-unit tile to pixels; for wWid=120, coord(116) gives 57 and
	// coord(18) gives 8.
	return wWid*i/241;
}
/**
 * Setzt die Controls aufs Spielfeld
 */
public void addControls(){
	// The marker and buttons (z 11) draw above the tile (z 10 in layout), and the ball (z 9) draws
	// below it.
	tgm.setZ(11);
	tgm.setIgnoreEvent(true);
	tgc1.setZ(11);
	tgc2.setZ(11);
	tgc3.setZ(11);
	tgb.setZ(9);	
	AXIOBoard.self.addView(tgm);
	AXIOBoard.self.addView(tgb);
	AXIOBoard.self.addView(tgc1);
	AXIOBoard.self.addView(tgc2);
	AXIOBoard.self.addView(tgc3);
	// onFeld is set first so that putOnBoard passes its guard and hides the new controls.
	onFeld=true;
	putOnBoard();
}
/**
 * Diese Klasse zeigt den farbigen Ball hinter der Fliese, mit dem die Fliese verschoben wird
 *
 */
public class TileGrabber extends JavaView{
	boolean grab=false;
	int col=0xffffff;
/**
 * Konstruiert den Ball im Spielfeld
 *
 */
public TileGrabber() {
	super(new Rectangle(0,0,500,500));
}

@Override
public void draw(Object g) {
	Nativ.setColor(g, col,128); //Farbige Fuellung
	// A corner radius of half the width draws the square as a circle, filled half transparent.
	Nativ.fillRoundRect(g, 0,0, getWidth(), getHeight(), getWidth()/2);
	Nativ.setLineStyle(g, col,getWidth()/20); //Farbige Umrandung
	Nativ.drawRoundRect(g, 0,0, getWidth(), getHeight(), getWidth()/2);
}

@Override
public void motionEvent(GeneralMotionEvent e) {
	if(e.lastAction == 0){ //down
		grab=true;
		AXIOBoard.self.help.userAction("verschieben");
		// The finger offset is measured from the last tile position, so dragging by the ball keeps
		// the tile from jumping.
		mOffX=lastX-e.lastScreenX;
		mOffY=lastY-e.lastScreenY;
		reduceAnim(e.lastScreenX, e.lastScreenY);
	}
	
	// Events are forwarded to the tile, so the ball acts as a drag handle for it.
	AxioTile.this.motionEvent(e);
	if( e.lastAction == 1 || e.lastAction == 3){ //up oder cancel
		grab=false;
	}
	
}
public void setColor(int i) {
	col=i;
	repaint();
	
}

}
/**
 * Diese Klasse zeigt die Buttons um die Fliese und reagiert auf BeruehrungsEreignis
 */
public class TileController extends ImageView{
	int deltaX,deltaY;
	boolean noDrag; //Flag für klick
	int dir=0; //0:schliessen 1:drehen 2:setzen
/**
 * Konstruiert einen Button
 */
public TileController(int direction) {
	super(direction==2?"game/place.png":(direction==1?"game/rotate.png":"game/close.png"));
	this.dir=direction;
	if(direction==1)setRotate(90);
}

/**
 * Setzt die Transparenz des Buttons
 */
@Override
public void setAlpha(float alpha) {
		super.setAlpha(alpha);
}
/**
 * Reagiert auf BeruehrungsEreignisse
 */
@Override
public void motionEvent(GeneralMotionEvent e) {
	if(e.lastAction == 0){ //down
		if(dir==2){
			picked=false;
			// Placing needs a legal position; the packed value is decoded, then the lower half of
			// the tile goes to the first cell and the upper half to the neighbour in direction r.
			if(sendPos>-1){
				AXIOBoard.self.sounds.play(3);
				AXIOBoard.self.sendAction(0, sendPos);
				int s=sendPos>>6&31;
				int z=sendPos&31;
				int r=(sendPos>>12)&3; //rotation
				int nr=(sendPos>>18)&7; //# des Steines
				byte b=AXIOBoard.self.tiles[nr].tileCode;
				int nz=z+AXIOFeld.nachbarn[r][0];
				int ns=s+AXIOFeld.nachbarn[r][1];
				// The board array is row-major with 14 columns.
				AXIOBoard.self.feld[z*14+s]=(byte) (b&15);
				AXIOBoard.self.feld[nz*14+ns]=(byte) ((b>>4)&15);
				onFeld=false;
				tgc1.setAlpha( 0.2f);
				tgc2.setAlpha( 0.2f);
				tgc3.setAlpha( 0.2f);
				tgc1.setVisibleState(false);
				tgc2.setVisibleState(false);
				tgc3.setVisibleState(false);
				tgb.setVisibleState(false);
				tgm.setVisibleState(false);
				AXIOBoard.self.feldView.addOverlay(s,z,r,b);
				AXIOBoard.self.feldView.overDone();
				AxioTile.this.setVisibleState(false);
				AXIOBoard.self.checkRepaints();
		
			}
		}
		else{
			moved=false;
			int px=(sendPos >>6)&31;
			int py=(sendPos )&31;
			if(dir==1){
				rot+=90;
				AXIOBoard.self.help.userAction("drehen");
			}
			if(dir==0){
				// The x coordinate is forced to the work-area center, so the following move and
				// setTilePos handle the tile as back in the holding area.
				e.lastScreenX=AXIOBoard.workArea.x+AXIOBoard.workArea.width/2;
				picked=false;
				putOnBoard();
				lastX=e.lastScreenX+mOffX;
				lastY=e.lastScreenY+mOffY;
				setTilePos(e.lastScreenX+mOffX,e.lastScreenY+mOffY);
				AXIOBoard.self.layout();
				super.motionEvent(e);
				tgc1.setAlpha( 0.2f);
				tgc2.setAlpha( 0.2f);
				tgc3.setAlpha( 0.2f);
				
			}else{
				// -1: no legal position, so there is no cell to turn on
				if(sendPos>-1)
					placeTile(px,py);
				// noDrag and moved mark this touch as a button press rather than a drag.
				AXIOBoard.self.sounds.play(2);
				noDrag=true;
				moved=true;
			}
		}
		
	}
	
	
	
}
		
}
}
