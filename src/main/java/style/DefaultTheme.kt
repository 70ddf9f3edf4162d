/*
 * A singleton light theme whose background colour is always Color.WHITE.
 */
package style

import android.graphics.Color
import theme.ColorResources

/** The app's default, light theme. */
object DefaultTheme : ColorResources() {
    override fun backgroundColor(): Int = Color.WHITE
}
