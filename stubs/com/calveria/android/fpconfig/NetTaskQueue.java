package com.calveria.android.fpconfig;

/* Stand-in for the device-fingerprint SDK's NetTaskQueue (the SDK is not served); written from the in-tree callers. */
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the SDK's network tasks one after another on its own thread. */
public final class NetTaskQueue {
    /** The queue's state as the fingerprint reports it: "idle" or "running". */
    public static volatile String STATE = "idle";

    public enum TaskState { QUEUED, RUNNING, FINISHED }

    public interface Listener {
        void onStateChanged(TaskState state);
    }

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void enqueue(NetTask task, Listener listener) {
        listener.onStateChanged(TaskState.QUEUED);
        executor.execute(() -> {
            STATE = "running";
            listener.onStateChanged(TaskState.RUNNING);
            try {
                task.execute();
            } finally {
                STATE = "idle";
            }
            listener.onStateChanged(TaskState.FINISHED);
        });
    }
}
