package de.nornelin.server;

import java.util.Vector;

/**
 * A message of a type with its values.
 */
public class Data {
	public final int typ;
	public Vector<Object> v = new Vector<>();

	public Data(int typ) {
		this.typ = typ;
	}
}
