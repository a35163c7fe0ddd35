/*
 * Splits pickBestTurn across threads over an inner evaluator, and delegates single-turn scoring
 * and the heuristic flag to it.
 */
package de.nornelin.game.ki.axiomodel.evaluation.evaluators;

import de.nornelin.game.ki.axiomodel.AxioState;
import de.nornelin.game.ki.axiomodel.Turn;

import java.util.List;

/**
 * Spreads the turns over one thread per processor, each with its own copy of inner, and takes
 * the best score (ties keep the earlier turn).
 */
public class ParallelEvaluator extends Evaluator {
	private final Evaluator inner;

	public ParallelEvaluator(Evaluator inner) {
		this.inner = inner;
	}

	@Override
	public Turn pickBestTurn(AxioState state, List<Turn> turns, int betterThan) {
		// One thread per processor, capped at the number of turns and at least 1; an empty list
		// gives one idle thread and a null result.
		int n = Math.max(1, Math.min(Runtime.getRuntime().availableProcessors(), turns.size()));
		double[] score = new double[n];
		int[] best = new int[n];
		Thread[] threads = new Thread[n];
		for (int i = 0; i < n; i++) {
			final int t = i;
			// Each thread gets its own copy because an evaluator may keep per-state fields while
			// scoring.
			final Evaluator e = inner.makeCopy();
			threads[i] = new Thread(() -> {
				best[t] = -1;
				// Strided split: with n=4, thread 1 scores turns 1, 5, 9 and so on.
				for (int k = t; k < turns.size(); k += n) {
					double s = e.evaluate(state, turns.get(k)) + e.evaluateSubTurns(state, turns.get(k));
					// The strict comparison keeps the earliest of equal scores within a thread.
					if (best[t] == -1 || s > score[t]) {
						best[t] = k;
						score[t] = s;
					}
				}
			});
			threads[i].start();
		}
		int b = -1;
		for (int i = 0; i < n; i++) {
			try {
				// Joining first makes the thread's best and score writes visible here.
				threads[i].join();
			} catch (InterruptedException x) {
				throw new RuntimeException(x);
			}
			// Ties between threads go to the smaller turn index, so the result is the same as a
			// sequential earliest-best scan.
			if (best[i] != -1 && (b == -1 || score[i] > score[b] || score[i] == score[b] && best[i] < best[b]))
				b = i;
		}
		return b == -1 ? null : turns.get(best[b]);
	}

	@Override
	double evaluate(AxioState state, Turn turn) {
		return inner.evaluate(state, turn);
	}

	@Override
	public boolean useTurnGenerationHeuristic() {
		return inner.useTurnGenerationHeuristic();
	}

	@Override
	public boolean isParallel() {
		return true;
	}

	@Override
	public Evaluator makeCopy() {
		return new ParallelEvaluator(inner.makeCopy());
	}
}
