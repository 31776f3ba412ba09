package ads.nativead;

/**
 * Makes the executors that native ad loads run on; handed to HandlerExecutor by its caller.
 */
public interface ExecutorFactory {
}
