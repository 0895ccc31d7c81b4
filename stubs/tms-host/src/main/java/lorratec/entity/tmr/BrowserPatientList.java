// Stand-in for the TMS host (not rebuilt here): the document browser's list of patients, built from documents.
package lorratec.entity.tmr;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lorratec.db.DocMM;
import lorratec.db.ElMM;
import lorratec.db.basicElHeader;
import lorratec.db.identifier.PersonIdentifier;

public class BrowserPatientList {

    private final Map<String, BrowserPatient> patients = new LinkedHashMap<>();

    public void fillFromDocMMsBasedOnStudyiuid(List<DocMM> docs, Object unused) {
        fill(docs, true);
    }

    public void fillFromDocMMs(List<DocMM> docs, Object unused) {
        fill(docs, false);
    }

    private void fill(List<DocMM> docs, boolean basedOnStudyiuid) {
        for (DocMM doc : docs) {
            basicElHeader header = doc.getFirstElement();
            if (!(header instanceof ElMM) || ((ElMM) header).getPatient() == null) {
                continue;
            }
            ElMM el = (ElMM) header;
            StringBuilder key = new StringBuilder(String.valueOf(el.getPatient().getName()));
            for (PersonIdentifier id : el.getPatient().getAllPatientIds()) {
                key.append('|').append(id.getValue());
            }
            BrowserPatient patient = patients.computeIfAbsent(key.toString(), k -> new BrowserPatient(el.getPatient()));
            // the element of no ID of a patient without documents gives the patient but no element nor exam
            if (header.getId() != null) {
                patient.add(header, basedOnStudyiuid);
            }
        }
    }

    public List<BrowserPatient> getData() {
        return new ArrayList<>(patients.values());
    }
}
