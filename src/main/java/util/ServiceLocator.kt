/*
 * One shared holder for the application context. attach must run before context is read, or the
 * lateinit read throws.
 */
package util

import android.app.Application
import android.content.Context

/** Holds the application context for code that has none of its own. */
class ServiceLocator {
    lateinit var context: Context

    fun attach(application: Application) {
        context = application.applicationContext
    }

    companion object {
        val instance = ServiceLocator()
    }
}
