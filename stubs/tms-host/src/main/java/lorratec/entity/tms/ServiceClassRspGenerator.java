// Stand-in for the TMS host (not rebuilt here): the base of the DICOM service answers.
package lorratec.entity.tms;

public class ServiceClassRspGenerator {

    public static final String QR_REMOTE_SEARCH_FILTER_DEFAULT_VALUE = "";

    public static class ServiceClassRspException extends Exception {
        public ServiceClassRspException(String message) {
            super(message);
        }
    }
}
