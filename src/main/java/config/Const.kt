/*
 * Holds one fixed channel setting whose name is "default".
 */
package config

object Const {
    val channelConfig = ChannelConfig("default")
}

/** The distribution channel that this build reports to the ad SDK. */
class ChannelConfig(val channelName: String)
