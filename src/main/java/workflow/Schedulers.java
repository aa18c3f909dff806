package workflow;

import java.util.concurrent.Executor;

/** Where a flow runs its steps (subscribeOn) and its handlers (observeOn). */
public final class Schedulers {

    private Schedulers() {
    }

    public static Executor getMainThreadScheduler() {
        return new Executor() {
            @Override
            public void execute(Runnable command) {
                if (ThreadChecker.isMainThread()) {
                    command.run();
                } else {
                    ThreadChecker.getHandler().post(command);
                }
            }
        };
    }

    public static Executor newThreadScheduler() {
        return new Executor() {
            @Override
            public void execute(Runnable command) {
                new Thread(command, "workflow").start();
            }
        };
    }
}
