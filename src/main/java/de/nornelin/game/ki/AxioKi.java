/*
 * Computer player for AxioHexa and AxioOcto. When an event arrives on this player's turn, it
 * either places a stone or answers the swap question, then passes the chosen action to the game
 * through execAction. It reads game data only through the AxioKiInformationProvider. For a
 * placement it builds an AxioState from the informer, generates the legal turns for the index
 * playing, lets the Evaluator selected by typ pick one, and encodes that turn to an int with the
 * neighbour table.
 */
package de.nornelin.game.ki;

import de.nornelin.game.AxioHexaInformer;
import de.nornelin.game.AxioOctoInformer;
import de.nornelin.game.ki.axiomodel.AxioState;
import de.nornelin.game.ki.axiomodel.Turn;
import de.nornelin.game.ki.axiomodel.evaluation.evaluators.Evaluator;
import de.nornelin.menu.MUser;
import de.nornelin.nativ.Nativ;
import de.nornelin.server.Data;
import de.nornelin.server.ServerThread;
import de.nornelin.server.SpielInformer;

import java.io.Serializable;

/**
 * 
 * diese Klasse repräsentiert den Computerspieler bei den Spielen 
 * AxioHexa und AxioOcto. Das heißt, sie filtert die Eingaben für
 * die KI und überlässt die Zugwahl einem Evaluator.
 * 
 *
 */
public class AxioKi extends ServerThread implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The game-side view the computer player reads from, plus execAction as its one way to act;
	 * legen accepts it only as an AxioHexaInformer or AxioOctoInformer.
	 */
	public static interface  AxioKiInformationProvider {
		int currentPlayer();
		int getPhase();
		boolean tauschbar(int  playing);
		void	execAction(int playing, int  action);
		int[][] getNachbarn();
		boolean isFirstMove();
	} 
	
	AxioOctoInformer  game=null;
	public ServerThread st=null;
	int mitsp=3;
	int ki=0;
	int pl=0;
	int round=0;
	private AxioKiInformationProvider gameInformer;
	/**
	 * Chooses the Evaluator in legen and is fixed at construction.
	 */
	public final int typ;
	
	public AxioKi (final int typ,AxioKiInformationProvider gameInformer){
		this.gameInformer=gameInformer;
		this.typ=typ;
	}
	public AxioKi (final int typ,AxioKiInformationProvider gameInformer,MUser user){
		super(user);
		this.gameInformer=gameInformer;
		this.typ=typ;
	}
	public void setTyp(int zwang) {
	
	}
	
	public boolean isKI(){
		return true;
	}
	
	public void setKiPl(int i) {
		playing=i;
		
	}
		
	public void gameFinished() {
	
		
	}
	public synchronized long gameEventSingleThread(final int eventType, final int pos) {
		
		Nativ.j2oc("@autoreleasepool {");
		// Only event types 0 to 3999 are handled, and only on this player's turn; anything else
		// returns 0 without acting.
		if (eventType > -1 && eventType < 4000) {
			int pl = gameInformer.currentPlayer();
			if (pl != playing)
				return 0;
			final int phase = gameInformer.getPhase();
			if (phase == -1) {
				System.out.println("spiel ende");
				}
			if (phase == 0) {
				legen();
				return 0;
			}
			// tauschbar alone decides between TAUSCHEN and BEHALTEN.
			if (phase == 1) {// zuerst tauschen
				if (gameInformer.tauschbar(playing)) {
					sendAction(SpielInformer.TAUSCHEN);
				} else {
					sendAction(SpielInformer.BEHALTEN);
				}
				Nativ.j2oc("}");
				return 0;
			}
		}
		
		Nativ.j2oc("}");
		return 0;
		
	}

	private void legen() {
		long start = System.currentTimeMillis();
		Evaluator eval = Evaluator.getEvaluatorByTyp(typ);
		
		AxioState state =null;
		if (gameInformer instanceof AxioHexaInformer){
			state = AxioState.constructAxioStateFromInformer((AxioHexaInformer) gameInformer, eval.isParallel(), eval.useTurnGenerationHeuristic());
		}
		else if (gameInformer instanceof AxioOctoInformer){
			state = AxioState.constructAxioStateFromInformer((AxioOctoInformer) gameInformer, eval.isParallel(), eval.useTurnGenerationHeuristic());
		}
		else{
			throw new RuntimeException("informer does not match any of the known types");
		}

		// Turns are generated for state.players.get(playing), so playing must be a valid seat
		// index in the informer's data.
		Turn best =eval.pickBestTurn(state,state.board.generatePossibleTurns(state.players.get(playing), gameInformer.isFirstMove(), false), -1);
		
		System.err.println("Zug timr: " + (System.currentTimeMillis() - start));
		sendAction(best.encodeToInt(gameInformer.getNachbarn()));
	}	
	
	
	public synchronized void sendAction(final int act){
		final Data dat=makeData(700);
		dat.v.addElement(act);
		
		gameInformer.execAction(playing, act);
	}
	
	/**
	 * False while playing is -1; otherwise true exactly when the informer's current player equals
	 * playing.
	 */
	public boolean needsToAnswer() {
		if (playing!=-1){
			return gameInformer.currentPlayer()==playing;
			}
		return false;
	}

	
}
