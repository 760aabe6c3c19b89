package com.elnerix.morpho.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

/** The runner that Morpho queues to the display for its init and its event draining. */
class CancelableRunnerTest {

	final AtomicInteger runs = new AtomicInteger();
	final CancelableRunner runner = new CancelableRunner(runs::incrementAndGet);

	Thread waiter() {
		Thread t = new Thread(runner::waitForFinish);
		t.start();
		return t;
	}

	@Test
	void runsItsTargetOnceAndReleasesItsWaiter() throws Exception {
		Thread waiter = waiter();
		runner.run();
		runner.run();
		waiter.join(5000);
		assertFalse(waiter.isAlive());
		assertEquals(1, runs.get());
	}

	@Test
	void aCancelledRunnerNeverRunsAndReleasesItsWaiter() throws Exception {
		Thread waiter = waiter();
		runner.cancel();
		waiter.join(5000);
		assertFalse(waiter.isAlive());
		runner.run();
		assertEquals(0, runs.get());
	}
}
