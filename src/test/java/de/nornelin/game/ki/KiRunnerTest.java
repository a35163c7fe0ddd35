package de.nornelin.game.ki;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.nornelin.game.AxioHexaInformer;
import de.nornelin.game.AxioOctoInformer;
import de.nornelin.server.SpielInformer;
import org.junit.jupiter.api.Test;

public class KiRunnerTest {

	// started as the menu starts a game: one AxioKi per seat, one KiRunner
	public static void spiele(SpielInformer inf, int... typen) throws InterruptedException {
		for (int i = 0; i < typen.length; i++) {
			AxioKi ki = new AxioKi(typen[i], inf);
			ki.setKiPl(i);
			inf.isKi[i] = true;
			inf.kiPlayer[i] = ki;
		}
		KiRunner r = new KiRunner();
		r.start(inf);
		inf.setKiRunner(r);
		long ende = System.currentTimeMillis() + 60000;
		while (inf.getPhase() != -1 && System.currentTimeMillis() < ende)
			Thread.sleep(50);
		r.stop();
		assertEquals(-1, inf.getPhase());
		assertTrue(inf.getWinner() >= 0);
	}

	@Test
	void kiRunnerPlaysWholeGames() throws InterruptedException {
		spiele(new AxioOctoInformer(4, false, 1), 10, 10, 10, 10);
		spiele(new AxioHexaInformer(2, false, 2), 0, 0);
	}
}
