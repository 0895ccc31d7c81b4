/*
 * Marker type for messages passed to a remote service. It adds no members of its own.
 */
package lorratec.entity.tms.remoteService;

import java.io.Serializable;

public interface RemoteServiceMessage extends Serializable {

}
