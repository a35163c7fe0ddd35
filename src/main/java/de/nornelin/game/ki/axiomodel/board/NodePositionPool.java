package de.nornelin.game.ki.axiomodel.board;

/**
 * SKELETON.
 */
public class NodePositionPool {
}
