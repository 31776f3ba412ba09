/*
 * Robolectric tests of the interstitial chains. Each test starts from AdState.reset and a new
 * activity, arms a chain with initAds or initAltAds, then calls showAd or showAdOnce and lets the
 * main looper run. AdFill.fill decides whether the next loads fill. The ActivityHelper dialog
 * modes decide whether a show may stop at the start dialog or the alternate dialog. A test that
 * wants a later step sets the earlier dialog modes to 0 and loads only the ad that step needs.
 */
package app.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.KeyEvent;

import adstub.AdFill;

import com.Dalretec.LiveEdgeLightingWallpaper.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The interstitial chains of AdManager and AltAdManager, and how ActivityHelper picks one.
 */
@RunWith(RobolectricTestRunner.class)
public class AdChainTest {
    /**
     * told counts calls to the listener, and each test expects 0 or 1. One show must tell the
     * listener at most once.
     */
    private Activity activity;
    private int told;
    private final AdCallback listener = () -> told++;

    @Before
    public void setUp() {
        // The reset must come first, because both managers keep their state in static fields that
        // survive from one test to the next.
        AdState.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idle() {
        // Advances the main looper's clock by one second and runs whatever falls due, so posts
        // delayed within that second also fire.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Arms AdManager's chain while no ad fills; every load has failed once it returns. */
    private void armUnfilled() {
        // This relies on setUp's AdFill.fill(null), so every load started here fails once idle
        // runs.
        AdManager.initAds(activity, "false");
        idle();
    }

    /** Arms it with no Facebook ad and the start dialog spent, then loads an AdMob ad. */
    private void armWithALoadedAdMobAd() {
        armUnfilled();
        // Mode 0 takes the start dialog out of the way so showAd can reach the AdMob ad.
        ActivityHelper.startDialogMode = 0;
        AdFill.fill("Lamps");
        // The AdMob ad is loaded directly, not through initAds, so only its slot holds a filled ad
        // while the earlier loads stay failed.
        AdManager.loadAdMobInterstitial();
        idle();
    }

    private static Dialog shown() {
        // Only the latest dialog is checked. The assertion fails if that dialog was already
        // dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void aLoadedFacebookAdShowsFirstAfterTheLoadingDialogAndRearms() {
        // The fill comes before initAds so the Facebook load started there succeeds.
        AdFill.fill("Lamps");
        AdManager.initAds(activity, "false");
        idle();

        AdManager.showAd(activity, "false", listener);
        // The loading dialog shows at once, before the ad itself.
        assertTrue(shown() instanceof ProgressDialog);
        // 3000 ms is enough for the loading dialog to close. By then the listener has been told
        // and adsInitialized is true again, meaning the chain has rearmed.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertFalse(AdManager.loadingDialog.isShowing());
        assertEquals(1, told);
        assertTrue(AdManager.adsInitialized);
    }

    @Test
    public void withoutAFacebookAdTheStartDialogShowsAndItsCloseResetsItsMode() {
        armUnfilled();

        AdManager.showAd(activity, "false", listener);
        Dialog dialog = shown();
        // The test compares exact classes, not instanceof, to tell InterstitialAdDialog apart from
        // its AltAdDialog subclass.
        assertEquals(InterstitialAdDialog.class, dialog.getClass());
        // adsInitialized is false while the dialog is up. The chain stays spent until closing the
        // dialog rearms it.
        assertFalse(AdManager.adsInitialized);
        assertEquals(0, told);

        // The close click sets startDialogMode to 0, tells the listener, and rearms the chain.
        dialog.findViewById(R.id.ImgClose).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(0, ActivityHelper.startDialogMode);
        assertEquals(1, told);
        assertTrue(AdManager.adsInitialized);
    }

    @Test
    public void thenALoadedAdMobAdShowsAndItsCloseTellsTheListener() {
        armWithALoadedAdMobAd();

        AdManager.showAd(activity, "false", listener);
        idle();
        // No dialog of any kind appears. The AdMob ad shows without the start dialog or the
        // alternate dialog.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertEquals(1, told);
        assertTrue(AdManager.adsInitialized);
    }

    @Test
    public void theSourceFailSuppressesRearmingAndTheListener() {
        armWithALoadedAdMobAd();

        // With source "Fail", the same loaded-ad path ends without telling the listener or
        // rearming the chain.
        AdManager.showAd(activity, "Fail", listener);
        idle();
        assertEquals(0, told);
        assertFalse(AdManager.adsInitialized);
    }

    @Test
    public void thenTheAlternateDialogShowsAndTheBackKeyResetsItsMode() {
        armUnfilled();
        ActivityHelper.startDialogMode = 0;
        int[] callbacks = {0};
        // altCallback is a static field. The alternate dialog's back-key path calls it once, in
        // addition to the listener.
        AltAdDialog.altCallback = () -> callbacks[0]++;

        AdManager.showAd(activity, "false", listener);
        Dialog dialog = shown();
        assertEquals(AltAdDialog.class, dialog.getClass());

        // Dispatching a BACK key-up on the dialog closes it and sets altDialogMode to 0.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(0, ActivityHelper.altDialogMode);
        assertEquals(1, callbacks[0]);
        assertEquals(1, told);
    }

    @Test
    public void thenAReadyStartAppAdShows() {
        armUnfilled();
        ActivityHelper.startDialogMode = 0;
        ActivityHelper.altDialogMode = 0;
        AdFill.fill("Lamps");
        AdManager.loadStartAppInterstitial();
        idle();

        AdManager.showAd(activity, "false", listener);
        // The listener has not been told right after showAd. On this path it is told only once the
        // looper runs.
        assertEquals(0, told);
        idle();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertEquals(1, told);
    }

    @Test
    public void withNothingReadyTheListenerIsToldOnceAndNothingShowsUntilRearmed() {
        armUnfilled();
        ActivityHelper.startDialogMode = 0;
        ActivityHelper.altDialogMode = 0;

        // Two shows in a row still tell the listener once. The chain is not rearmed, so the second
        // show reaches no one.
        AdManager.showAd(activity, "false", listener);
        AdManager.showAd(activity, "false", listener);
        idle();
        assertEquals(1, told);
        assertFalse(AdManager.adsInitialized);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void aLoadInFlightBlocksShowAdOnce() {
        // There is no idle here, so the loads started by initAds are still in flight when
        // showAdOnce runs.
        AdManager.initAds(activity, "false");

        // While a load is in flight, showAdOnce shows nothing and leaves adsInitialized true.
        // After idle the loads have failed, and the same call shows the start dialog and clears
        // adsInitialized.
        AdManager.showAdOnce(activity);
        assertTrue(AdManager.adsInitialized);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        idle();
        AdManager.showAdOnce(activity);
        assertFalse(AdManager.adsInitialized);
        assertEquals(InterstitialAdDialog.class, shown().getClass());
    }

    @Test
    public void altAdManagerAlternatesItsFacebookAndAdMobChainsByTheCounter() {
        AltAdManager.initAltAds(activity, "false");
        idle();

        // adCounter starts at 0 and goes up once per showAltAdOnce. The first call goes through
        // the start dialog's chain, and the second, at counter 1, through the alternate dialog's
        // chain.
        AltAdManager.showAltAdOnce(activity);
        assertEquals(InterstitialAdDialog.class, shown().getClass());
        assertFalse(AltAdManager.altRequested);
        assertTrue(AltAdManager.adsInitialized);
        assertEquals(1, ActivityHelper.adCounter);

        AltAdManager.showAltAdOnce(activity);
        assertEquals(AltAdDialog.class, shown().getClass());
        assertFalse(AltAdManager.adsInitialized);
        assertEquals(2, ActivityHelper.adCounter);
    }

    @Test
    public void activityHelperPicksTheChainByTheSavedValue() {
        // Saving "Alternate" makes isAlternate true, so setupAds arms only AltAdManager.
        new AlterNetPrefs(activity).saveValue("Alternate");
        ActivityHelper.setupAds(activity);
        assertTrue(AltAdManager.adsInitialized);
        assertFalse(AdManager.adsInitialized);
        idle();
        ActivityHelper.showAds(activity);
        assertEquals(1, ActivityHelper.adCounter);

        // Any other value, here the empty string, selects AdManager. adCounter stays at 1 because
        // only AltAdManager's path advances it.
        new AlterNetPrefs(activity).saveValue("");
        ActivityHelper.setupAds(activity);
        assertTrue(AdManager.adsInitialized);
        idle();
        ActivityHelper.showAds(activity);
        assertFalse(AdManager.adsInitialized);
        assertEquals(1, ActivityHelper.adCounter);
    }

    @Test
    public void theInterstitialDialogLoadsTheSharedNativeAdOnlyWhenNotLoaded() {
        StringBuilder heard = new StringBuilder();
        InterstitialAdDialog.AdLoadListener loads = new InterstitialAdDialog.AdLoadListener() {
            @Override
            public void onAdFailed() {
                heard.append("failed ");
            }

            @Override
            public void onAdReady() {
                heard.append("ready ");
            }
        };
        // Nothing fills, so this first dialog's load fails. That leaves nativeAdState at 3 and one
        // "failed" in heard.
        new InterstitialAdDialog(activity, R.style.interstitial_full_screen_theme).setAdListener(loads);
        idle();
        assertEquals(3, HelperResources.nativeAdState);

        AdFill.fill("Lamps");
        // After the fill, state 3 does not count as loaded, so a new dialog loads again. Both
        // dialogs created before the looper runs then hear "ready".
        new InterstitialAdDialog(activity, R.style.interstitial_full_screen_theme).setAdListener(loads);
        InterstitialAdDialog early = new InterstitialAdDialog(activity, R.style.interstitial_full_screen_theme);
        early.setAdListener(loads).show();
        // The visibility is read before the looper runs, while the load is still pending.
        assertEquals(android.view.View.VISIBLE, early.findViewById(R.id.NativeAdsInterstitalLayout).getVisibility());
        idle();
        assertEquals(1, HelperResources.nativeAdState);
        assertEquals("failed ready ready ", heard.toString());

        // With state 1, a new dialog reuses the static nativeAd instead of loading. The same
        // object remains and its title shows the filled headline.
        Object loaded = InterstitialAdDialog.nativeAd;
        InterstitialAdDialog dialog = new InterstitialAdDialog(activity, R.style.interstitial_full_screen_theme);
        dialog.show();
        idle();
        assertSame(loaded, InterstitialAdDialog.nativeAd);
        assertEquals(android.view.View.GONE, dialog.findViewById(R.id.NativeAdsInterstitalLayout).getVisibility());
        assertEquals("Lamps", ((android.widget.TextView) dialog.findViewById(R.id.native_ad_title)).getText().toString());
    }
}
