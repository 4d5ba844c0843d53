package cl.norveno.megago.player;

import java.util.Timer;

/** A restartable timer: each start schedules a new task from the factory. */
public class MGOMDSCustomTimer {
    private static final long DEFAULT_PERIOD_MS = 1000;
    private final IMGOMDSCustomTaskFactory taskFactory;
    private final boolean repeat;
    private final long periodMs;
    private Timer timer;

    public MGOMDSCustomTimer(IMGOMDSCustomTaskFactory taskFactory, boolean repeat) {
        this(taskFactory, repeat, DEFAULT_PERIOD_MS);
    }

    /** Runs the task after periodMs, then every periodMs when repeat is true. */
    public MGOMDSCustomTimer(IMGOMDSCustomTaskFactory taskFactory, boolean repeat, long periodMs) {
        this.taskFactory = taskFactory;
        this.repeat = repeat;
        this.periodMs = periodMs;
    }

    public synchronized void startTimer() {
        endTimer();
        timer = new Timer(true);
        if (repeat) {
            timer.schedule(taskFactory.getNewTask(), periodMs, periodMs);
        } else {
            timer.schedule(taskFactory.getNewTask(), periodMs);
        }
    }

    public synchronized void endTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
