/*
 * Shows how a program reports to the watchdog service through three client styles. The first is
 * one synchronous REST client built from the shared identity constants. The second is an
 * asynchronous client created per call. The third is a manager reached through getInstance(),
 * which each manager method initializes with the same constants before it posts. Events carry a
 * context of string properties, and data objects carry a code, a type, and either text or a file.
 * The event methods catch WatchdogConnectionException and print it, while the synchronous data
 * methods pass exceptions on to their caller.
 */
package com.lorratec.watchdog.example;

import com.lorratec.watchdog.client.WatchdogManager;
import com.lorratec.watchdog.client.WatchdogRestAsyncClient;
import com.lorratec.watchdog.client.WatchdogRestClient;
import com.lorratec.watchdog.exception.WatchdogConnectionException;
import com.lorratec.watchdog.model.Data;
import com.lorratec.watchdog.model.DataType;
import com.lorratec.watchdog.model.Event;

import java.io.File;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClientExample {
	
	private static final String URL = "https://devhost18.example:10000/watchdog/api";
	private static final String ENTITY_ID = "site.example:repository:repo1";
	private static final String ENTITY_NAME = "Main repo";
	private static final String ENTITY_VERSION = "4.1.2";
	private static final String HOME_DIRECTORY = "C:\\example\\backend\\entities\\myentity";

	/**
	 * Created once when the class loads and reused by every method here that posts synchronously,
	 * and by testPing.
	 */
	private static final WatchdogRestClient SYNC_CLIENT = new WatchdogRestClient(URL, ENTITY_ID, ENTITY_NAME, ENTITY_VERSION, HOME_DIRECTORY);

	public static void main(String[] args) throws Exception {
		
		postListEvents(100);
	}

	private static void postEvent() {
		// The date, host and entity arguments are null here, whereas the batch methods fill them
		// with the current time and fixed names.
		Event event = new Event("DISK_FREE", "super description", null, null, null, null);
		event.addPropertyToContext("disk", "D:");
		event.addPropertyToContext("freespace", "100");
		event.addPropertyToContext("maxspace", "1000");
		try {
			SYNC_CLIENT.postEvent(event);
		} catch (WatchdogConnectionException e) {
			e.printStackTrace();
		}
	}

	private static void postListEvents(int nb) {
		// The loop adds this same Event object nb times, so for nb = 100 the list holds 100
		// references to one instance and its one context.
		Event event = new Event("DISK_FREE", "super description", LocalDateTime.now(), "tms1.site.example", "Server Main", "devhost19.example");
		event.addPropertyToContext("disk", "D:");
		event.addPropertyToContext("freespace", "100");
		event.addPropertyToContext("maxspace", "1000");

		List<Event> list = new ArrayList<>();
		for (int i = 0; i < nb; i++) {
			list.add(event);
		}
		try {
			// A single postEvents call carries the whole list, while intensivePostEvents makes one
			// postEvent call per event.
			SYNC_CLIENT.postEvents(list);
		} catch (WatchdogConnectionException e) {
			e.printStackTrace();
		}
	}

	private static void intensivePostEvents(int nb) {
		Event event = new Event("DISK_FREE", "super description", LocalDateTime.now(), "tms1.site.example", "Server Main", "devhost19.example");
		event.addPropertyToContext("disk", "D:");
		event.addPropertyToContext("freespace", "100");
		event.addPropertyToContext("maxspace", "1000");
		for (int i = 0; i < nb; i++) {
			// The try sits inside the loop, so a failed send is printed and the next index is
			// still attempted.
			try {
				System.out.println("Sending event #"+i);
				SYNC_CLIENT.postEvent(event);
			} catch (WatchdogConnectionException e) {
				e.printStackTrace();
			}
		}
	}

	private static void asyncPostEvent(final int nb) {
		WatchdogRestAsyncClient client = new WatchdogRestAsyncClient(URL, ENTITY_ID, ENTITY_NAME, ENTITY_VERSION, HOME_DIRECTORY);

		for (int i=0; i<nb; i++) {
			// A fresh context map is built on each pass, with "nb" set to the loop index so the
			// events differ; the third event carries nb = "2".
			Map<String, String> context = new HashMap<>();
			context.put("disk", "D:");
			context.put("freespace", "100");
			context.put("maxspace", "1000");
			context.put("nb", Integer.toString(i));
			try {
				System.out.println("Sending event #"+i);
				client.postEvent("DISK_FREE", "Super description", context);
			} catch (WatchdogConnectionException e) {
				e.printStackTrace();
			}
		}
	}

	private static void managerPostEvent(int nb) {
		// initialize runs before the loop, so each postEvent below uses a manager set up with the
		// same constants as the other clients; nothing here catches a checked exception.
		WatchdogManager.getInstance().initialize(URL, ENTITY_ID, ENTITY_NAME, ENTITY_VERSION, HOME_DIRECTORY);

		for (int i=0; i<nb; i++) {
			Map<String, String> context = new HashMap<>();
			context.put("disk", "D:");
			context.put("freespace", "10");
			context.put("maxspace", "100");
			context.put("nb", Integer.toString(i));
			System.out.println("Sending event #"+i);
			WatchdogManager.getInstance().postEvent("DISK_FREE", "Super description", context);
		}
	}

	/**
	 * The payload goes in as text through setData, and setDataCode and setDataType also copy the
	 * code and type into the context.
	 */
	private static void postDataEmbedded() throws Exception {
		Data state = new Data();
		state.setDataCode("VERSION_TMRHE");
		state.setDataType(DataType.EMBEDDED_TEXT);
		state.setData("my super data");
		SYNC_CLIENT.postDataEmbedded(state);
	}

	/**
	 * There is no setData call here; the file is handed to postDataAttached next to the Data.
	 */
	private static void postDataAttached(File file) throws Exception {
		Data state = new Data();
		state.setDataCode("VERSION_TMRHE");
		state.setDataType(DataType.EMBEDDED_TEXT);

		SYNC_CLIENT.postDataAttached(state, file);
	}

	private static void managerPostDataAttached(int nb, File file) {
		WatchdogManager.getInstance().initialize(URL, ENTITY_ID, ENTITY_NAME, ENTITY_VERSION, HOME_DIRECTORY);

		for (int i=0; i<nb; i++) {
			System.out.println("Sending data #"+i);
			// The description follows the index, so the fourth pass sends "Super description #3".
			WatchdogManager.getInstance().postDataAttached("VERSION_TMRHE", file, "Super description #"+i, null);
		}
	}

	private static void managerPostDataEmbedded(int nb, File file) {
		WatchdogManager.getInstance().initialize(URL, ENTITY_ID, ENTITY_NAME, ENTITY_VERSION, HOME_DIRECTORY);

		for (int i=0; i<nb; i++) {
			System.out.println("Sending data #"+i);
			WatchdogManager.getInstance().postDataEmbedded("VERSION_TMRHE", DataType.EMBEDDED_TEXT, "Super description #"+i, null);
		}
	}

	private static void testPing() {
		// ping() prints as OK when true and KO when false, followed by the identity, version and
		// API version the client reports.
		System.out.println("Ping : " + (SYNC_CLIENT.ping() ? "OK" : "KO"));
		System.out.println("Entity ID : " + SYNC_CLIENT.getEntityIdentity());
		System.out.println("Entity Version : " + SYNC_CLIENT.getEntityVersion());
		System.out.println("API version : " + SYNC_CLIENT.getApiVersion());
	}
}
