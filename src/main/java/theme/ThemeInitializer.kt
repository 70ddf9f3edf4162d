/*
 * Makes the given theme the one every reader of current sees; a later call replaces it.
 */
package theme

object ThemeInitializer {
    /** Puts [theme] in force. */
    fun init(theme: ColorResources) {
        ColorResources.current = theme
    }
}
