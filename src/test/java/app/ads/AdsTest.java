/*
 * Robolectric tests of the app's ad classes, driven by the Fengfei managers, whose static serve()
 * fixes what every later request receives. Results are read three ways: the views placed in a
 * FrameLayout container, the values each ad passes to its load callback, and log lines read back
 * through ShadowLog. In that log, MobclickAgent writes event ids, LogUtil writes skip reasons and
 * FFAdLogger writes requests. Feed views attach 100 ms after loading and images decode on a
 * background thread, so tests advance the main looper or poll for the bitmap.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fengfei.ffadsdk.AdViews.Banner.FFBannerManager;
import com.fengfei.ffadsdk.AdViews.Native.FFNativeInfo;
import com.fengfei.ffadsdk.AdViews.Native.FFNativeManager;
import com.zenvirel.free.ireader.R;
import com.zenvirel.free.ireader.model.ApiConfig;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Robolectric gives each test a real Activity, view tree, main looper and captured log on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Activity activity;
    private FrameLayout container;
    /**
     * Receives every value an ad passes to its load callback. A failed or skipped load adds
     * nothing, so failure shows as an empty list, never as a false entry.
     */
    private final List<Boolean> loads = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // ApiConfig and both managers keep static state, so every test starts alike: switch "1",
        // no-ad off, nothing served and an empty log.
        ApiConfig.INSTANCE.setBanner_ad_switch("1");
        ApiConfig.INSTANCE.setNoAd(false);
        FFBannerManager.serve(null);
        // The cast passes null as the varargs array itself, which makes requests fail with "no
        // ad"; serve() with no arguments would serve an empty list instead.
        FFNativeManager.serve((FFNativeInfo[]) null);
        ShadowLog.clear();
    }

    @Test
    public void bottomBannerIsPlacedCountedAndClearedOnClose() {
        View banner = new View(activity);
        FFBannerManager.serve(banner);
        BottomBannerAd ad = new BottomBannerAd(activity, container, loads::add);

        ad.loadAd();
        // When it served the banner, the manager set the view's click handler to call onAdClicked.
        // So this click reaches the ad's listener and yields the click event checked below.
        banner.performClick();

        assertPlaced(banner);
        assertEquals(Arrays.asList(true), loads);
        assertEquals(Arrays.asList("fengfei_bottom_banner_adv_load", "fengfei_bottom_banner_adv_click"), events());
        // close() fires onAdClosed on the ad's listener, which must take the banner out of the
        // container.
        ad.bannerManager.close();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void slotBannerIsPlacedAndRemovedOnClose() {
        View banner = new View(activity);
        FFBannerManager.serve(banner);
        FengfeiBannerAd ad = new FengfeiBannerAd(activity, container, "372", loads::add);

        ad.loadAd();

        assertPlaced(banner);
        assertEquals(Arrays.asList(true), loads);
        ad.bannerManager.close();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void noAdFromTheServerIsCountedAsAFailureOnly() {
        new BottomBannerAd(activity, container, loads::add).loadAd();
        new FengfeiFeedAd(activity, container, "372", loads::add).loadAd();
        // From here the native manager answers with an empty list rather than a failure; the
        // native banner and the feed ad must treat that like no ad.
        FFNativeManager.serve();
        new FengfeiNativeBannerAd(activity, container, () -> { }).loadBottomBanner();
        new FengfeiFeedAd(activity, container, "372", loads::add).loadAd();

        assertTrue(loads.isEmpty());
        assertEquals(0, container.getChildCount());
        // Only the bottom banner reports its failure as an event; the native failure and the empty
        // lists log none.
        assertEquals(Arrays.asList("fengfei_bottom_banner_adv_load_failed"), events());
    }

    @Test
    public void switchOffOrNoAdUserRequestsNothingAndLogsWhy() {
        FFBannerManager.serve(new View(activity));
        FFNativeManager.serve(nativeAd(1, null, null));
        ApiConfig.INSTANCE.setBanner_ad_switch("0");
        // Both conditions hold at first, and the expected log gives the switch as the reason for
        // that pair, so the switch is checked before the no-ad flag.
        ApiConfig.INSTANCE.setNoAd(true);
        new BottomBannerAd(activity, container, loads::add).loadAd();
        new FengfeiNativeBannerAd(activity, container, () -> { }).loadBottomBanner();
        ApiConfig.INSTANCE.setBanner_ad_switch("1");
        new BottomBannerAd(activity, container, loads::add).loadAd();
        new FengfeiNativeBannerAd(activity, container, () -> { }).loadBottomBanner();

        // Ads were on offer, so an empty container and no callbacks show that neither ad showed
        // anything while either condition held.
        assertEquals(0, container.getChildCount());
        assertTrue(loads.isEmpty());
        assertEquals(Arrays.asList(
                "阅读底部banner关闭，广告类型百度，原因：后台控制关闭",
                "阅读底部banner关闭，广告类型凤飞，原因：后台控制关闭",
                "阅读底部banner关闭，广告类型百度，原因：用户是vip",
                "阅读底部banner关闭，广告类型凤飞，原因：用户是vip"), logs("LogUtil"));
    }

    @Test
    public void feedTemplateIsFilledAttachedLaterAndEmptiedByDislike() throws Exception {
        FFNativeManager.serve(nativeAd(1, image(), null));
        FengfeiFeedAd ad = new FengfeiFeedAd(activity, container, "372", loads::add);

        ad.loadAd();
        // Nothing is attached straight after loading; the feed view appears only once the main
        // looper advances 100 ms.
        assertEquals(0, container.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        View wrapper = container.getChildAt(0);
        assertEquals("Title", ((TextView) wrapper.findViewById(R.id.tv_native_ad_title)).getText().toString());
        assertEquals("Desc", ((TextView) wrapper.findViewById(R.id.tv_native_ad_desc)).getText().toString());
        // A type 1 ad gets a white background on layout_root, while the type 3 feed in a later
        // test gets none.
        assertEquals(Color.WHITE, ((ColorDrawable) wrapper.findViewById(R.id.layout_root).getBackground()).getColor());
        // The image decodes on a background thread, so awaitImage polls until setImageBitmap has
        // run.
        assertNotNull(awaitImage(wrapper.findViewById(R.id.iv_native_image)));
        assertEquals(Arrays.asList(true), loads);
        // Dislike empties the wrapper but leaves it as the container's first child, as the next
        // two checks show.
        wrapper.findViewById(R.id.img_native_dislike).performClick();
        assertEquals(0, ((FrameLayout) wrapper).getChildCount());
        assertSame(wrapper, container.getChildAt(0));
    }

    @Test
    public void feedTypeZeroShowsTheSdkViewLaterAndLaterDeliveriesAreIgnored() {
        View sdkView = new View(activity);
        FFNativeManager.serve(new FFNativeInfo(0, "Title", "Desc", null, null, sdkView));
        FengfeiFeedAd ad = new FengfeiFeedAd(activity, container, "372", loads::add);

        ad.loadAd();
        // 99 ms is one short of the delay, so the SDK view must not be attached yet; the next 1 ms
        // reaches it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
        assertNull(sdkView.getParent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        // The SDK view goes into a wrapper inside the container, not into the container directly.
        assertSame(container, sdkView.getParent().getParent());

        FFNativeManager.serve(nativeAd(1, null, null));
        // A second delivery to the same ad must change nothing: the same view stays, and loads
        // still holds a single true.
        ad.loadAd();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertSame(container, sdkView.getParent().getParent());
        assertEquals(Arrays.asList(true), loads);

        // A type 0 ad with no SDK view still leaves an empty wrapper as the container's first
        // child.
        FFNativeManager.serve(new FFNativeInfo(0, "Title", "Desc", null, null, null));
        new FengfeiFeedAd(activity, container, "372", loads::add).loadAd();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, ((FrameLayout) container.getChildAt(0)).getChildCount());
    }

    @Test
    public void imageIsChosenByAdType() throws Exception {
        String url = image();
        // imageUrl names a file the test never creates, while imgList holds the real PNG, so a
        // shown cover proves that type 2 reads imgList.
        FFNativeManager.serve(nativeAd(2, "file:/missing.png", new ArrayList<>(Arrays.asList(url))));
        new FengfeiNativeBannerAd(activity, container, () -> { }).loadBottomBanner();
        assertNotNull(awaitImage(container.findViewById(R.id.iv_banner_cover)));

        FFNativeManager.serve(nativeAd(3, url, new ArrayList<>(Arrays.asList(url))));
        new FengfeiFeedAd(activity, container, String.valueOf(393), loads::add).loadAd();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // For slot 393 the feed ad requests with fullscreen interaction on, which only the
        // five-argument requestAd can log.
        assertTrue(logs("FFAdLogger").contains("request slot 393 fullscreen true"));
        // Both URLs are readable here, so a null after the full polling wait shows that type 3
        // puts no image in this view.
        assertNull(awaitImage(container.findViewById(R.id.iv_native_image)));
        assertNull(container.findViewById(R.id.layout_root).getBackground());
    }

    @Test
    public void nativeBottomBannerIsFilledDislikedAndHidden() throws Exception {
        FFNativeManager.serve(nativeAd(1, image(), null), nativeAd(1, null, null));
        List<String> disliked = new ArrayList<>();
        FengfeiNativeBannerAd ad = new FengfeiNativeBannerAd(activity, container, () -> disliked.add("disliked"));

        ad.loadSideBanner();
        assertEquals(0, container.getChildCount());
        ad.loadBottomBanner();

        assertEquals("Title", ((TextView) container.findViewById(com.cohesion.kdxiaoshuo.R.id.tv_title)).getText().toString());
        assertEquals("Desc", ((TextView) container.findViewById(R.id.tv_sub_title)).getText().toString());
        assertNotNull(awaitImage(container.findViewById(R.id.iv_banner_cover)));
        // The value 2 on the first event matches the two ads served above.
        assertEquals(Arrays.asList("fengfeiad_banner_adv_load_count 2", "fengfeiad_banner_adv_show_other",
                "fengfeiad_banner_adv_load_success_other"), events());
        container.findViewById(R.id.iv_dislike).performClick();
        assertEquals(Arrays.asList("disliked"), disliked);
        // hide must both empty the container and set it to GONE.
        ad.hide();
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());
    }

    /**
     * Checks that the banner is the container's first child and sized to the display: full width,
     * and a sixth of that width high. A 480-pixel-wide display expects 80, and by integer division
     * 485 does too.
     */
    private void assertPlaced(View banner) {
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        assertSame(banner, container.getChildAt(0));
        assertEquals(width, container.getLayoutParams().width);
        assertEquals(width / 6, container.getLayoutParams().height);
    }

    /**
     * Builds a native ad with the title and desc the fill checks expect, and no SDK view of its
     * own.
     */
    private static FFNativeInfo nativeAd(int type, String imageUrl, ArrayList<String> images) {
        return new FFNativeInfo(type, "Title", "Desc", imageUrl, images, null);
    }

    /**
     * Writes a 4×4 PNG into JUnit's temporary folder and returns its file: URI, which ImageLoader
     * can open as a URL. newFile throws if cover.png already exists, so one test can call this
     * only once.
     */
    private String image() throws Exception {
        File file = folder.newFile("cover.png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.toURI().toString();
    }

    /**
     * Polls up to 50 times, 20 ms apart (about one second), idling the main looper each time so a
     * posted setImageBitmap can run; it returns null if nothing arrived.
     */
    private static Object awaitImage(ImageView view) throws InterruptedException {
        for (int i = 0; i < 50 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.getDrawable();
    }

    private static List<String> events() {
        return logs("MobclickAgent");
    }

    /**
     * Returns the messages logged under one tag, in order; events reads the tag under which
     * MobclickAgent writes its event ids.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }
}
