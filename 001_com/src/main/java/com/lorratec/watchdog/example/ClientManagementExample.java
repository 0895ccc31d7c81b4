/*
 * Prints the ping result of one shared management client built for a local API, then calls
 * processEvents and then processDatas on that same client.
 */
package com.lorratec.watchdog.example;

import com.lorratec.watchdog.client.WatchdogManagementRestClient;

/**
 * Client to retrieve events and datas from the Watchdog
 */
public class ClientManagementExample {

	private static final String URL = "http://localhost:8090/watchdog/api";

	private static final WatchdogManagementRestClient CLIENT = new WatchdogManagementRestClient(URL);

	public static void main(String[] args) {
		testPing();
		CLIENT.processEvents();
		CLIENT.processDatas();
	}

	private static void testPing() {
		System.out.println(CLIENT.ping());
	}

}
