/*
 * Robolectric tests of the native ad plumbing. They check that HandlerExecutor posts work to its
 * handler's looper instead of running it at once, the order of NativeAdFutureCallback's side
 * effects on failure, its locking on success, and how AdErrors maps a throwable's kind to a code.
 * In the failure test, the listener and the delegate both write into one list and sample ShadowLog
 * each time. The list therefore shows who was called and whether the exception had been logged
 * yet.
 */
package ads.nativead;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.HandlerThread;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * HandlerExecutor and NativeAdFutureCallback with their callers' collaborators.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {

    @Test
    public void handlerExecutorRunsEachTaskOnItsHandlersThreadNotInline() throws InterruptedException {
        boolean[] ran = {false};
        // Robolectric keeps the main looper paused, so the task stays queued until idle drains it.
        // The false-then-true pair proves the task was posted, not run inline.
        new HandlerExecutor(null, new Handler(getMainLooper())).execute(() -> ran[0] = true);
        assertFalse(ran[0]);
        shadowOf(getMainLooper()).idle();
        assertTrue(ran[0]);

        // A real background thread shows the task runs on the handler's looper thread. The latch
        // waits up to five seconds because the test thread cannot idle that looper itself.
        HandlerThread thread = new HandlerThread("ads");
        thread.start();
        Thread[] ranOn = {null};
        CountDownLatch done = new CountDownLatch(1);
        new HandlerExecutor(null, new Handler(thread.getLooper())).execute(() -> {
            ranOn[0] = Thread.currentThread();
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertSame(thread, ranOn[0]);
        // Quitting releases the looper thread so it does not outlive the test.
        thread.quit();
    }

    @Test
    public void aFailureTellsTheListenerThenTheReporterThenTheDelegate() {
        List<String> heard = new ArrayList<>();
        // The reporter is a lambda that returns a listener lambda. Each listener call records the
        // error code and whether a log line exists yet.
        AdEventReporter reporter = () -> error -> heard.add("listener " + error.code + " logged " + logged());
        NativeAdRequestCallback delegate = new NativeAdRequestCallback() {
            @Override
            public void onFailure() {
                heard.add("delegate logged " + logged());
            }

            @Override
            public void onSuccess(LoadedNativeAd nativeAd) {
                heard.add("success");
            }
        };

        new NativeAdFutureCallback(new NativeAdLoader() {
        }, delegate, reporter).onFailure(new IOException("offline"));
        // The expected order is the listener first, with code 2 (NETWORK_ERROR from the
        // IOException) and nothing logged yet, then the log line, then the delegate with the log
        // already present.
        assertEquals(List.of("listener 2 logged false", "delegate logged true"), heard);
        // The first log line under the reporter's tag names the loader's onFailure as the place.
        assertEquals("Exception in NativeAdLoader.onFailure", ShadowLog.getLogsForTag(ExceptionReporter.TAG).get(0).msg);
    }

    private static boolean logged() {
        return !ShadowLog.getLogsForTag(ExceptionReporter.TAG).isEmpty();
    }

    @Test
    public void aSuccessReachesTheDelegateWhileTheLoaderIsHeld() {
        NativeAdLoader loader = new NativeAdLoader() {
        };
        LoadedNativeAd ad = new LoadedNativeAd() {
        };
        List<Object> delivered = new ArrayList<>();
        NativeAdRequestCallback delegate = new NativeAdRequestCallback() {
            @Override
            public void onFailure() {
                delivered.add("failure");
            }

            @Override
            public void onSuccess(LoadedNativeAd nativeAd) {
                delivered.add(nativeAd);
                // holdsLock records whether the delivering thread holds the loader's monitor. This
                // is how the test checks that success is delivered while synchronized on the
                // loader.
                delivered.add(Thread.holdsLock(loader));
            }
        };

        // The reporter is null here, so the success path must deliver without touching it.
        new NativeAdFutureCallback(loader, delegate, null).onSuccess(ad);
        assertEquals(List.of(ad, true), delivered);
    }

    @Test
    public void theAdErrorsCodeFollowsTheKindOfThrowable() {
        // IOException and TimeoutException both map to NETWORK_ERROR. IllegalStateException is
        // neither a network nor an argument exception, so it falls to INTERNAL_ERROR.
        assertEquals(AdErrors.NETWORK_ERROR, AdErrors.fromThrowable(new IOException()).code);
        assertEquals(AdErrors.NETWORK_ERROR, AdErrors.fromThrowable(new TimeoutException()).code);
        assertEquals(AdErrors.INVALID_REQUEST, AdErrors.fromThrowable(new IllegalArgumentException()).code);
        assertEquals(AdErrors.INTERNAL_ERROR, AdErrors.fromThrowable(new IllegalStateException()).code);
    }
}
