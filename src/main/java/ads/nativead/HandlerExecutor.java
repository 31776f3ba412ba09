/*
 * Adapts an Android Handler to the Executor interface, so each submitted task runs on that
 * handler's thread.
 */
package ads.nativead;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor
    implements Executor
{

    public final Handler handler;

    public HandlerExecutor(ExecutorFactory factory, Handler handler)
    {
        super();
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable runnable)
    {
        handler.post(runnable);
    }
}
