package dc;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's background executor, written from its one caller (notifications/ImgurFirebaseInstanceIdService):
 * getInstance() gives the shared instance, getRunner() its runner, and the runner's execute() runs a task off the main thread.
 */
public final class BackgroundExecutor {
    private static final BackgroundExecutor INSTANCE = new BackgroundExecutor();

    private final Runner runner = new Runner();

    public static BackgroundExecutor getInstance() {
        return INSTANCE;
    }

    public Runner getRunner() {
        return runner;
    }

    public static final class Runner {
        private final Executor executor = Executors.newSingleThreadExecutor();

        public void execute(Runnable task) {
            executor.execute(task);
        }
    }
}
