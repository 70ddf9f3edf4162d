/*
 * Builds the shared AppComponent around ApiConfig; it must run before instance is read.
 */
package startup

import com.zenvirel.free.ireader.model.ApiConfig
import component.AppComponent

object AppInitializer {
    fun init() {
        AppComponent.instance = AppComponent(ApiConfig)
    }
}
