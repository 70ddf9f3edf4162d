/*
 * Holds the shared component around the ad settings; reading instance before it is set throws.
 */
package component

import com.zenvirel.free.ireader.model.ApiConfig

/** What the app shares once started; [startup.AppInitializer] creates it. */
class AppComponent(val config: ApiConfig) {
    companion object {
        lateinit var instance: AppComponent
    }
}
