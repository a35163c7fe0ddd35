package de.nornelin.game.ki;

import de.nornelin.game.AxioHexaInformer;
import de.nornelin.game.AxioOctoInformer;
import de.nornelin.server.SpielInformer;

import java.util.Vector;

/**
 * Drains queued game events on one background thread and hands each event to the AI player sitting
 * at the event's seat.
 */
public class KiRunner  implements Runnable{
	public final static long sleepTime=100;	
	public final static long sleepTimeIdle=250;
	
	Vector<GameEvent> events=new Vector<>();
	SpielInformer game=null;
	private boolean quit=false;
	private volatile Thread runThread=null;
	int slowDown=0;
	public boolean	done=true;
	/**
	 * Only the first call starts a thread. Later calls just replace the game the running thread
	 * reads from.
	 */
	public boolean start(SpielInformer inf){
		this.game=inf;
		quit=false;
		if (runThread==null){
			runThread=new Thread(this);
			runThread.start();
		}
		return true;
	}
	public void stop(){
		if (runThread!=null){
			// The thread finishes its current pass before it sees quit. The queue is cleared so no
			// stale events reach a later game.
			quit=true;
			runThread=null;
			game=null;
			events.removeAllElements();
		}
	}
	public void pushEvent(int playing,int i){
		GameEvent e=new GameEvent(playing,i);
		events.addElement(e);
	}
	
	public void run() {
		// A thread that stop() let go ends here, even when a later start() has reset quit.
		while(!quit && runThread==Thread.currentThread()) {
			if (events.size()>0){
				rundo();
			
			}
			else {
				try{
					
					Thread.sleep(sleepTimeIdle);
				}
				catch(Exception x){
					x.printStackTrace();
				}
			
			}
		}
	}
	
	
	
	public void rundo(){
		done=false;
		// done is false while events are being handled, so callers can poll it.
		while (events.size()>0 && runThread==Thread.currentThread()){
			try{
				GameEvent e=events.elementAt(0);
				Object go=game;
				if (go instanceof AxioOctoInformer){
					AxioOctoInformer agame=(AxioOctoInformer)go;
						// e.pos is used directly as the seat index into isKi and kiPlayer.
						if (agame.isKi[e.pos] ){
							AxioKi ki=agame.kiPlayer[e.pos];
							if (ki.needsToAnswer()){
								ki.gameEventSingleThread(e.eventType, e.pos);
							}
					}
				}
				
				if (go instanceof AxioHexaInformer){
					AxioHexaInformer agame=(AxioHexaInformer)go;
						if (agame.isKi[e.pos]){
							AxioKi ki=agame.kiPlayer[e.pos];
							if (ki.needsToAnswer()){
								ki.gameEventSingleThread(e.eventType, e.pos);
							}
					}
				}
				// The head is removed only after handling, and stop() may have emptied the queue
				// meanwhile, or a later start() handed it to a new thread, hence the checks.
				if (events.size()>0 && runThread==Thread.currentThread()){
					events.remove(0);
				}
				else System.out.println("leer in rundo");
				}
			catch(Exception flo){
				flo.printStackTrace();
				// the failed event is dropped, else it would be tried for ever
				if (events.size()>0 && runThread==Thread.currentThread())
					events.remove(0);
			}
			
		 }
		done=true;
	}
	

	public void setGame(SpielInformer game) {
		
		this.game = game;
	}
	public int getSlowDown() {
		return slowDown;
	}
	public void setSlowDown(int slowDown) {
		this.slowDown = slowDown;
	}
	public int incSlowDown() {
		return ++slowDown;
	}

}
