/*
 * Shows a full-screen dialog that presents one Audience Network native ad. Every instance shares
 * that ad through the static nativeAd and shares its load state through
 * HelperResources.nativeAdState. The constructor starts a load when that state is 0 or 3 and
 * builds both animations. onCreate then inflates the layout, stretches the window to the display
 * and fills the ad area according to the current state, and onStart plays the enter animation.
 * Load results reach the caller through AdLoadListener, and the close button only calls
 * CloseListener, leaving dismissal to the caller.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Dalretec.LiveEdgeLightingWallpaper.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class InterstitialAdDialog extends Dialog {

    public AnimationSet inAnimation;
    public AnimationSet outAnimation;
    /**
     * The window's android.R.id.content frame, assigned in setupViews; both animations run on it,
     * and it stays null until onCreate has run.
     */
    public View contentView;
    /**
     * One flag for both directions: animateIn reads it in onStart and dismiss reads it, so it
     * turns the enter animation on or off as well as the exit one. Defaults to false.
     */
    public boolean animated;
    public ImageView closeButton;

    public Context context;
    public FrameLayout adLayout;
    /**
     * Set by setCloseListener; the close button checks it for null before calling it.
     */
    public CloseListener closeListener;
    /**
     * Set by setAdListener; the load callbacks call it without a null check, so it must be set
     * before a load reports back.
     */
    public AdLoadListener adListener;
    public NativeAdLayout nativeAdContainer;

    /**
     * Shared by every dialog: each loadNativeAd call replaces it, and populateNativeAd reads
     * whichever instance was stored last.
     */
    public static NativeAd nativeAd;


    public InterstitialAdDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;

        // Load unless already loaded (1) or in another state than not loaded (0) / failed (3)
        if (HelperResources.nativeAdState == 0
                || HelperResources.nativeAdState == 3) {
            // The load completes asynchronously, which is what lets setAdListener, chained after
            // construction, be in place when the result arrives.
            loadNativeAd(this.context);
        }

        // Must run before onCreate, because setupAnimationListener dereferences outAnimation
        // there.
        createAnimations();
    }

    /**
     * Called from onCreate. setContentView comes before matchScreenSize and the lookups, and the
     * fields filled here must be set before setupCloseButton and animateIn use them.
     */
    public final void setupViews() {
        View rootView = View.inflate(getContext(), R.layout.live_interstitial_d01, null);
        setContentView(rootView);
        matchScreenSize();
        setupAnimationListener();
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        closeButton = rootView.findViewById(R.id.ImgClose);
        nativeAdContainer = rootView.findViewById(R.id.native_ad_container);
        adLayout = rootView.findViewById(R.id.NativeAdsInterstitalLayout);

        //Create Screen Content
        populateNativeAd(context, nativeAdContainer, adLayout);


    }

    /**
     * Sets the window's layout width and height to the display size, so the dialog covers the
     * screen instead of wrapping its content.
     */
    public final void matchScreenSize() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = getScreenSize(getContext()).x;
        layoutParams.height = getScreenSize(getContext()).y;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupViews must come first: setupCloseButton uses closeButton, which setupViews assigns.
        setupViews();
        setupCloseButton();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Plays only when animated was set true before showing; contentView is ready because
        // onCreate runs before onStart.
        animateIn(animated);
    }

    /**
     * Replaces the shared static ad with a new instance and records its load in nativeAdState: 0
     * while loading, 1 when loaded, 3 when failed.
     */
    public void loadNativeAd(final Context context) {
        try {
            HelperResources.nativeAdState = 0;
            nativeAd = new NativeAd(context, HelperResources.facebookNativeId);
            nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                            .withAdListener(new NativeAdListener() {
                                @Override
                                public void onMediaDownloaded(Ad ad) {
                                    // Native ad finished downloading all assets
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    // The state is set before the listener runs, so a listener
                                    // that calls populateNativeAd sees 3 and hides the fallback
                                    // layout.
                                    HelperResources.nativeAdState = 3;
                                    getAdListener(InterstitialAdDialog.this).onAdFailed();
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    // Native ad is loaded and ready to be displayed
                                    Log.e("FB", "Add Native Loaded");
                                    // Set to 1 before onAdReady, so a listener that repopulates
                                    // the dialog gets the custom ad view.
                                    HelperResources.nativeAdState = 1;
                                    getAdListener(InterstitialAdDialog.this).onAdReady();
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
            // Only exceptions thrown while building or starting the request land here; errors
            // reported later arrive through onError.
            e.printStackTrace();


        }
    }


    public final void createAnimations() {
        inAnimation = createEnterAnimation(getContext());
        outAnimation = createExitAnimation(getContext());
    }

    /**
     * Shrinks to 60% around the view's centre while fading out, both over 150 ms; the end of this
     * set triggers dismissal via setupAnimationListener.
     */
    public AnimationSet createExitAnimation(Context context) {
        AnimationSet outAnimation = new AnimationSet(context, null);

        Animation fade = new AlphaAnimation(1f, 0f);
        fade.setDuration(150);

        Animation scale = new ScaleAnimation(1f, 0.6f, 1f, 0.6f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        scale.setDuration(150);
        outAnimation.addAnimation(fade);
        outAnimation.addAnimation(scale);

        return outAnimation;
    }

    /**
     * Returns the default display's size in pixels from Display.getSize; matchScreenSize calls it
     * once per axis.
     */
    public Point getScreenSize(Context context) {
        Point point = new Point();
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        display.getSize(point);
        return point;
    }

    /**
     * Splits 300 ms by percentages. The fade takes 30% (90 ms). The scale goes 0.8 to 1.05 in 45%
     * (135 ms), then 1.05 to 0.95 in 35% (105 ms) from 135 ms, then 0.95 to 1 in 20% (60 ms) from
     * 240 ms, so the scale steps finish at 300 ms.
     */
    public AnimationSet createEnterAnimation(Context context) {
        long duration = 300;
        AnimationSet inAnimation = new AnimationSet(context, null);

        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration((duration * 30) / 100);

        Animation scale = new ScaleAnimation(0.8f, 1.05f, 0.8f, 1.05f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        // start and start2 are the first two step lengths, reused as offsets so each scale step
        // begins where the previous one ends.
        long start = (duration * 45) / 100;
        scale.setDuration((duration * 45) / 100);

        Animation scale2 = new ScaleAnimation(1.05f, 0.95f, 1.05f, 0.95f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        long start2 = (duration * 35) / 100;
        scale2.setDuration((duration * 35) / 100);
        scale2.setStartOffset(start);

        Animation scale3 = new ScaleAnimation(0.95f, 1f, 0.95f, 1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        scale3.setDuration((duration * 20) / 100);
        scale3.setStartOffset(start + start2);

        inAnimation.addAnimation(animation);
        inAnimation.addAnimation(scale);
        inAnimation.addAnimation(scale2);
        inAnimation.addAnimation(scale3);

        return inAnimation;
    }

    /**
     * A tap only notifies the CloseListener; with none set it does nothing, and the dialog is not
     * dismissed here.
     */
    public final void setupCloseButton() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCloseListener(InterstitialAdDialog.this) != null) {
                    getCloseListener(InterstitialAdDialog.this).onClose();
                }
            }
        });
        // Repeats the call made in setupViews; it just replaces the listener with an equivalent
        // one.
        setupAnimationListener();
    }

    /**
     * Static so it can fill any container pair from the shared ad; it changes views, so it belongs
     * on the UI thread.
     */
    @SuppressLint("NewApi")
    public static void populateNativeAd(Context context, NativeAdLayout nativeAdContainer, ViewGroup adLayout) {

        try {
            // Shows the custom layout only when the shared state is 1. When the load has failed (3)
            // it hides the fallback layout and destroys the shared ad; while it runs (0) it leaves
            // both.
            if (HelperResources.nativeAdState == 1) // is Loaded
            {


                // The fallback layout is hidden before the custom view is built, so a failure in
                // the inner try still leaves it hidden.
                adLayout.setVisibility(View.GONE);
                try {
                    nativeAdContainer.setVisibility(View.VISIBLE);

                    if (nativeAd != null) {
                        // Detaches the ad from views registered by an earlier call before
                        // registering it with the new ones.
                        nativeAd.unregisterView();
                    }


                    // Add the Ad view into the ad container.
                    LayoutInflater inflater = LayoutInflater.from(context);
                    // Inflate the Ad view.
                    LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.live_in_fb_netive_add_cusom, nativeAdContainer, false);

                    nativeAdContainer.addView(adView);


                    // Create native UI using the ad metadata.
                    MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                    MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                    TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                    TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                    TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                    Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);


                    // Adding Choice Icon
                    LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                    // The options view is bound to the shared ad and the container; clearing the
                    // choices container first keeps exactly one of them.
                    AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdContainer);
                    adChoicesContainer.removeAllViews();
                    adChoicesContainer.addView(adOptionsView, 0);


                    // Set the Text.
                    nativeAdTitle.setText(nativeAd.getAdvertiserName());
                    nativeAdBody.setText(nativeAd.getAdBodyText());
                    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    // INVISIBLE rather than GONE keeps the button's space in the layout when the
                    // ad has no call to action.
                    nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                    // Create a list of clickable views
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);

                    // Register the Title and CTA button to listen for clicks.

                    nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (HelperResources.nativeAdState == 3) {
                adLayout.setVisibility(View.GONE);
                // Destroys the failed shared ad; the state stays 3 until the next loadNativeAd.
                nativeAd.destroy();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void animateIn(boolean animate) {
        if (animate) {
            contentView.startAnimation(inAnimation);
        }
    }


    public final void setupAnimationListener() {
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers dismissNow until after this callback returns, instead of closing
                // the window inside the animation's end notification.
                getContentView(InterstitialAdDialog.this).post(new Runnable() {
                    @Override
                    public void run() {
                        dismissAfterAnimation(InterstitialAdDialog.this);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Sets the shared animated flag and returns this for chaining.
     */
    public InterstitialAdDialog setAnimateOnDismiss(boolean animate) {
        this.animated = animate;
        return this;
    }

    public final void dismissWithAnimation(boolean animate) {
        if (animate) {
            try {
                // If contentView is still null because the dialog was never created, this throws
                // and the catch closes the dialog directly.
                contentView.startAnimation(outAnimation);
            } catch (Exception e) {
                super.dismiss();
            }
        } else {
            super.dismiss();
        }
    }

    /**
     * Every dismiss, including one from cancel, goes through the animation choice; code that must
     * close at once uses dismissNow.
     */
    @Override
    public void dismiss() {
        dismissWithAnimation(animated);
    }

    /**
     * Calls the superclass directly, skipping the override above; the animation end needs this,
     * since calling dismiss there would start the exit animation again.
     */
    public final void dismissNow() {
        super.dismiss();
    }

    /**
     * These static accessors let the anonymous listeners reach the dialog's fields.
     */
    public static View getContentView(InterstitialAdDialog dialog) {
        return dialog.contentView;
    }

    public static void dismissAfterAnimation(InterstitialAdDialog dialog) {
        dialog.dismissNow();
    }


    public InterstitialAdDialog setCloseListener(CloseListener listener) {
        this.closeListener = listener;
        return this;
    }

    public static CloseListener getCloseListener(InterstitialAdDialog dialog) {
        return dialog.closeListener;
    }

    public InterstitialAdDialog setAdListener(AdLoadListener listener) {
        this.adListener = listener;
        return this;
    }

    public static AdLoadListener getAdListener(InterstitialAdDialog dialog) {
        return dialog.adListener;
    }

    //Callbacks

    public interface CloseListener {
        /**
         * Called on each tap of the close button.
         */
        void onClose();
    }

    /**
     * Receives the outcome of the constructor's load: onAdReady comes after the state is set to 1,
     * onAdFailed after it is set to 3.
     */
    public interface AdLoadListener {
        void onAdFailed();

        void onAdReady();
    }


}
