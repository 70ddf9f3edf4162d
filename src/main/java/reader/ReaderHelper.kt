/*
 * One shared instance whose start only writes an info log line.
 */
package reader

import util.LogUtil

class ReaderHelper {
    fun start() {
        LogUtil.info("reader helper started")
    }

    companion object {
        val instance = ReaderHelper()
    }
}
