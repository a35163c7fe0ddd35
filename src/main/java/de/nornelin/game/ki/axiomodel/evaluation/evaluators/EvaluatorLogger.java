package de.nornelin.game.ki.axiomodel.evaluation.evaluators;

/**
 * SKELETON.
 */
public interface EvaluatorLogger {
}
