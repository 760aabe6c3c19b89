package com.elnerix.morpho.core;

/**
 * Runs its target at most once, and never once cancelled. waitForFinish returns when the target
 * has run or the runner was cancelled.
 */
public class CancelableRunner implements Runnable {
	private final Runnable mTarget;
	private boolean mStarted = false;
	private boolean mFinished = false;
	private boolean mCancelled = false;

	public CancelableRunner(Runnable target) {
		mTarget = target;
	}

	public void run() {
		synchronized (this) {
			if (mStarted || mCancelled) {
				return;
			}
			mStarted = true;
		}
		try {
			mTarget.run();
		} finally {
			synchronized (this) {
				mFinished = true;
				notifyAll();
			}
		}
	}

	public synchronized void cancel() {
		mCancelled = true;
		notifyAll();
	}

	/**
	 * Blocks until the target has run or the runner is cancelled; an interrupt ends the wait too.
	 */
	public synchronized void waitForFinish() {
		while (!mFinished && !mCancelled) {
			try {
				wait();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}
}
