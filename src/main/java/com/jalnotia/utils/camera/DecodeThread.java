package com.jalnotia.utils.camera;

import android.app.Activity;

/**
 * The scanner's decoding worker: a thread that runs the decoding work handed to it, one job at a
 * time, and can be paused (the work waits) and resumed with the screen.
 */
public final class DecodeThread {

    private final Activity activity;
    private final java.util.concurrent.LinkedBlockingQueue<Runnable> jobs = new java.util.concurrent.LinkedBlockingQueue<Runnable>();
    private Thread worker;
    private boolean paused;

    public DecodeThread(Activity activity) {
        this.activity = activity;
    }

    /** Runs the job on the worker once it is not paused. */
    public void post(Runnable job) {
        jobs.offer(job);
    }

    public synchronized void pause() {
        paused = true;
        if (activity.isFinishing() && worker != null) {
            worker.interrupt();
        }
    }

    public synchronized void resume() {
        paused = false;
        notifyAll();
    }

    /** Starts the worker again if it has stopped (or never ran). */
    public synchronized void restart() {
        if (worker != null && worker.isAlive()) {
            return;
        }
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (!activity.isFinishing()) {
                        Runnable job = jobs.take();
                        synchronized (DecodeThread.this) {
                            while (paused) {
                                DecodeThread.this.wait();
                            }
                        }
                        job.run();
                    }
                } catch (InterruptedException e) {
                    // the worker ends
                }
            }
        }, "qr-decode");
        worker.setDaemon(true);
        worker.start();
    }
}
