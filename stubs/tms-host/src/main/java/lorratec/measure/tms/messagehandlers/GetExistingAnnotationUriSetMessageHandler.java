// Stand-in for the TMS host (not rebuilt here): answers GetExistingAnnotationUriSetMessage with the URIs of the
// "annotation" records (uri).
package lorratec.measure.tms.messagehandlers;

import java.net.URI;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import lorratec.entity.tms.tms;
import lorratec.measure.message.GetExistingAnnotationUriSetMessage;
import lorratec.net.Message;

public class GetExistingAnnotationUriSetMessageHandler {

    public Message perform(Message request, Object unused) throws Exception {
        Set<URI> uris = new LinkedHashSet<>();
        for (Map<String, String> record : tms.find("annotation")) {
            uris.add(new URI(record.get("uri")));
        }
        Message answer = new GetExistingAnnotationUriSetMessage();
        answer.insertAt(uris, 0);
        return answer;
    }
}
