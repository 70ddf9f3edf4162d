/*
 * One process-wide object of mutable ad settings; Java callers reach it through INSTANCE and
 * setters such as setNoAd.
 */
package com.zenvirel.free.ireader.model

/** The server's ad settings, unset until the server sends them. */
object ApiConfig {
    /** "1" turns the reading banner on. */
    var banner_ad_switch: String? = null
    var isNoAd: Boolean = false
    var bottomPlatform: String? = null
    var sidePlatform: String? = null
}
