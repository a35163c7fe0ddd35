/*
 * Colours of stones and fields in the KI model: EMPTY and UNKNOWN next to eight real colours, with
 * translation to and from the game's integer codes 0 to 8. The two mappings invert each other for
 * every constant except UNKNOWN, which has no code.
 */
package de.nornelin.game.ki.axiomodel;

import de.nornelin.game.ki.axiomodel.board.Variant;

public enum AxioColor {
	EMPTY,
	BLUE, YELLOW, RED, PURPLE, GREEN, ORANGE, GREY, BROWN, UNKNOWN;
	
	/**
	 * Hexagonal play uses these six colours; octagonal adds GREY and BROWN.
	 */
	private final static AxioColor[] hex = new AxioColor[] { BLUE, YELLOW, RED, PURPLE, GREEN, ORANGE };

	private final static AxioColor[] oct = new AxioColor[] { BLUE, YELLOW, RED, PURPLE, GREEN, ORANGE, GREY, BROWN };

	/**
	 * Example: code 3 gives BLUE, and mapFromAxioColorToInformerIntValues(BLUE) gives 3 back; any
	 * code outside 0 to 8 throws IllegalArgumentException.
	 */
	public static AxioColor mapFromInformerIntValues(int informerValue) {
		final AxioColor color;

		switch (informerValue) {
		case 0:
			color = EMPTY;
			break;
		case 1:
			color = RED;
			break;
		case 2:
			color = GREEN;
			break;
		case 3:
			color = BLUE;
			break;
		case 4:
			color = BROWN;
			break;
		case 5:
			color = YELLOW;
			break;
		case 6:
			color = GREY;
			break;
		case 7:
			color = PURPLE;
			break;
		case 8:
			color = ORANGE;
			break;
		default:
			throw new IllegalArgumentException("Cant map informerValue to color: " + informerValue);
		}

		return color;
	}

	/**
	 * Every call returns the same shared array instance for a variant.
	 */
	public static AxioColor[] getRegularColors(final Variant variant) {
		final AxioColor[] colors;
		switch (variant) {
		case HEXAGONAL:
			colors = hex;
			break;
		

		case OCTAGONAL:
			colors = oct;
			break;
			

		default:
			throw new IllegalArgumentException("enum switch default case");
		}

		return colors;
	}

	public static int mapFromAxioColorToInformerIntValues(final AxioColor color) {
		final int informerValue;
		switch (color) {
		case BLUE:
			informerValue = 3;
			break;
		case EMPTY:
			informerValue = 0;
			break;
		case GREEN:
			informerValue = 2;
			break;
		case ORANGE:
			informerValue = 8;
			break;
		case PURPLE:
			informerValue = 7;
			break;
		case RED:
			informerValue = 1;
			break;
		case UNKNOWN:
			throw new IllegalArgumentException("No informer Value for UNKNOWN");

		case YELLOW:
			informerValue = 5;
			break;

		case GREY:

			informerValue = 6;
			break;
		case BROWN:

			informerValue = 4;
			break;
		default:
			throw new IllegalArgumentException("Cant map color to informerValue: " + color);
		}

		return informerValue;

	}

}
