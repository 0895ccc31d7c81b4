package com.lorratec.watchdog.client;

import com.lorratec.watchdog.model.Event;
import com.lorratec.watchdog.task.PeriodicWatchdogTask;

import java.time.Duration;
import java.util.List;

/**
 * Notification run periodically by the {@link WatchdogManager}: every delay, the events it
 * generates are posted to the watchdog.
 */
public abstract class PeriodicWatchdogNotification extends PeriodicWatchdogTask {

	public PeriodicWatchdogNotification(String name, Duration delay, String description) {
		super(name, delay, description);
	}

	/**
	 * @return the events to post for this run
	 */
	public abstract List<Event> generateEvents();
}
