// Stand-in for the TMS host (not rebuilt here): the SQL layer, here over the "document" records of the in-memory content
// (and the "patient" records of patients without documents).
package lorratec.db;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lorratec.entity.tms.tms;
import lorratec.om.image.DicomUidList;
import lorratec.util.LorratecDBException;

public class LorratecSQL implements LorratecDatabaseStoreInterface {

    /** Adds or removes the status (e.g. "[READ]") in the status list of the document. */
    public void updateElmmStatus(String docId, String status, boolean add) throws LorratecDBException {
        Map<String, String> doc = tms.findFirst("document", "id", docId);
        if (doc == null) {
            throw new LorratecDBException("No document " + docId);
        }
        Set<String> statuses = split(doc.get("status"));
        if (add) {
            statuses.add(status);
        } else {
            statuses.remove(status);
        }
        tms.update(Collections.singletonMap("status", String.join(",", statuses)), "document", "id", docId);
    }

    public DicomUidList getDicomUidList(int elementI) throws LorratecDBException, NoDBconnectionException {
        List<DicomUidList.DicomSopUid> uids = new ArrayList<>();
        for (Map<String, String> image : tms.find("image", "element", String.valueOf(elementI))) {
            uids.add(new DicomUidList.DicomSopUid(Integer.parseInt(image.getOrDefault("number", "0")), image.get("sopInstanceUID"), image.get("sopClassUID")));
        }
        return new DicomUidList(uids);
    }

    public List<DocMM> getDocHeaders(List<String> docIds, UserIdentification user, boolean b1, boolean b2) throws NoDBconnectionException, LorratecDBException {
        List<DocMM> docs = new ArrayList<>();
        for (String docId : docIds) {
            Map<String, String> doc = tms.findFirst("document", "id", docId);
            Map<String, String> patient = tms.findFirst("patient", "patientId", docId);
            if (doc != null) {
                docs.add(toDocMM(doc));
            } else if (patient != null) {
                // a patient without documents (found under its patient ID): an element of no ID that holds only the patient
                ElMM element = new ElMM();
                element.setPatient(Patient.fromRecord(patient));
                docs.add(new DocMM(docId, Collections.singletonList(element)));
            }
        }
        return docs;
    }

    static DocMM toDocMM(Map<String, String> doc) throws LorratecDBException, NoDBconnectionException {
        Map<String, String> el = new java.util.HashMap<>(doc);
        el.put("id", doc.get("id") + "_1");
        ElMM element = "objects".equals(doc.get("type")) ? new ElObjects(el) : new El2D(el);
        element.setPatient(Patient.fromRecord(doc));
        // the UIDs of the element's images, as the header of a stored document holds them
        element.setDicomUidList(new LorratecSQL().getDicomUidList(element.getI()));
        return new DocMM(doc.get("id"), Collections.singletonList(element));
    }

    static Set<String> split(String list) {
        Set<String> set = new LinkedHashSet<>();
        if (list != null && !list.isEmpty()) {
            set.addAll(Arrays.asList(list.split(",")));
        }
        return set;
    }
}
