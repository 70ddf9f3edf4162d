/*
 * Sets up process-wide services when the app starts. MultiDex is installed as soon as the base
 * context attaches. onCreate then stores the singleton, opens the book database and registers a
 * push channel chosen by package name. It also gives WebView a per-process data directory on
 * Android P and later, then starts the stats, service, reader, theme and ad SDKs in sequence. The
 * companion instance can only be read once onCreate has set it.
 */
package com.zenvirel.free.ireader

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.support.annotation.RequiresApi
import android.support.multidex.MultiDex
import android.webkit.WebView
import com.zenvirel.free.ireader.model.local.DatabaseUtils
import com.check.ox.sdk.LionSDK
import com.fengfei.ffadsdk.FFAdInitConfig
import startup.AppInitializer
import reader.ReaderHelper
import theme.ThemeInitializer
import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.xiaomi.MiPushRegistar
import config.Const
import stats.StatsLauncher
import util.LogUtil
import util.ServiceLocator
import style.DefaultTheme

class App : Application() {
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // MultiDex must be installed here, before any class from a secondary dex file is loaded.
        MultiDex.install(base)

    }


    companion object {
        lateinit var instance: App
    }

    @RequiresApi(Build.VERSION_CODES.P)
    fun webviewSetPath(context: Context?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = getProcessName(context)
            // Since Android P, processes may not share a WebView data directory. Each non-default
            // process therefore gets a suffix, which must be set before that process creates any
            // WebView.
            if (packageName != processName) { //判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // This is assigned before the push registration below, which passes it.
        instance = this

        DatabaseUtils.initHelper(this, "book.db")

        // The exact package name picks the push vendor, and any other package registers with
        // neither.
        if (this.packageName == "com.cohesion.kdxiaoshuo") {
            LogUtil.info("init huawei channel")
            HuaWeiRegister.register(instance)
        } else if (this.packageName == "com.freex.xiaoshuo1.whalereader") {
            LogUtil.info("init xiaomi channel   " + this.packageName)
            MiPushRegistar.register(instance, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY")
        }

        StatsLauncher.attach(this)

        //WebView并发问题处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            webviewSetPath(this)
        }

        ServiceLocator.instance.attach(this)
        ReaderHelper.instance.start()
        AppInitializer.init()
        LionSDK.init(this)
        ThemeInitializer.init(DefaultTheme)
        LogUtil.debug(
            "doms",
            "BuildConfig.app_id: YOUR_FFAD_APP_ID \n  ;Const.channelConfig.channelName: " + Const.channelConfig.channelName
                    + " \n  ;BuildConfig.splash_id: 374 \n  ;BuildConfig.native_banner_book_detail_id: 393 \n  ;BuildConfig.native_banner_reading_id: 373 \n  ;BuildConfig.native_reading_id: 372 \n  ;BuildConfig.reward_video_unlock_id: 394 \n  ;BuildConfig.reward_video_unlock_ad: 472 \n  ;BuildConfig.reward_video_id:371 \n  ;BuildConfig.sign_video_id: 815 \n  ;BuildConfig.prize_video_id: 814 \n  ;BuildConfig.listen_video_id:813"
        )
        FFAdInitConfig.init(
            this,
            "YOUR_FFAD_APP_ID",
            Const.channelConfig.channelName
        )

    }

    /**
     * Finds this process's name by matching Process.myPid() against the running app processes. It
     * returns null for a null context or when no entry matches.
     */
    fun getProcessName(context: Context?): String? {
        if (context == null) return null
        val manager = context.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (processInfo in manager.runningAppProcesses) {
            if (processInfo.pid == Process.myPid()) {
                return processInfo.processName
            }
        }
        return null
    }
}
