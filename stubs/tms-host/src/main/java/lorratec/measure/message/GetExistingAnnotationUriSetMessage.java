// Stand-in for the TMS host (not rebuilt here): the message asking a TMS for the URIs of its annotations; the answer
// carries the URI set at index 0.
package lorratec.measure.message;

import java.net.URI;
import java.util.Set;

import lorratec.net.ErrorMessage;
import lorratec.net.Message;

public class GetExistingAnnotationUriSetMessage extends Message {

    public static Message buildRequest(Object unused) {
        return new GetExistingAnnotationUriSetMessage();
    }

    @SuppressWarnings("unchecked")
    public Set<URI> getExistingAnnotationUriSet() throws Exception {
        Object first = first();
        if (first instanceof ErrorMessage) {
            throw new Exception(((ErrorMessage) first).getMessage());
        }
        return (Set<URI>) first;
    }
}
