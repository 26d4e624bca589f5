/*
 * Holds process-wide static style, colour and size indexes, each starting at 0.
 */
package app.style;

/**
 * Style indexes
 */

public class StyleIndexes {

    public static int styleIndex = 0;
    public static int colorIndex = 0;
    public static int sizeIndex = 0;
}
