/*
 * Abstract base that adds Runnable to the periodic watchdog task and leaves run() to concrete
 * subclasses. Both constructors delegate to the parent, so configuration handling is inherited.
 */
package com.lorratec.watchdog.task;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;

import java.time.Duration;

import org.slf4j.Logger;

public abstract class PeriodicRunnableWatchdogTask extends PeriodicWatchdogTask implements Runnable {

	/**
	 * Hides the parent's LOGGER with one of the same category.
	 */
	protected static final Logger LOGGER = com.lorratec.log.factory.LoggerFactory.getInstance().getLogger(LoggerCategory.TM_WATCHDOG);

	public PeriodicRunnableWatchdogTask() {
		super();
	}

	public PeriodicRunnableWatchdogTask(String name, Duration delay, String description) {
		super(name, delay, description);
	}
}
