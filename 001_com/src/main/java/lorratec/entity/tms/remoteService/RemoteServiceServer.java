package lorratec.entity.tms.remoteService;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote service: a message is passed in and a response is returned.
 */
public interface RemoteServiceServer extends Remote {
	
	public Object execute(RemoteServiceMessage message) throws RemoteException, UnknownRemoteServiceMessage, Exception;

}
