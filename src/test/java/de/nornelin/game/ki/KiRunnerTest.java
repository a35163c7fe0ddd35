/*
 * Tests KiRunner. The first test plays whole games with a computer player on every seat, started
 * the way the menu starts them, within a 60 s limit. The second test uses a fake player that
 * records each event and the thread handling it. It checks that a failing event is dropped while
 * the next is handled, and that stopping and restarting while a thread is still inside an event
 * loses no event and handles none twice.
 */
package de.nornelin.game.ki;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.nornelin.game.AxioHexaInformer;
import de.nornelin.game.AxioOctoInformer;
import de.nornelin.server.SpielInformer;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

public class KiRunnerTest {

	// started as the menu starts a game: one AxioKi per seat, one KiRunner
	public static void spiele(SpielInformer inf, int... typen) throws InterruptedException {
		for (int i = 0; i < typen.length; i++) {
			AxioKi ki = new AxioKi(typen[i], inf);
			ki.setKiPl(i);
			// isKi must be set before setKiRunner, because kiMelden only pushes events for
			// computer seats.
			inf.isKi[i] = true;
			inf.kiPlayer[i] = ki;
		}
		KiRunner r = new KiRunner();
		r.start(inf);
		// setKiRunner pushes the first event when seat 0 is a computer player.
		inf.setKiRunner(r);
		long ende = System.currentTimeMillis() + 60000;
		while (inf.getPhase() != -1 && System.currentTimeMillis() < ende)
			Thread.sleep(50);
		r.stop();
		// If the 60 s deadline passes first, the game is still running and this fails.
		assertEquals(-1, inf.getPhase());
		assertTrue(inf.getWinner() >= 0);
	}

	@Test
	void kiRunnerPlaysWholeGames() throws InterruptedException {
		spiele(new AxioOctoInformer(4, false, 1), 10, 10, 10, 10);
		spiele(new AxioHexaInformer(2, false, 2), 0, 0);
	}

	@Test
	void everyEventIsHandledOnceByOneThread() throws InterruptedException {
		List<Integer> gesehen = new Vector<>();
		List<Thread> threads = new Vector<>();
		CountDownLatch drin = new CountDownLatch(1), weiter = new CountDownLatch(1);
		AxioOctoInformer inf = new AxioOctoInformer(2, false, 1);
		inf.isKi[1] = true;
		// records its events: 7 fails, 1 waits for weiter
		inf.kiPlayer[1] = new AxioKi(0, inf) {
			public boolean needsToAnswer() {
				return true;
			}

			public long gameEventSingleThread(int eventType, int pos) {
				gesehen.add(eventType);
				threads.add(Thread.currentThread());
				if (eventType == 7)
					throw new IllegalStateException("Testfehler");
				if (eventType == 1) {
					drin.countDown();
					try {
						weiter.await();
					} catch (InterruptedException e) {
					}
				}
				return 0;
			}
		};
		KiRunner r = new KiRunner();
		// a failing event is dropped, the next one handled
		r.pushEvent(1, 7);
		r.pushEvent(1, 8);
		r.pushEvent(1, 1);
		r.start(inf);
		// Waits until a thread is blocked inside event 1.
		assertTrue(drin.await(5, TimeUnit.SECONDS));
		// stopped and started again while the old thread is inside a pass
		r.stop();
		r.start(inf);
		r.pushEvent(1, 2);
		weiter.countDown();
		// The old thread must finish its pass and end once it is released.
		threads.get(0).join(3000);
		assertFalse(threads.get(0).isAlive());
		// Polls for up to 100 x 30 ms until the queue is empty.
		for (int i = 0; i < 100 && !r.events.isEmpty(); i++)
			Thread.sleep(30);
		r.stop();
		// Every event handled exactly once and in push order, including the one that threw.
		assertEquals(List.of(7, 8, 1, 2), gesehen);
	}
}
