/*
 * Fills a container with a native ad, trying Audience Network first and falling back to an AdMob
 * native template when that request fails. loadNativeAd renders a full native ad with the SDK's
 * 300-height template and falls back to the large AdMob template. loadNativeBannerAd renders a
 * native banner with the 120-height template, uses the small AdMob template, and hides a
 * placeholder image once either network delivers. Both methods return at once and change the
 * container later in SDK callbacks; each call creates its own ad objects.
 */
package app.ads;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Dalretec.LiveEdgeLightingWallpaper.LIVE_AdsWithAdmobNative.TemplateView;
import com.Dalretec.LiveEdgeLightingWallpaper.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class NativeAds {

    /**
     * On success the container's children are replaced by the ad. On failure they are replaced by
     * the hidden fallback templates before the AdMob request starts, so the container shows
     * nothing until AdMob delivers.
     */
    public static void loadNativeAd(Context context, final ViewGroup container) {


        try {
            // Final local so the listener below can render this same instance once it loads.
            final NativeAd nativeAd = new NativeAd(context, HelperResources.facebookNativeId);

            nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                            .withAdListener(new NativeAdListener() {
                                @Override
                                public void onMediaDownloaded(Ad ad) {
                                    // Native ad finished downloading all assets
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {

                                    // Fall back to an AdMob native template
                                    try {
                                        LayoutInflater inflator = LayoutInflater.from(context);
                                        // Inflated with the container's layout parameters but not
                                        // attached; it is added below, after the existing children
                                        // are removed.
                                        View adContainer = inflator.inflate(R.layout.live_am_activity_native_ads_temp, container, false);
                                        final TemplateView templateSmall = adContainer.findViewById(R.id.my_template_small);
                                        final TemplateView templateLarge = adContainer.findViewById(R.id.my_template_large);
                                        // Both templates start hidden; only the one matching this
                                        // method's ad is shown when AdMob returns an ad.
                                        templateLarge.setVisibility(View.GONE);
                                        templateSmall.setVisibility(View.GONE);
                                        container.removeAllViews();
                                        container.addView(adContainer);


                                        AdLoader.Builder builder = new AdLoader.Builder(context, HelperResources.admobNativeId);
                                        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                                            @Override
                                            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                                                Log.e("NativeAds", "Loaded");
                                                // Built with no values set, so the template gets an
                                                // all-default style.
                                                NativeAdStyle styles = new NativeAdStyle.Builder().build();
                                                templateLarge.setVisibility(View.VISIBLE);
                                                templateLarge.setStyles(styles);
                                                templateLarge.setNativeAd(unifiedNativeAd);

                                            }
                                        });

                                        builder.withAdListener(new AdListener() {
                                            @Override
                                            public void onAdFailedToLoad(int i) {
                                                Log.e("NativeAds", "Error");
                                                // Hides the large template again; the container
                                                // keeps the inflated layout, so its earlier contents
                                                // are not restored.
                                                templateLarge.setVisibility(View.GONE);
                                            }
                                        });
                                        AdLoader adLoader = builder.build();
                                        AdRequest.Builder requestBuilder = new AdRequest.Builder();
                                        // Requests from the device whose id matches
                                        // ActivityHelper.testDeviceId receive test ads; other
                                        // devices make normal requests.
                                        requestBuilder.addTestDevice(ActivityHelper.testDeviceId);
                                        // Runs asynchronously; the surrounding catch only covers
                                        // errors thrown while inflating and starting this fallback
                                        // request.
                                        adLoader.loadAd(requestBuilder.build());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void onAdLoaded(Ad ad) {


                                    try {
                                        // Uses the SDK's built-in 300-height template instead of a
                                        // custom layout, then makes it the container's only child.
                                        View adView = NativeAdView.render(context, nativeAd, NativeAdView.Type.HEIGHT_300);
                                        Log.e("Native Ad", "Loaded");
                                        container.removeAllViews();
                                        container.addView(adView);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onAdClicked(Ad ad) {
                                    // Native ad clicked
                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {
                                    // Native ad impression
                                }


                            })
                            .build());

        } catch (Exception e) {
            // Catches exceptions thrown while creating the ad or starting the request; the
            // callbacks run later and have their own try blocks.
            e.printStackTrace();
        }

    }

    /**
     * Same flow as loadNativeAd but with a native banner ad; defaultImage is set GONE only when an
     * ad from either network arrives, never on failure.
     */
    public static void loadNativeBannerAd(final Context context, final ViewGroup container, final ImageView defaultImage) {

        try {
            final NativeBannerAd bannerAd = new NativeBannerAd(context, HelperResources.facebookBannerId);
            bannerAd.loadAd(
                    bannerAd.buildLoadAdConfig()
                            .withAdListener(new NativeAdListener() {
                                @Override
                                public void onMediaDownloaded(Ad ad) {
                                    // Native ad finished downloading all assets
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    // Fall back to an AdMob native template
                                    try {
                                        LayoutInflater inflator = LayoutInflater.from(context);
                                        // Same fallback layout as loadNativeAd; here the small
                                        // template is the one used.
                                        View adContainer = inflator.inflate(R.layout.live_am_activity_native_ads_temp, container, false);
                                        final TemplateView templateSmall = adContainer.findViewById(R.id.my_template_small);
                                        final TemplateView templateLarge = adContainer.findViewById(R.id.my_template_large);
                                        templateLarge.setVisibility(View.GONE);
                                        templateSmall.setVisibility(View.GONE);
                                        container.removeAllViews();
                                        container.addView(adContainer);


                                        AdLoader.Builder builder = new AdLoader.Builder(context, HelperResources.admobNativeId);
                                        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                                            @Override
                                            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                                                NativeAdStyle styles = new NativeAdStyle.Builder().build();
                                                // The placeholder is hidden before the small
                                                // template is shown.
                                                defaultImage.setVisibility(View.GONE);
                                                templateSmall.setVisibility(View.VISIBLE);
                                                templateSmall.setStyles(styles);
                                                templateSmall.setNativeAd(unifiedNativeAd);

                                            }
                                        });

                                        builder.withAdListener(new AdListener() {
                                            @Override
                                            public void onAdFailedToLoad(int i) {
                                                // Only the small template is hidden; defaultImage
                                                // keeps whatever visibility it had.
                                                templateSmall.setVisibility(View.GONE);

                                            }
                                        });
                                        AdLoader adLoader = builder.build();
                                        AdRequest.Builder requestBuilder = new AdRequest.Builder();
                                        requestBuilder.addTestDevice(ActivityHelper.testDeviceId);
                                        adLoader.loadAd(requestBuilder.build());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    try {
                                        // Built-in 120-height banner template, swapped in as the
                                        // container's only child below.
                                        View adView = NativeBannerAdView.render(context, bannerAd, NativeBannerAdView.Type.HEIGHT_120);
                                        Log.e("Native Ad", "Loaded");
                                        defaultImage.setVisibility(View.GONE);
                                        container.removeAllViews();
                                        container.addView(adView);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void onAdClicked(Ad ad) {
                                    // Native ad clicked
                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {
                                    // Native ad impression
                                }

                            })
                            .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
