/*
 * Keeps a task's name, delay and description in one config object that may be absent. Getters
 * return null while no config exists. Each protected setter creates an empty config on first use,
 * so a task built with the no-argument constructor can be filled in later through the setters.
 */
package com.lorratec.watchdog.task;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;

import java.time.Duration;

import org.slf4j.Logger;

public class PeriodicWatchdogTask {

	protected static final Logger LOGGER = com.lorratec.log.factory.LoggerFactory.getInstance().getLogger(LoggerCategory.TM_WATCHDOG);

	protected PeriodicWatchdogTaskConfig config;

	/**
	 * Leaves config null until one of the setters runs.
	 */
	public PeriodicWatchdogTask() {
		super();
	}

	public PeriodicWatchdogTask(String name, Duration delay, String description) {
		config = new PeriodicWatchdogTaskConfig(name, delay, description);
	}

	// Returns a copy so callers cannot alter this task's configuration
	public PeriodicWatchdogTaskConfig getConfig() {
		return new PeriodicWatchdogTaskConfig(config);
	}

	public String getName() {
		// Returns null instead of failing when no config has been created.
		return config != null ? config.getName() : null;
	}

	protected void setName(String name) {
		if (config == null) {
			config = new PeriodicWatchdogTaskConfig();
		}
		config.setName(name);
	}

	public Duration getDelay() {
		return config != null ? config.getDelay() : null;
	}

	protected void setDelay(Duration delay) {
		if (config == null) {
			config = new PeriodicWatchdogTaskConfig();
		}
		config.setDelay(delay);
	}

	public String getDescription() {
		return config != null ? config.getDescription() : null;
	}

	protected void setDescription(String description) {
		if (config == null) {
			config = new PeriodicWatchdogTaskConfig();
		}
		config.setDescription(description);
	}

}
