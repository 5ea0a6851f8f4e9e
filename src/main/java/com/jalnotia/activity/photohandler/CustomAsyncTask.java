/*
 * Runs work off the main thread and delivers the result through a shared Handler. execute2 moves
 * the task from PENDING to RUNNING, stores the params in the worker, and submits the FutureTask to
 * the default executor. That executor is a serial executor that feeds the bounded thread pool one
 * task at a time. WorkerTask.call runs doInBackground and posts the result. The InternalHandler
 * then calls onPostExecute unless the cancelled flag is set, and marks the task FINISHED in either
 * case. TaskFuture.done posts a null result on cancellation, and posts the outcome itself only
 * when call never started.
 */
package com.jalnotia.activity.photohandler;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class CustomAsyncTask<Params, Progress, Result> {

	public static enum Status {
		PENDING, RUNNING, FINISHED
	}

	private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
	/**
	 * The pool keeps CPU_COUNT+1 core threads and can grow to CPU_COUNT*2+1; with 4 processors
	 * that is 5 and 9. Threads beyond the core exist only once the 128-slot queue is full, and
	 * idle extra threads exit after KEEP_ALIVE seconds.
	 */
	private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
	private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
	private static final int KEEP_ALIVE = 1;

	private static final ThreadFactory sThreadFactory = new NamedThreadFactory();
	private static final BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<Runnable>(128);

	/**
	 * When both the queue and the maximum thread count are exhausted, DiscardOldestPolicy drops
	 * the longest-queued runnable, and that runnable never runs.
	 */
	public static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE,
			TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());

	public static final Executor SERIAL_EXECUTOR = new SerialExecutor();

	private static final int MESSAGE_POST_RESULT = 0x1;
	private static final int MESSAGE_POST_PROGRESS = 0x2;

	private static final InternalHandler sHandler = new InternalHandler();

	/**
	 * Tasks therefore run one after another unless this field is changed.
	 */
	private static volatile Executor sDefaultExecutor = SERIAL_EXECUTOR;

	private volatile Status status = Status.PENDING;

	private final AtomicBoolean cancelled = new AtomicBoolean();
	final AtomicBoolean taskInvoked = new AtomicBoolean();

	private final WorkerCallable<Params, Result> worker;
	private final FutureTask<Result> future;

	private static class NamedThreadFactory implements ThreadFactory {

		private final AtomicInteger mCount = new AtomicInteger(1);

		@Override
		public final Thread newThread(Runnable r) {
			// Names threads "Thread #1", "Thread #2" and so on, counting across all threads this
			// factory creates.
			return new Thread(r, (new StringBuilder()).append("Thread #").append(mCount.getAndIncrement()).toString());
		}
	}

	private static class SerialExecutor implements Executor {

		final ArrayDeque<Runnable> tasks;
		Runnable active;

		private SerialExecutor() {
			tasks = new ArrayDeque<Runnable>();
		}

		public final synchronized void execute(final Runnable r) {
			// The wrapper calls scheduleNext in a finally block, so the chain moves on even when a
			// task throws.
			tasks.offer(new Runnable() {
				public void run() {
					try {
						r.run();
					} finally {
						scheduleNext();
					}
				}
			});
			
			// A null active means no wrapper is running, so this call has to start the chain
			// itself; later submissions just queue up.
			if (active == null) {
				scheduleNext();
			}
		}

		protected final synchronized void scheduleNext() {
			// Polling an empty deque sets active back to null, which lets the next execute restart
			// the chain.
			if ((active = tasks.poll()) != null) {
				CustomAsyncTask.THREAD_POOL_EXECUTOR.execute(active);
			}
		}
	}
	
	private static abstract class WorkerCallable<Params, Result> implements Callable<Result> {

		Params[] params;

		private WorkerCallable() {
		}
	}
	
	private final class WorkerTask extends CustomAsyncTask.WorkerCallable<Params, Result> {

		@Override
		public final Result call() {
			// done() reads this flag to avoid posting a second result once call has begun.
			taskInvoked.set(true);
			Result result = null;
			try {
				result = doInBackground(params);
			} catch (Throwable throwable) {
				// A failed task skips onPostExecute but still moves to FINISHED; the error is
				// kept by the future.
				cancelled.set(true);
				postResult(null);
				throw new RuntimeException(throwable);
			}
			return postResult(result);
		}

		WorkerTask() {
		}

	}
	
	private final class TaskFuture extends FutureTask<Result> {

		@Override
		protected final void done() {
			Result result = null;
			try {
				result = get();
			} catch (InterruptedException e) {
			} catch (ExecutionException e) {
			} catch (CancellationException e) {
				// Cancellation posts a null result so the handler still sets FINISHED;
				// onPostExecute is skipped because cancel() already set the flag.
				result = postResult(null);
				return;
			} catch (Throwable throwable) {
			}
			
			// Only reached for an interruption or a failed get; if call already ran, it has posted
			// its own result.
			if (!taskInvoked.get()) {
				postResult(result);
			}
		}

		TaskFuture(Callable<Result> callable) {
			super(callable);
		}

	}
	
	

	private static final class InternalHandler extends Handler {

		@Override
		public final void handleMessage(Message msg) {

			CustomAsyncTask.MessagePayload payload = (CustomAsyncTask.MessagePayload) msg.obj;
			switch (msg.what) {
			case MESSAGE_POST_RESULT:
				
				// A cancelled or failed task gets no onPostExecute, but its status still becomes
				// FINISHED below.
				if (!payload.task.cancelled.get()) {
					payload.task.onPostExecute(payload.data[0]);
					
				}
				payload.task.status = Status.FINISHED;
				break;
			case MESSAGE_POST_PROGRESS:
				onProgressUpdate();
				break;
			default:
				break;
			}
		}

		private InternalHandler() {
		}
	}

	private static final class MessagePayload<Data> {

		final CustomAsyncTask task;

		Data data[];

		/**
		 * postResult passes one value, so data always holds exactly one element here, and that
		 * element may be null.
		 */
		MessagePayload(CustomAsyncTask task, Data... data) {
			this.task = task;
			this.data = data;
		}
	}

	private Result postResult(Result result) {
		CustomAsyncTask.MessagePayload<Result> payload = new CustomAsyncTask.MessagePayload<Result>(this, result);
		Message message = sHandler.obtainMessage(MESSAGE_POST_RESULT, payload);
		message.sendToTarget();
		return result;
	}

	protected abstract Result doInBackground(Params... params);

	protected static void onProgressUpdate() {
	}

	protected void onPostExecute(Result result) {
	}

	public final boolean cancel() {
		cancelled.set(true);

		// Passing false lets a running doInBackground finish without interruption; it returns
		// false when the future has already completed.
		return future.cancel(false);
	}

	@SuppressWarnings("unchecked")
	public final CustomAsyncTask<Params, Progress, Result> execute2(Params... params) {
		Executor executor = sDefaultExecutor;
		// A task runs at most once: a second call throws whether the task is RUNNING or FINISHED.
		if (status != Status.PENDING) {
			switch (status) {
			case RUNNING:
				throw new IllegalStateException("Cannot execute task: the task is already running.");
			case FINISHED:
				throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
			default:
				break;
			}
		}
		status = Status.RUNNING;
		worker.params = params;
		executor.execute(future);
		return this;
	}

	public CustomAsyncTask() {
		// The worker and future are built per instance, so params set in execute2 reach the same
		// worker the future calls.
		worker = new WorkerTask();
		future = new TaskFuture(worker);
	}

}
