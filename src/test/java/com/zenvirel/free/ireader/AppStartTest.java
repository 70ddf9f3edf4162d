/*
 * Robolectric creates the module's App and runs its startup before each test. The first test
 * checks what startup left behind: the static instance, a book.db file, DefaultTheme in force, an
 * AppComponent with a config, and the first Fengfei and Umeng log lines. The other two tests call
 * App's process-name helper and webviewSetPath directly.
 */
package com.zenvirel.free.ireader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import component.AppComponent;
import style.DefaultTheme;
import theme.ColorResources;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final App app = (App) RuntimeEnvironment.getApplication();

    @Test
    public void startOpensTheDatabaseAndSetsThemeComponentAndChannel() {
        assertSame(app, App.instance);
        assertTrue(app.getDatabasePath("book.db").exists());
        assertSame(DefaultTheme.INSTANCE, ColorResources.current);
        assertNotNull(AppComponent.Companion.getInstance().getConfig());
        // Among the Fengfei calls, only the SDK's init logs a channel, so the first Fengfei line
        // must carry the "default" name.
        assertTrue(ShadowLog.getLogsForTag("FFAdLogger").get(0).msg.contains("channel default"));
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").get(0).msg.contains("app_launch"));
    }

    @Test
    public void processNameIsNullWithoutContextAndThisProcessOtherwise() {
        // A null context gives null, and the main process is named after the package.
        assertNull(app.getProcessName(null));
        assertEquals(app.getPackageName(), app.getProcessName(app));
    }

    @Test
    public void nonMainProcessGetsItsOwnWebViewSuffix() throws Exception {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName() + ":reader", Process.myPid(), null);
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Replaces the running-process list so that this pid reports a process name with a
        // ":reader" suffix.
        shadowOf(manager).setProcesses(Collections.singletonList(info));

        app.webviewSetPath(app);

        // getDataDirectorySuffix is a hidden static method, so reflection reads the suffix back;
        // it must be the full process name, package and suffix together.
        assertEquals(app.getPackageName() + ":reader", ReflectionHelpers.callStaticMethod(
                Class.forName("android.webkit.WebViewFactory"), "getDataDirectorySuffix"));
    }
}
