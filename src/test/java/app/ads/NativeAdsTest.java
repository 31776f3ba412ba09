/*
 * Robolectric tests of NativeAds. loadNativeAd and loadNativeBannerAd each build their views into
 * the given container, try a Facebook ad and fall back to the large or small AdMob TemplateView.
 * The tests call AdFill.fill between the load call and idle. The load already started then fails,
 * and the later AdMob load fills with the headline "Lamps".
 */
package app.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import adstub.AdFill;

import com.Dalretec.LiveEdgeLightingWallpaper.LIVE_AdsWithAdmobNative.TemplateView;
import com.Dalretec.LiveEdgeLightingWallpaper.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * NativeAds' fall-back from a failed Facebook ad to the AdMob template, and the template's style.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdsTest {
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        AdState.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A bare FrameLayout that is never attached to the window is enough, since NativeAds adds
        // its views into it.
        container = new FrameLayout(activity);
    }

    private TemplateView template(int id) {
        // Searches the container's subtree, so the templates are found only after NativeAds has
        // added them.
        return container.findViewById(id);
    }

    @Test
    public void aFacebookErrorFallsBackToTheLargeAdMobTemplate() {
        NativeAds.loadNativeAd(activity, container);
        AdFill.fill("Lamps");
        shadowOf(getMainLooper()).idle();

        // loadNativeAd uses the large template and keeps the small one hidden.
        assertEquals(View.VISIBLE, template(R.id.my_template_large).getVisibility());
        assertEquals(View.GONE, template(R.id.my_template_small).getVisibility());
        assertEquals("Lamps", template(R.id.my_template_large).primaryView.getText().toString());
    }

    @Test
    public void whenAdMobFailsTooTheTemplatesStayHidden() {
        NativeAds.loadNativeAd(activity, container);
        shadowOf(getMainLooper()).idle();

        // After both loads fail, the container still holds a single child with both templates
        // hidden inside it.
        assertEquals(1, container.getChildCount());
        assertEquals(View.GONE, template(R.id.my_template_large).getVisibility());
        assertEquals(View.GONE, template(R.id.my_template_small).getVisibility());
    }

    @Test
    public void theBannerPlaceholderHidesOnlyWhenTheSmallTemplateArrives() {
        ImageView placeholder = new ImageView(activity);
        NativeAds.loadNativeBannerAd(activity, container, placeholder);
        shadowOf(getMainLooper()).idle();
        // With nothing filled, the placeholder stays visible.
        assertEquals(View.VISIBLE, placeholder.getVisibility());

        // A second call into the same container still leaves one child, so the calls do not pile
        // up views.
        NativeAds.loadNativeBannerAd(activity, container, placeholder);
        AdFill.fill("Lamps");
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, placeholder.getVisibility());
        assertEquals(View.VISIBLE, template(R.id.my_template_small).getVisibility());
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void theTemplateAppliesOnlyTheStyleValuesThatAreSet() {
        TemplateView view = new TemplateView(activity, null);
        int secondaryColor = view.secondaryView.getCurrentTextColor();
        float secondarySize = view.secondaryView.getTextSize();
        // An empty builder sets nothing, so only primaryTextColor is set here. The secondary view
        // must keep the default colour and size recorded above.
        NativeAdStyle style = new NativeAdStyle.Builder().build();
        // The field is written directly after build.
        style.primaryTextColor = Color.RED;

        view.setStyles(style);
        assertEquals(Color.RED, view.primaryView.getCurrentTextColor());
        assertEquals(secondaryColor, view.secondaryView.getCurrentTextColor());
        assertEquals(secondarySize, view.secondaryView.getTextSize(), 0f);
    }
}
