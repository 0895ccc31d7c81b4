package com.lorratec.core.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Utility methods to manage common network tasks.
 *
 * 
 */
public final class NetUtils {

    /**
     * Private constructor
     */
    private NetUtils() {
        //Hide constructor
    }

    /**
     * Find a free port for a server socket.
     *
     * @return a free port for use with a server socket
     * @throws IOException
     */
    public static int getFreePort() throws IOException {
        // Port 0 lets the operating system pick any free port. The socket is closed before
        // returning, so another process can take the port before the caller binds it.
        try (ServerSocket socket = new ServerSocket(0)) {
            int freePort = socket.getLocalPort();
            socket.close();
            return freePort;
        }
    }

    /**
     * Check if a socket is currently opened on the given port number
     *
     * @param host - Host for ping (can be empty for localhost)
     * @param port - Port where ping is done
     *
     * @return true if a socket is already listening on this port, false otherwise
     */
    public static boolean isPortListening(String host, int port) {
        //Try to determine if the port is taken on the
        //by trial-and-error (tries to connect to the port).
        //This is a "best" guess. It might be possible that
        //something else is squatting on this port that we can't
        //connect to, but oh well...
        host = StringUtils.isEmpty(host) ? "localhost" : host;
        // A successful connection means something is listening. Any exception, including an
        // unknown host or a refused connection, counts as not listening.
        try {
            Socket s = new Socket(host, port);
            s.close();
            return true;
        } catch (Exception e) {
            //couldn't connect to that port
        }
        return false;
    }

    /**
     * Attempts to wait until the given port is available to occupy. Will
     * timeout after the given amount of time.
     *
     * @param host
     *            Hostname/IP for ping (can be empty for localhost)
     * @param port
     *            The port you want to wait for availability
     * @param timeout
     *            The timeout in ms
     * @throws SocketTimeoutException
     *             if the port has not been made available
     * @throws InterruptedException
     *             if the thread is somehow interrupted while waiting.
     */
    public static void waitForPortRelease(String host, int port, long timeout) throws InterruptedException, SocketTimeoutException {
        long timeWaited = 0;
        long sleepTime = 100;
        // Polls every 100 ms and checks floor(timeout / 100) + 1 times. For example, 250 ms checks
        // at 0, 100 and 200, then gives up after sleeping 300 ms in total. A negative timeout
        // throws without checking.
        while (timeWaited <= timeout) {
            if (!isPortListening(host, port)) {
                return;
            }
            Thread.sleep(sleepTime);
            // Only sleep time is counted, not the connection attempts, so the real wait can exceed
            // the timeout.
            timeWaited += sleepTime;
        }
        throw new SocketTimeoutException("Waiting for port being released timed out. Port still in use.");
    }

    /**
     * Gets the IP of the local host
     *
     * @return IP of the local host. "Unknown" if it cannot be solved
     */
    public static String getLocalIp() {
        // Stays "Unknown" when the local host name cannot be resolved.
        String ip = "Unknown";
        try {
            // Address of the local host name, which can be a loopback address.
            ip = InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException e) {
            // ignore it
        }
        return ip;
    }

    /**
     * Return a list with all IP of the local host (hostname and devices)
     *
     * @return a list with all IP of the local host.
     * @throws IOException
     */
    public static List<String> getAllIps() throws IOException {
        List<String> ipList = new ArrayList<>();

        Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
        //Go through all the interfaces
        while (networkInterfaces.hasMoreElements()) {
            NetworkInterface networkInterface = networkInterfaces.nextElement();
            //If the interface is "up"
            if (networkInterface.isUp()) {
                //Get all the IP's assigned to this interface
                Enumeration<InetAddress> adresses = networkInterface.getInetAddresses();
                while (adresses.hasMoreElements()) {
                    InetAddress addr = adresses.nextElement();
                    // Loopback addresses are left out. IPv4 and IPv6 addresses are both returned.
                    if (!addr.isLoopbackAddress()) {
                        ipList.add(addr.getHostAddress());
                    }
                }
            }
        }
        return ipList;
    }

    /**
     * Return computer FQDN
     *
     * @return computer FQDN
     * @throws IOException
     */
    public static String getFullyQualifiedHostname() throws IOException {
        return InetAddress.getLocalHost().getCanonicalHostName();
    }
}
