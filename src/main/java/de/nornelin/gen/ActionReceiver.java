/*
 * Takes the integer action code a view reports, such as ImageButton.
 */
package de.nornelin.gen;

public interface ActionReceiver {
	void action(int action);
}
