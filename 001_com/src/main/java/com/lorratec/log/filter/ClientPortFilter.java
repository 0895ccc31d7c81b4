package com.lorratec.log.filter;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.filter.Filter;
import ch.qos.logback.core.spi.FilterReply;

import com.lorratec.log.dynamic.PortClientLogLevels;
import com.lorratec.log.factory.LoggerFactory;

import java.util.Map;
import java.util.Set;

/** 
* The ClientPortFilter is a custom logging filter which selects log messages according to the client or port they concern.
* 
* Parameters are clientsError/clientsWarn/clientsDebug/clientsTrace AND portsError/portsWarn/portsDebug/portsTrace, 
* they are comma-separated lists of port numbers or client ids corresponding to each level.
* On start, each list is completed with the ports/clients of the more detailed levels.<p/>
* Clients and ports listed in none of the lists get their ERROR, WARN and INFO messages written.
* Log messages that have neither port nor client attached to their context (a.k.a. MDC - Mapped Diagnostic Contexts)
* are written when their level is INFO or more severe.
*
* The ClientPortFilter searches the MDC attributes for ports named "port" and clients named "client". 
*
*/
public class ClientPortFilter extends Filter<ILoggingEvent>
{
    private Set<String> clientsError;
    private Set<String> clientsWarn;
    private Set<String> clientsDebug;
    private Set<String> clientsTrace;

    private Set<String> portsError;
    private Set<String> portsWarn;
    private Set<String> portsDebug;
    private Set<String> portsTrace;

	@Override
	public FilterReply decide(ILoggingEvent queryEvent) {
		// Before a successful start() the sets may still be null, so an unstarted filter stays
		// neutral instead of reading them.
		if (!isStarted()) {
			return FilterReply.NEUTRAL;
		}

		String client = null;
		String port = null;

		// The port number or client id can be in the MDC attributes "port" and "client".
		final Map<String, String> mdcPropertyMap = queryEvent.getMDCPropertyMap();
		if (mdcPropertyMap != null) {
			client = mdcPropertyMap.get("client");
			port = mdcPropertyMap.get("port");
		}

		final Level queryLevel = queryEvent.getLevel();
		// Anything not matched below is dropped, including OFF-level events that carry a client or
		// port.
		FilterReply reply = FilterReply.DENY;

		// The client may be null here; the null checks further down keep a missing id from
		// counting as a match.
		boolean inClientError = clientsError.contains(client);
		boolean inClientWarn  = clientsWarn.contains(client);
		boolean inClientDebug = clientsDebug.contains(client);
		boolean inClientTrace = clientsTrace.contains(client);
		// INFO has no list of its own. A listed client gets INFO only when it is also in DEBUG or
		// TRACE, so a client listed only for WARN gets ERROR and WARN but no INFO.
		boolean inClientInfo  = (inClientDebug || inClientTrace);

		// is this the default case (not one of our special client specified in the configuration file)
		if (!(inClientError || inClientWarn || inClientDebug || inClientTrace)) {
			inClientInfo = inClientWarn = inClientError = true;
		}

		boolean inPortError = portsError.contains(port);
		boolean inPortWarn  = portsWarn.contains(port);
		boolean inPortDebug = portsDebug.contains(port);
		boolean inPortTrace = portsTrace.contains(port);
		boolean inPortInfo  = (inPortDebug || inPortTrace);

		// same default case for ports
		if (!(inPortError || inPortWarn || inPortDebug || inPortTrace)) {
			inPortInfo = inPortWarn = inPortError = true;
		}

		// several cases to cope with
		// * level of the logger "catcher" vs level of the message
		// * message from well-known client or port or unknown
		if (((client == null) && (port == null))) {
			// logs without port or client info - allow all INFOs and higher
			if (queryLevel.isGreaterOrEqual(Level.INFO)) {
				reply = FilterReply.NEUTRAL;
			}
		}
		else if (Level.ERROR.equals(queryLevel)) {
			// Either id is enough. If client A is listed for ERROR only and the port is unlisted,
			// an INFO message for A still passes through the port's default.
			if (((client != null) && inClientError) || ((port != null) && inPortError)) {
				reply = FilterReply.NEUTRAL;
			}
		}
		else if (Level.WARN.equals(queryLevel)) {
			if (((client != null) && inClientWarn) || ((port != null) && inPortWarn)) {
				reply = FilterReply.NEUTRAL;
			}
		}
		else if (Level.INFO.equals(queryLevel)) {
			if (((client != null) && inClientInfo) || ((port != null) && inPortInfo)) {
				reply = FilterReply.NEUTRAL;
			}
		}
		else if (Level.DEBUG.equals(queryLevel)) {
			if (((client != null) && inClientDebug) || ((port != null) && inPortDebug)) {
				reply = FilterReply.NEUTRAL;
			}
		}
		else if (Level.TRACE.equals(queryLevel)) {
			if (((client != null) && inClientTrace) || ((port != null) && inPortTrace)) {
				reply = FilterReply.NEUTRAL;
			}
		}
		else if (Level.ALL.equals(queryLevel)) {
			reply = FilterReply.NEUTRAL;
		}
		return reply;
	}

	/**
	 * Sets the list of clients whose messages are written at ERROR level only.
	 * @param configurationString list of client names comma separated
	 */
	public void setClientsError(String configurationString) {
		// Each setter replaces the whole set; start() then merges the sets across levels.
		clientsError = PortClientLogLevels.parseValueList(configurationString);
	}

	/**
	 * Sets the list of clients whose messages are written at WARN level and more severe.
	 * @param configurationString list of client names comma separated
	 */
	public void setClientsWarn(String configurationString) {
		clientsWarn = PortClientLogLevels.parseValueList(configurationString);
	}

	/**
	 * Sets the list of clients whose messages are written at DEBUG level and more severe.
	 * @param configurationString list of client names comma separated
	 */
	public void setClientsDebug(String configurationString) {
		clientsDebug = PortClientLogLevels.parseValueList(configurationString);
	}

	/**
	 * Sets the list of clients whose messages are written at every level.
	 * @param configurationString list of client names comma separated
	 */
	public void setClientsTrace(String configurationString) {
		clientsTrace = PortClientLogLevels.parseValueList(configurationString);
	}

	/**
	 * Sets the list of ports whose messages are written at ERROR level only.
	 * @param configurationString list of ports comma separated
	 */
	public void setPortsError(String configurationString) {
		portsError = PortClientLogLevels.parseValueList(configurationString);
	}

	/**
	 * Sets the list of ports whose messages are written at WARN level and more severe.
	 * @param configurationString list of ports comma separated
	 */
	public void setPortsWarn(String configurationString) {
		portsWarn = PortClientLogLevels.parseValueList(configurationString);
	}

	/**
	 * Sets the list of ports whose messages are written at DEBUG level and more severe.
	 * @param configurationString list of ports comma separated
	 */
	public void setPortsDebug(String configurationString) {
		portsDebug = PortClientLogLevels.parseValueList(configurationString);
	}

	/**
	 * Sets the list of ports whose messages are written at every level.
	 * @param configurationString list of ports comma separated
	 */
	public void setPortsTrace(String configurationString) {
		portsTrace = PortClientLogLevels.parseValueList(configurationString);
	}

   /**
    * The order matters: TRACE is merged into DEBUG before DEBUG into WARN and WARN into ERROR. A
    * port listed only in TRACE therefore ends up in all four port sets.
    */
   private void completeAllPortsAndClientsLevels()
   {
      // each level also contains the clients/ports of the more detailed levels
      clientsDebug.addAll(clientsTrace);
      clientsWarn.addAll(clientsDebug);
      clientsError.addAll(clientsWarn);
      portsDebug.addAll(portsTrace);
      portsWarn.addAll(portsDebug);
      portsError.addAll(portsWarn);
   }

   /** Starts the filter once all the client and port lists are configured.
    * 
    */
   @Override
   public void start() {

      // every list must be configured, at least as an empty value
      if ((clientsError == null) || (clientsWarn == null) || (clientsDebug == null) || (clientsTrace == null) ||
          (portsError == null) || (portsWarn == null) || (portsDebug == null) || (portsTrace == null)) {
         // The filter is then left unstarted, so decide() returns NEUTRAL for every event.
         LoggerFactory.getInstance().getDefaultLogger().error
            ("Impossible to instantiate the ClientPortFilter: " +
             "all combinations of clients/ports and error/warn/debug/trace must be present");
         return;
      }
      completeAllPortsAndClientsLevels();

      // Started only after the merge, so decide() never sees sets that are not yet completed.
      super.start();
   }

}
