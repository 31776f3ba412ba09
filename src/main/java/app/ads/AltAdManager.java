/*
 * Second static coordinator that switches between two ad chains according to the parity of
 * ActivityHelper.adCounter. initAltAds stores the Activity context and, once per cycle, starts an
 * AdMob load gated by adsInitialized and a Facebook load gated by altRequested; it also requests a
 * one-time StartApp preload. showAltAdOnce sends even counts to showAltAdWithListener (Facebook,
 * start dialog, StartApp alt ad) when facebookChainLoading is false. It sends odd counts to
 * showAltAd (AdMob, backup dialog, StartApp ad) when adLoading is false. When a shown ad closes,
 * initAltAds runs with the stored context and source, then the stored callback, unless adSource is
 * "Fail".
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

public class AltAdManager {
    /**
     * facebookChainLoading is true while the Facebook ad loads and blocks the even-counter path.
     * startAppAltRequested is set once the StartApp preload in initAltAds has been requested and
     * is never reset here.
     */
    public static boolean facebookChainLoading, startAppAltRequested;

    /**
     * Returns its argument unchanged, which lets the delayed Facebook runnable record the source
     * just before it shows the ad.
     */
    public static String setSource(String src) {
        adSource = src;
        return src;
    }

    /**
     * The odd chain's last option. It is loaded by loadStartAppAlt, which runs when the alt dialog
     * closes after an AdMob failure.
     */
    public static StartAppAd startAppInterstitial;

    /**
     * Both hide and not-displayed restart the cycle through initAltAds, so the callback runs even
     * if the ad never appeared.
     */
    public static void showStartAppInterstitial() {
        startAppInterstitial.showAd(new AdDisplayListener() {
            @Override
            public void adDisplayed(Ad ad) {

            }

            @Override
            public void adHidden(Ad ad) {

                if (!getSource().equals("Fail")) {

                    initAltAds(getContext(), getSource());
                    getListener().onResult();
                }
            }

            @Override
            public void adNotDisplayed(Ad ad) {
                if (!getSource().equals("Fail")) {

                    initAltAds(getContext(), getSource());
                    getListener().onResult();
                }
            }

            @Override
            public void adClicked(Ad ad) {

            }
        });
    }

    /**
     * Shared between showAltLoadingDialog and the delayed runnable in showAltAdWithListener. Each
     * call replaces it.
     */
    public static ProgressDialog loadingDialog;

    /**
     * Neither touch nor the back key can cancel this dialog, so it stays until the runnable
     * dismisses it 3000 ms later.
     */
    public static void showAltLoadingDialog(Context ctx) {

        loadingDialog = new ProgressDialog(ctx);
        loadingDialog.setMessage("Loading Ads....");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    /**
     * Read by callbacks through getContext when they fire, so re-initialisation uses the latest
     * stored context. initAltAds needs this context to be an Activity.
     */
    public static Context appContext;
    /**
     * Gates the odd chain. initAltAds sets it when it starts an AdMob load, and showAltAd clears
     * it when it picks an ad.
     */
    public static boolean adsInitialized;
    /**
     * Gates the even chain. initAltAds sets it when it starts a Facebook load, and
     * showAltAdWithListener clears it when it picks an ad.
     */
    public static boolean altRequested;
    public static String adSource = "";
    public static AdCallback adListener;

    /**
     * Reached when AdMob fails to load. It builds the alt dialog without showing it here. Close
     * loads the odd chain's StartApp interstitial and cancel clears adLoading.
     */
    public static void showAltDialog() {
        try {
            AltAdDialog altDialog = new AltAdDialog(appContext, R.style.interstitial_full_screen_theme);
            altDialog.setCanceledOnTouchOutside(false);
            altDialog.setAnimateOnDismiss(true);
            altDialog.setCloseListener(new AltAdDialog.AltCloseListener() {
                @Override
                public void onClose() {
                    loadStartAppAltDefault();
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
     * Built without being shown. A failure loads the StartApp alt interstitial, and a ready ad
     * clears facebookChainLoading.
     */
    public static void showInterstitialDialog() {
        try {
            InterstitialAdDialog inDialog = new InterstitialAdDialog(appContext, R.style.interstitial_full_screen_theme);
            inDialog.setCanceledOnTouchOutside(false);
            inDialog.setAnimateOnDismiss(true);
            inDialog.setAdListener(new InterstitialAdDialog.AdLoadListener() {
                @Override
                public void onAdFailed() {
                    // On the even chain, a native dialog failure loads the StartApp alt
                    // interstitial. Both of that ad's load outcomes clear facebookChainLoading.
                    reloadStartAppAlt();
                }

                @Override
                public void onAdReady() {
                    facebookChainLoading = false;
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * The odd chain's dialog, used when ActivityHelper.altDialogMode is 1. The dismiss and
     * back-key paths reset the mode to 0 so the next odd pick passes over it. They then run
     * AltAdDialog.altCallback and restart through initAltAds.
     */
    public static void showAltDialogBackup() {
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
            // AltCloseListener registered above.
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

                        initAltAds(getContext(), getSource());
                        getListener().onResult();
                    }
                }
            });


            altDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            // Acting only on ACTION_UP runs the teardown once per back press.
                            // Returning false leaves the event to the dialog's default handling.
                            if (event.getAction() == KeyEvent.ACTION_UP) {
                                altDialog.dismiss();
                                ActivityHelper.altDialogMode = 0;
                                try {
                                    AltAdDialog.altCallback.onResult();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                if (!getSource().equals("Fail")) {

                                    initAltAds(getContext(), getSource());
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
     * Start dialog for the Facebook chain. Both load outcomes clear facebookChainLoading so the
     * even-counter path is not blocked.
     */
    public static void showStartDialogAlt() {
        try {
            final InterstitialAdDialog startDialog = new InterstitialAdDialog(appContext, R.style.interstitial_full_screen_theme);
            startDialog.setCanceledOnTouchOutside(false);
            startDialog.setAnimateOnDismiss(true);
            startDialog.setAdListener(new InterstitialAdDialog.AdLoadListener() {
                @Override
                public void onAdFailed() {
                    facebookChainLoading = false;
                }

                @Override
                public void onAdReady() {

                    facebookChainLoading = false;
                }
            });

            // Resets startDialogMode so the next even pick passes over this dialog. It destroys
            // the shared native ad if that ad loaded, then restarts the cycle.
            startDialog.setCloseListener(new InterstitialAdDialog.CloseListener() {
                @Override
                public void onClose() {
                    startDialog.dismiss();
                    ActivityHelper.startDialogMode = 0;
                    if (InterstitialAdDialog.nativeAd.isAdLoaded()) {
                        InterstitialAdDialog.nativeAd.destroy();
                    }
                    if (!getSource().equals("Fail")) {

                        initAltAds(getContext(), getSource());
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

                                    initAltAds(getContext(), getSource());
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
     * Preloaded once by initAltAds. Neither load outcome changes any field.
     */
    public static StartAppAd startAppAltLoader;
    public static boolean adLoading;

    /**
     * Returns its argument unchanged. The loader callbacks call it with false and do not use the
     * result.
     */
    public static boolean returnAltFlag(boolean val) {
        return val;
    }

    public static void loadStartAppAltLoader() {
        startAppAltLoader = new StartAppAd(appContext);

        startAppAltLoader.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                returnAltFlag(false);
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                returnAltFlag(false);
            }
        });
    }

    /**
     * Callbacks call these getters when they fire, not when they are created, so they see the
     * values stored by the most recent show call.
     */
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
     * Step from a Facebook load error to the native dialog.
     */
    public static void showDialogAltEntry() {
        showInterstitialDialog();
    }

    /**
     * Step from an AdMob load failure to the alt dialog.
     */
    public static void showAltAdEntry() {
        showAltDialog();
    }

    /**
     * Destroyed by initAltAds, if it had loaded, before a new Facebook request replaces it.
     * showAltAdWithListener checks it first.
     */
    public static InterstitialAd facebookInterstitial;

    public static InterstitialAd getFacebookAd() {
        return facebookInterstitial;
    }

    public static com.google.android.gms.ads.InterstitialAd admobInterstitial;

    /**
     * Loads the even chain's StartApp alt interstitial.
     */
    public static void reloadStartAppAlt() {
        loadStartAppAltInterstitial();
    }

    /**
     * Loads the odd chain's StartApp interstitial.
     */
    public static void loadStartAppAltDefault() {
        loadStartAppAlt();
    }

    /**
     * The odd chain's AdMob load. If the constructor throws, admobInterstitial keeps its previous
     * value, or stays null, and the calls below fail into the second catch.
     */
    public static void loadAdMobAlt() {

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

                        initAltAds(getContext(), getSource());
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

                    // A failed AdMob load builds the alt dialog. Closing that dialog loads the odd
                    // chain's StartApp interstitial.
                    showAltAdEntry();

                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Releases the odd chain in showAltAdOnce.
                    adLoading = false;


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The Facebook ad for the even-counter chain. A load error goes to the native dialog, and a
     * successful load clears facebookChainLoading.
     */
    public static void loadFacebookAlt() {

        facebookInterstitial = new InterstitialAd(appContext, ActivityHelper.facebookPlacementId);

        // Load ads into Interstitial Ads
        facebookInterstitial.loadAd(
                facebookInterstitial.buildLoadAdConfig()
                        .withAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                                // Interstitial displayed callback
                            }

                            // Dismissing the Facebook ad runs initAltAds. Because
                            // showAltAdWithListener has cleared altRequested by then, this
                            // requests a new Facebook ad.
                            @Override
                            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                                // Interstitial dismissed callback

                                if (!getSource().equals("Fail")) {

                                    initAltAds(getContext(), getSource());
                                    getListener().onResult();
                                }
                            }

                            @Override
                            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                                // Ad error callback

                                showDialogAltEntry();
                            }

                            @Override
                            public void onAdLoaded(com.facebook.ads.Ad ad) {
                                facebookChainLoading = false;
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
     * Runs SDK initialisation and app-event activation on every call. It then makes up to three
     * requests, each guarded by its own flag. AdMob loads only while adsInitialized is false, and
     * Facebook only while altRequested is false. The StartApp preload is requested on the first
     * call only. A non-Activity context fails at the cast, before any request starts.
     */
    public static void initAltAds(final Context context, String source) {
        appContext = context;

        MobileAds.initialize(context, ActivityHelper.admobAppId);
        FacebookSdk.setApplicationId(ActivityHelper.facebookAppId);
        FacebookSdk.sdkInitialize(context);
        AppEventsLogger.activateApp(((Activity) context).getApplication());
        AdSettings.addTestDevice(ActivityHelper.testDeviceId);

        if (!adsInitialized) {
            adSource = source;
            adsInitialized = true;
            // Blocks the odd chain in showAltAdOnce until an AdMob or StartApp load callback
            // clears it.
            adLoading = true;
            loadAdMobAlt();

        }

        if (!altRequested) {
            try {
                // The previous Facebook ad is destroyed only if it loaded. Any exception here is
                // logged and the new request still proceeds.
                if (facebookInterstitial != null && facebookInterstitial.isAdLoaded())
                    facebookInterstitial.destroy();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            adSource = source;
            altRequested = true;
            // Blocks the even chain until a Facebook load, native dialog outcome or StartApp alt
            // load clears it.
            facebookChainLoading = true;
            loadFacebookAlt();
        }

        if (!startAppAltRequested) {
            Log.e("Ads", "St Back Req");
            adSource = source;
            startAppAltRequested = true;
            loadStartAppAltLoader();
        }

    }

    /**
     * Example: with adCounter 4 and facebookChainLoading false, the Facebook chain runs and the
     * counter becomes 5, so the next call uses the AdMob chain. If the selected chain is still
     * loading, nothing runs and the counter stays the same. The same chain is then tried again on
     * the next call.
     */
    public static void showAltAdOnce(Context context) {
        // the shown-ad counter picks which ad chain is used
        if (ActivityHelper.adCounter % 2 == 0) {
            if (!facebookChainLoading)
                showAltAdWithListener(context, "false", new AdCallback() {
                    @Override
                    public void onResult() {

                    }
                });
        } else if (!adLoading)
            showAltAd(context, "false", new AdCallback() {
                @Override
                public void onResult() {

                }
            });
    }

    public static void showStartAppAltAd() {

        // Only the even chain shows this ad. Hiding it, or failing to display it, restarts the
        // cycle like the other ads do.
        startAppAltInterstitial.showAd(new AdDisplayListener() {
            @Override
            public void adDisplayed(Ad ad) {
                Log.e("Start-Alt", "adDisplayed");
            }

            @Override
            public void adHidden(Ad ad) {
                if (!getSource().equals("Fail")) {

                    initAltAds(getContext(), getSource());
                    getListener().onResult();
                }
            }

            @Override
            public void adNotDisplayed(Ad ad) {
                if (!getSource().equals("Fail")) {

                    initAltAds(getContext(), getSource());
                    getListener().onResult();
                }
            }

            @Override
            public void adClicked(Ad ad) {
                Log.e("Start-Alt", "adClicked");
            }
        });


    }

    /**
     * Null until loadStartAppAltInterstitial runs, which happens after the native dialog fails.
     * showAltAdWithListener checks isReady on it only when the Facebook ad and the start dialog
     * are both unavailable.
     */
    public static StartAppAd startAppAltInterstitial;

    /**
     * Both load outcomes clear facebookChainLoading, so the even chain is unblocked whether or not
     * this ad loaded.
     */
    public static void loadStartAppAltInterstitial() {
        startAppAltInterstitial = new StartAppAd(appContext);

        startAppAltInterstitial.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                facebookChainLoading = false;
                Log.e("Start-Alt", "onReceiveAd");
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                Log.e("Start-Alt", "onFailedToReceiveAd");

                facebookChainLoading = false;
            }
        });
    }

    /**
     * Loads into startAppInterstitial, the odd chain's field. Both outcomes clear adLoading.
     */
    public static void loadStartAppAlt() {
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
     * Invokes the callback stored by the last show call. This is the path taken when no source is
     * ready.
     */
    public static void notifyAltListener(Context context) {
        adListener.onResult();

    }

    /**
     * Odd chain. It tries a loaded AdMob ad, then the backup dialog, then a ready StartApp ad,
     * otherwise the callback runs at once. adCounter is incremented after a branch runs. If a
     * check throws, the exception is logged and the counter stays the same.
     */
    public static void showAltAd(Context context, final String source, final AdCallback listener) {
        appContext = context;
        if (adsInitialized) {

            try {
                adListener = listener;

                if (admobInterstitial.isLoaded()) {
                    adSource = source;
                    admobInterstitial.show();
                    adsInitialized = false;


                } else if (ActivityHelper.altDialogMode == 1) {
                    adsInitialized = false;
                    adSource = source;
                    showAltDialogBackup();
                } else if (startAppInterstitial.isReady()) {
                    adsInitialized = false;
                    adSource = source;
                    showStartAppInterstitial();
                } else {
                    // No initAltAds call on this branch. The next odd pick does nothing until
                    // something runs initAltAds.
                    adsInitialized = false;
                    adSource = source;
                    notifyAltListener(appContext);
                }
                ActivityHelper.adCounter++;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Even chain. It tries a loaded Facebook ad, then the start dialog, then a ready StartApp alt
     * ad, otherwise the callback runs at once. There is no try block, so an exception from these
     * checks reaches the caller.
     */
    public static void showAltAdWithListener(final Context context, final String source, final AdCallback listener) {
        appContext = context;
        if (altRequested) {
            adListener = listener;

            if (facebookInterstitial.isAdLoaded()) {
                // show a loading dialog for a moment before the interstitial
                showAltLoadingDialog(appContext);
                // new Handler() attaches to the calling thread's Looper. altRequested stays true
                // until the runnable fires after 3000 ms, although adCounter has already been
                // incremented.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            loadingDialog.dismiss();
                            setSource(source);
                            getFacebookAd().show();
                            altRequested = false;

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }, 3000);

            } else if (ActivityHelper.startDialogMode == 1) {
                altRequested = false;
                adSource = source;
                showStartDialogAlt();
            } else if (startAppAltInterstitial.isReady()) {
                altRequested = false;
                adSource = source;
                showStartAppAltAd();
            } else {
                altRequested = false;
                adSource = source;
                notifyAltListener(appContext);
            }
            // The counter is incremented as soon as a branch is chosen, even on the Facebook
            // branch whose show is still waiting for the delay.
            ActivityHelper.adCounter++;
        }

    }
}
