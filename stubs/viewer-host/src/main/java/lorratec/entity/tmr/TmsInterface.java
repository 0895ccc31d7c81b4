// Stand-in for the viewer workstation host (not rebuilt here): the service interface of the TMS the workstation works
// with. It answers the messages the workstation sends; the Winscribe report of a study is looked up in the reports the
// dictation link has created (lorratec.winscribe.orm.WinscribeReport).
package lorratec.entity.tmr;

import lorratec.net.Message;
import lorratec.service.interfaces.GetWinscribeReportMessage;
import lorratec.winscribe.orm.WinscribeReport;

public class TmsInterface {

    public Message execute(Message message) throws Exception {
        if (message instanceof GetWinscribeReportMessage) {
            GetWinscribeReportMessage get = (GetWinscribeReportMessage) message;
            Message answer = new Message();
            answer.add(WinscribeReport.find(get.getPatientId(), get.getStudyId()));
            return answer;
        }
        throw new UnsupportedOperationException("Message not served: " + message.getClass().getSimpleName());
    }
}
