// Stand-in for the TMS host (not rebuilt here): the store of external access codes ("accesscode" records: study, accession, code).
package lorratec.db.externalaccesscode.dao;

import java.util.LinkedHashMap;
import java.util.Map;

import lorratec.db.externalaccesscode.model.ExternalAccessCodeElement;
import lorratec.entity.tms.tms;

public class ExternalAccessCodeDAO {

    private static final ExternalAccessCodeDAO INSTANCE = new ExternalAccessCodeDAO();

    public static ExternalAccessCodeDAO getInstance() {
        return INSTANCE;
    }

    public ExternalAccessCodeElement getFromStudyInstanceUID(String studyIUID) {
        return toElement(tms.findFirst("accesscode", "study", studyIUID));
    }

    public ExternalAccessCodeElement getFromAccessionNumber(String accessionNumber) {
        return toElement(tms.findFirst("accesscode", "accession", accessionNumber));
    }

    /** @return the number of rows inserted */
    public int insert(ExternalAccessCodeElement element) {
        Map<String, String> record = new LinkedHashMap<>();
        record.put("study", element.getStudyIUID() == null ? "" : element.getStudyIUID());
        record.put("accession", element.getAccessionNumber() == null ? "" : element.getAccessionNumber());
        record.put("code", element.getExternalAccessCode());
        tms.add("accesscode", record);
        return 1;
    }

    private static ExternalAccessCodeElement toElement(Map<String, String> record) {
        return record == null ? null : new ExternalAccessCodeElement(record.get("study"), record.get("accession"), record.get("code"));
    }
}
