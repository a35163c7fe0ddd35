package de.nornelin.game.ki.axiomodel.evaluation.evaluators;

/**
 * Receives what an evaluator reports; Evaluator only keeps it.
 */
public interface EvaluatorLogger {
}
