/*
 * Keeps ints in an array that doubles when full; clearing resets the count but keeps the array.
 */
package de.nornelin.gen;

import java.util.Arrays;

/**
 * A growing list of ints.
 */
public class IntVector {
	private int[] data = new int[8];
	private int size = 0;

	public void addElement(int i) {
		// From 8 slots the array grows to 16, then 32, and so on.
		if (size == data.length)
			data = Arrays.copyOf(data, size * 2);
		data[size++] = i;
	}

	public void removeAllElements() {
		size = 0;
	}

	public boolean contains(int i) {
		for (int k = 0; k < size; k++)
			if (data[k] == i)
				return true;
		return false;
	}

	public int length() {
		return size;
	}
}
