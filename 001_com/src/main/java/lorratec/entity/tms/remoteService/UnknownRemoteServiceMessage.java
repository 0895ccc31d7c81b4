/*
 * Checked exception whose text ends with the class name, e.g. "Unknown RemoteServiceMessage class
 * :Foo".
 */
package lorratec.entity.tms.remoteService;

public class UnknownRemoteServiceMessage extends Exception {

	
	public UnknownRemoteServiceMessage(String className) {
		super("Unknown RemoteServiceMessage class :"+className);
	}
}
