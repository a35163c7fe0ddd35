/*
 * Lists the board variants, each with a length and a maxPoints value. getByLength maps length 6 or
 * 8 to its variant.
 */
package de.nornelin.game.ki.axiomodel.board;

public enum Variant {
    HEXAGONAL(6,18), OCTAGONAL(8,13);

    public final int length;
    public final int maxPoints;

    Variant(int length, int maxPoints) {
        this.length = length;
        this.maxPoints = maxPoints;
    }

    /**
     * Any length other than 6 or 8 throws IllegalArgumentException.
     */
    public static Variant getByLength(int length){
        switch (length){
            case 6:{
                return HEXAGONAL;
            }
            case 8:{
                return OCTAGONAL;
            }
            default:{
                throw new IllegalArgumentException("No Variant with that length found");
            }
        }
    }

}
