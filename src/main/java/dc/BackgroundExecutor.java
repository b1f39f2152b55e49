package dc;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's background executor, written from its one caller (notifications/ImgurFirebaseInstanceIdService):
 * d() gives the shared instance, c() its runner, and the runner's b() runs a task off the main thread.
 */
public final class BackgroundExecutor {
    private static final BackgroundExecutor INSTANCE = new BackgroundExecutor();

    private final Runner runner = new Runner();

    public static BackgroundExecutor d() {
        return INSTANCE;
    }

    public Runner c() {
        return runner;
    }

    public static final class Runner {
        private final Executor executor = Executors.newSingleThreadExecutor();

        public void b(Runnable task) {
            executor.execute(task);
        }
    }
}
