/*
 * Reports one "app_launch" event through MobclickAgent, with the application as context.
 */
package stats

import android.app.Application
import com.umeng.analytics.MobclickAgent

object StatsLauncher {
    /** Reports the app's launch to the analytics agent. */
    fun attach(application: Application) {
        MobclickAgent.onEvent(application, "app_launch")
    }
}
