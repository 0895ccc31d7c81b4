// Stand-in for the TMS host (not rebuilt here): an error carried in a message.
package lorratec.net;

public class ErrorMessage {

    private final String message;

    public ErrorMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
