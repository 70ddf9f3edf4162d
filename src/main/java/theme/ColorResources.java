/*
 * A base theme with one background-colour hook; current stays null until a theme is set.
 */
package theme;

/** A theme's colours; {@link #current} is the theme in force. */
public abstract class ColorResources {
    public static ColorResources current;

    public abstract int backgroundColor();
}
