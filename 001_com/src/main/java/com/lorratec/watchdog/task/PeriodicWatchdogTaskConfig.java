/*
 * Holds a mutable name, delay and description for a periodic watchdog task, with a copy
 * constructor that gives a separate instance.
 */
package com.lorratec.watchdog.task;

import java.time.Duration;

/**
 * Configuration of a periodic watchdog task: its name, the delay between two runs and a
 * description.
 */
public class PeriodicWatchdogTaskConfig {

	private String name;

	/**
	 * Stays null until set when the no-argument constructor is used.
	 */
	private Duration delay;

	private String description;

	public PeriodicWatchdogTaskConfig() {
		super();
	}

	public PeriodicWatchdogTaskConfig(String name, Duration delay, String description) {
		this.name = name;
		this.delay = delay;
		this.description = description;
	}

	/**
	 * Copies field by field. String and Duration are immutable, so the copy shares no mutable
	 * state with the source. A null config throws NullPointerException.
	 */
	public PeriodicWatchdogTaskConfig(PeriodicWatchdogTaskConfig config) {
		this(config.name, config.delay, config.description);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Duration getDelay() {
		return delay;
	}

	public void setDelay(Duration delay) {
		this.delay = delay;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
