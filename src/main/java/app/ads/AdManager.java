/*
 * Static coordinator that preloads Facebook Audience Network, AdMob and StartApp interstitials and
 * shows whichever is ready when showAd is called. initAds must run first. It stores the Activity
 * context, initialises the SDKs and, once per cycle, starts a Facebook load. showAd acts only
 * while adsInitialized is true, and it clears that flag when it picks an ad. When the shown ad
 * closes, or fails to display, its callback calls initAds again and then the stored AdCallback,
 * unless adSource is "Fail". Failures cascade: a Facebook error builds the native dialog, whose
 * failure loads AdMob, and an AdMob failure builds the alternate dialog, whose close loads
 * StartApp.
 */
package app.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import com.Dalretec.LiveEdgeLightingWallpaper.R;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class AdManager {
    /**
     * Set by initAds when it requests the StartApp loader preload and never cleared in this class,
     * so that preload is requested at most once while these statics live.
     */
    public static boolean startAppRequested;

    /**
     * Returns its argument unchanged, which lets the delayed Facebook runnable record the source
     * just before it shows the ad.
     */
    public static String setSource(String src) {
        adSource = src;
        return src;
    }

    /**
     * Null until loadStartAppInterstitial runs, and that only happens when the alternate dialog
     * closes. showAd reaches this field only after the Facebook, start-dialog, AdMob and
     * alt-dialog branches have all declined.
     */
    public static StartAppAd startAppInterstitial;

    /**
     * adHidden and adNotDisplayed both restart the cycle, so the caller's callback runs whether or
     * not the StartApp ad actually appeared.
     */
    public static void showStartAppInterstitial() {
        startAppInterstitial.showAd(new AdDisplayListener() {
            @Override
            public void adDisplayed(Ad ad) {

            }

            @Override
            public void adHidden(Ad ad) {

                // A "Fail" source skips both the re-initialisation and the callback. Any other
                // source re-arms ads, including the "false" passed by showAdOnce.
                if (!getSource().equals("Fail")) {

                    initAds(getContext(), getSource());
                    getListener().onResult();
                }
            }

            @Override
            public void adNotDisplayed(Ad ad) {
                if (!getSource().equals("Fail")) {

                    initAds(getContext(), getSource());
                    getListener().onResult();
                }
            }

            @Override
            public void adClicked(Ad ad) {

            }
        });
    }

    /**
     * Shared between showLoadingDialog and the delayed runnable in showAd. Each call replaces it,
     * and the runnable dismisses whichever instance is current when it fires.
     */
    public static ProgressDialog loadingDialog;

    /**
     * Neither touch nor the back key can cancel this dialog, so it stays on screen until showAd's
     * runnable dismisses it 3000 ms later.
     */
    public static void showLoadingDialog(Context ctx) {

        loadingDialog = new ProgressDialog(ctx);
        loadingDialog.setMessage("Loading Ads....");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    /**
     * Must hold an Activity whenever initAds runs, because initAds casts it to get the
     * Application. Callbacks read it through getContext when they fire, so they use the latest
     * stored context.
     */
    public static Context appContext;
    /**
     * True from initAds until showAd chooses a branch. While it is false, showAd does nothing at
     * all.
     */
    public static boolean adsInitialized;
    public static String adSource = "";
    /**
     * Replaced on every showAd call. The close callbacks invoke it through getListener, so a later
     * showAd call changes which callback an earlier ad reports to.
     */
    public static AdCallback adListener;

    /**
     * Builds the native dialog but does not call show. A load failure moves on to a fresh AdMob
     * load, and a ready ad clears adLoading.
     */
    public static void showInterstitialDialog() {
        try {
            InterstitialAdDialog inDialog = new InterstitialAdDialog(appContext, R.style.interstitial_full_screen_theme);
            inDialog.setCanceledOnTouchOutside(false);
            inDialog.setAnimateOnDismiss(true);
            inDialog.setAdListener(new InterstitialAdDialog.AdLoadListener() {
                @Override
                public void onAdFailed() {
                    reloadAdMob();
                }

                @Override
                public void onAdReady() {
                    adLoading = false;
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Used by showAd when ActivityHelper.altDialogMode is 1. The dismiss path and the back-key
     * path both reset the mode to 0, so the next showAd call passes over this dialog. Both paths
     * also run AltAdDialog.altCallback and then restart the ad cycle.
     */
    public static void showAltDialog() {
        try {
            final AltAdDialog altDialog = new AltAdDialog(appContext, R.style.interstitial_full_screen_theme);
            altDialog.setCanceledOnTouchOutside(false);
            altDialog.setAnimateOnDismiss(true);
            altDialog.setCloseListener(new AltAdDialog.AltCloseListener() {
                @Override
                public void onClose() {
                    adLoading = false;

                }

                @Override
                public void onCancel() {
                    adLoading = false;
                }
            });


            // This call passes an AltDismissListener, a different listener type from the
            // AltCloseListener registered just above.
            altDialog.setCloseListener(new AltAdDialog.AltDismissListener() {
                @Override
                public void onDismiss() {
                    altDialog.dismiss();
                    ActivityHelper.altDialogMode = 0;
                    try {
                        AltAdDialog.altCallback.onResult();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (!getSource().equals("Fail")) {

                        initAds(getContext(), getSource());
                        getListener().onResult();
                    }
                }
            });


            altDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            // A back press delivers a down event and an up event. Acting only on
                            // ACTION_UP runs the teardown once per press, and returning false
                            // leaves the event to the dialog's default handling as well.
                            if (event.getAction() == KeyEvent.ACTION_UP) {
                                altDialog.dismiss();
                                ActivityHelper.altDialogMode = 0;
                                try {
                                    AltAdDialog.altCallback.onResult();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                if (!getSource().equals("Fail")) {

                                    initAds(getContext(), getSource());
                                    getListener().onResult();
                                }
                            }

                            break;
                    }

                    return false;
                }
            });
            altDialog.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Used by showAd when ActivityHelper.startDialogMode is 1. Both load outcomes clear adLoading.
     * Closing the dialog or pressing back resets the mode to 0 and destroys the shared
     * InterstitialAdDialog.nativeAd if it loaded, then restarts the cycle.
     */
    public static void showStartDialog() {
        try {
            final InterstitialAdDialog startDialog = new InterstitialAdDialog(appContext, R.style.interstitial_full_screen_theme);
            startDialog.setCanceledOnTouchOutside(false);
            startDialog.setAnimateOnDismiss(true);
            startDialog.setAdListener(new InterstitialAdDialog.AdLoadListener() {
                @Override
                public void onAdFailed() {
                    adLoading = false;

                }

                @Override
                public void onAdReady() {
                    adLoading = false;
                }
            });

            startDialog.setCloseListener(new InterstitialAdDialog.CloseListener() {
                @Override
                public void onClose() {
                    startDialog.dismiss();
                    ActivityHelper.startDialogMode = 0;
                    // nativeAd is a static shared with InterstitialAdDialog. It is destroyed only
                    // when it reports a loaded ad.
                    if (InterstitialAdDialog.nativeAd.isAdLoaded()) {
                        InterstitialAdDialog.nativeAd.destroy();
                    }
                    if (!getSource().equals("Fail")) {

                        initAds(getContext(), getSource());
                        getListener().onResult();
                    }
                }
            });


            startDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (event.getAction() == KeyEvent.ACTION_UP) {
                                startDialog.dismiss();
                                ActivityHelper.startDialogMode = 0;
                                if (InterstitialAdDialog.nativeAd.isAdLoaded()) {
                                    InterstitialAdDialog.nativeAd.destroy();
                                }
                                if (!getSource().equals("Fail")) {

                                    initAds(getContext(), getSource());
                                    getListener().onResult();
                                }
                            }

                            break;
                    }

                    return false;
                }
            });
            startDialog.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Preloaded once by initAds. Its load outcome changes no field, and showAd reads
     * startAppInterstitial rather than this loader.
     */
    public static StartAppAd startAppLoader;
    public static boolean adLoading;

    /**
     * Returns its argument unchanged. The loader callbacks call it with false and do not use the
     * result.
     */
    public static boolean returnFlag(boolean val) {
        return val;
    }

    public static void loadStartAppLoader() {
        startAppLoader = new StartAppAd(appContext);

        startAppLoader.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                returnFlag(false);
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                returnFlag(false);
            }
        });
    }

    public static String getSource() {
        return adSource;
    }

    public static Context getContext() {
        return appContext;
    }

    public static AdCallback getListener() {
        return adListener;
    }

    /**
     * One link in the Facebook-error cascade: it leads to showInterstitialDialog.
     */
    public static void showDialogAd() {
        showInterstitialDialog();
    }

    /**
     * One link in the AdMob-failure cascade: it leads to showAltFullScreenDialog.
     */
    public static void showAltFullScreen() {
        showAltFullScreenDialog();
    }

    /**
     * Replaced by each loadFacebookInterstitial call. showAd checks this field before any other
     * source, so initAds must have created it first.
     */
    public static InterstitialAd facebookInterstitial;

    public static InterstitialAd getFacebookAd() {
        return facebookInterstitial;
    }

    public static com.google.android.gms.ads.InterstitialAd admobInterstitial;

    /**
     * Reached from the native dialog's load failure.
     */
    public static void reloadAdMob() {
        loadAdMobInterstitial();
    }

    /**
     * Reached when the alternate dialog closes. It loads the interstitial that showAd tries last.
     */
    public static void reloadStartApp() {
        loadStartAppInterstitial();
    }

    /**
     * Creates a fresh AdMob interstitial on appContext and requests an ad tagged with
     * ActivityHelper.testDeviceId. If construction throws, admobInterstitial keeps its previous
     * value, or stays null, and the later calls then throw into the second catch.
     */
    public static void loadAdMobInterstitial() {

        try {
            admobInterstitial = new com.google.android.gms.ads.InterstitialAd(appContext);
            admobInterstitial.setAdUnitId(ActivityHelper.interstitialAdUnitId);
        } catch (NullPointerException npEx) {
            npEx.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();

        }

        AdRequest.Builder builder = new AdRequest.Builder();
        // Marks the request with the configured test device id.
        builder.addTestDevice(ActivityHelper.testDeviceId);
        AdRequest request = builder.build();


        try {

            admobInterstitial.loadAd(request);
            // AdMob interstitial listener
            admobInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Closing the AdMob ad starts the next cycle, unless the source is "Fail".
                    if (!getSource().equals("Fail")) {

                        initAds(getContext(), getSource());
                        getListener().onResult();
                    }
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();

                }


                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);

                    // A failed AdMob load builds the alternate dialog. Closing that dialog loads
                    // the StartApp interstitial.
                    showAltFullScreen();

                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Clearing adLoading lets showAdOnce call showAd again.
                    adLoading = false;


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadFacebookInterstitial() {

        // A new instance replaces the previous one without destroying it.
        facebookInterstitial = new InterstitialAd(appContext, ActivityHelper.facebookPlacementId);

        // Load ads into Interstitial Ads
        facebookInterstitial.loadAd(
                facebookInterstitial.buildLoadAdConfig()
                        .withAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                                // Interstitial displayed callback
                            }

                            @Override
                            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                                // Interstitial dismissed callback

                                if (!getSource().equals("Fail")) {

                                    initAds(getContext(), getSource());
                                    getListener().onResult();
                                }
                            }

                            // A Facebook load error moves the cascade on to the native dialog.
                            @Override
                            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                                // Ad error callback

                                showDialogAd();
                            }

                            // A Facebook load clears adLoading, which releases showAdOnce.
                            @Override
                            public void onAdLoaded(com.facebook.ads.Ad ad) {
                                adLoading = false;
                            }

                            @Override
                            public void onAdClicked(com.facebook.ads.Ad ad) {
                                // Ad clicked callback
                            }

                            @Override
                            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                                // Ad impression logged callback
                            }
                        })
                        .build());
    }


    /**
     * Every call re-runs SDK initialisation, app-event activation and test-device registration.
     * Only a call made while adsInitialized is false requests a new Facebook ad. A non-Activity
     * context fails at the cast, before any load starts. AdMob is not loaded here; it loads only
     * after the Facebook error cascade.
     */
    public static void initAds(final Context context, String source) {
        appContext = context;

        MobileAds.initialize(context, ActivityHelper.admobAppId);
        FacebookSdk.setApplicationId(ActivityHelper.facebookAppId);
        FacebookSdk.sdkInitialize(context);
        AppEventsLogger.activateApp(((Activity) context).getApplication());
        AdSettings.addTestDevice(ActivityHelper.testDeviceId);

        if (!adsInitialized) {
            Log.e("Ads", "FB Req");
            adSource = source;
            adsInitialized = true;
            // Blocks showAdOnce until a load callback clears it.
            adLoading = true;
            loadFacebookInterstitial();

        }

        if (!startAppRequested) {
            Log.e("Ads", "St Back Req");
            adSource = source;
            startAppRequested = true;
            loadStartAppLoader();
        }

    }

    /**
     * Does nothing while a load is pending. It passes source "false" and an empty callback, so
     * closing the ad re-arms the cycle without notifying the caller.
     */
    public static void showAdOnce(Context context) {
        if (!adLoading)
            showAd(context, "false", new AdCallback() {
                @Override
                public void onResult() {

                }
            });
    }

    /**
     * Builds the alternate dialog after an AdMob failure without showing it here. Close loads the
     * StartApp interstitial and cancel clears adLoading.
     */
    public static void showAltFullScreenDialog() {
        try {
            AltAdDialog altDialog = new AltAdDialog(appContext, R.style.interstitial_full_screen_theme);
            altDialog.setCanceledOnTouchOutside(false);
            altDialog.setAnimateOnDismiss(true);
            altDialog.setCloseListener(new AltAdDialog.AltCloseListener() {
                @Override
                public void onClose() {
                    reloadStartApp();
                }

                @Override
                public void onCancel() {
                    adLoading = false;
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * A new StartAppAd replaces the old one, and both load outcomes clear adLoading.
     */
    public static void loadStartAppInterstitial() {
        startAppInterstitial = new StartAppAd(appContext);

        startAppInterstitial.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                adLoading = false;
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                adLoading = false;
            }
        });
    }

    /**
     * Invokes the callback stored by showAd. This is the path taken when no source is ready.
     */
    public static void notifyListener(Context context) {
        adListener.onResult();

    }

    /**
     * Tries the sources in a fixed order: loaded Facebook ad, start dialog, loaded AdMob ad, alt
     * dialog, ready StartApp ad, otherwise the callback runs at once. For example, if Facebook has
     * not loaded, startDialogMode is 0 and AdMob has loaded, showAd shows AdMob and clears
     * adsInitialized; closing that ad calls initAds, which requests Facebook again.
     */
    public static void showAd(Context context, final String source, final AdCallback listener) {
        appContext = context;
        if (adsInitialized) {

            try {
                adListener = listener;

                if (facebookInterstitial.isAdLoaded()) {
                    try {
                        // show a loading dialog for a moment before the interstitial
                        showLoadingDialog(appContext);
                        // new Handler() attaches to the calling thread's Looper, so showAd has to
                        // be called from a thread that has one, such as the main thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    loadingDialog.dismiss();
                                    setSource(source);
                                    getFacebookAd().show();
                                    // adsInitialized is cleared only when the runnable fires.
                                    // During the 3000 ms wait it is still true, so another showAd
                                    // call takes this branch again.
                                    adsInitialized = false;

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }, 3000);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (ActivityHelper.startDialogMode == 1) {
                    adSource = source;
                    adsInitialized = false;
                    showStartDialog();
                } else if (admobInterstitial.isLoaded()) {
                    adSource = source;
                    admobInterstitial.show();
                    adsInitialized = false;


                } else if (ActivityHelper.altDialogMode == 1) {
                    adsInitialized = false;
                    adSource = source;
                    showAltDialog();
                } else if (startAppInterstitial.isReady()) {
                    adsInitialized = false;
                    adSource = source;
                    showStartAppInterstitial();
                } else {
                    // Nothing calls initAds on this branch, so later showAd calls do nothing until
                    // something runs initAds again.
                    adsInitialized = false;
                    adSource = source;
                    notifyListener(appContext);
                }
            } catch (Exception ex) {
                // An exception thrown by any of the checks above is logged. adListener has already
                // been replaced by then, and adsInitialized stays true.
                ex.printStackTrace();
            }
        }
    }
}
