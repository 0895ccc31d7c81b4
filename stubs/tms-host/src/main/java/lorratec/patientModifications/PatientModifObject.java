// Stand-in for the TMS host (not rebuilt here): a patient modification (type 3 create, 1 update, 2 merge, 4 delete),
// applied to the "patient" records and to the patient fields of the "document" records.
package lorratec.patientModifications;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import lorratec.db.identifier.PersonIdentifier;
import lorratec.db.identifier.PersonIdentifiers;
import lorratec.entity.tms.tms;

public class PatientModifObject {

    public enum Source {
        AUTOMATIC, MANUAL, HL7
    }

    private PersonIdentifiers newIds;
    private PersonIdentifiers oldIds;
    private String newName;
    private String oldName;
    private Calendar newBirthDate;
    private Calendar oldBirthDate;
    private String newBirthplace;
    private String oldBirthplace;
    private String newSex;
    private boolean newVip;
    private Calendar eventDateTime;
    private Source source;
    private boolean vipUpdateFromHl7 = true;
    private int type;

    public void setNewPersonIdentifiers(PersonIdentifiers ids) {
        newIds = ids;
    }

    public void setOldPersonIdentifiers(PersonIdentifiers ids) {
        oldIds = ids;
    }

    public void setEventDateTime(Calendar eventDateTime) {
        this.eventDateTime = eventDateTime;
    }

    public void setNewPatientName(String name) {
        newName = name;
    }

    public void setOldPatientName(String name) {
        oldName = name;
    }

    public void setNewPatientBirthDate(Calendar date) {
        newBirthDate = date;
    }

    public void setOldPatientBirthDate(Calendar date) {
        oldBirthDate = date;
    }

    public void setNewPatientBirthplace(String place) {
        newBirthplace = place;
    }

    public void setOldPatientBirthplace(String place) {
        oldBirthplace = place;
    }

    public void setNewPatientSex(String sex) {
        newSex = sex;
    }

    public void setNewPatientVip(boolean vip) {
        newVip = vip;
    }

    public void setSource(Source source) {
        this.source = source;
    }

    public void disableVipUpdateFromHl7() {
        vipUpdateFromHl7 = false;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void apply() {
        String oldId = primaryId(oldIds != null ? oldIds : newIds);
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("patientName", newName == null ? "" : newName);
        fields.put("patientId", primaryId(newIds));
        fields.put("patientBirthDate", newBirthDate == null ? "" : new java.text.SimpleDateFormat("yyyyMMdd").format(newBirthDate.getTime()));
        fields.put("patientBirthPlace", newBirthplace == null ? "" : newBirthplace);
        fields.put("patientSex", newSex == null ? "" : newSex);
        fields.put("vip", String.valueOf(newVip));
        switch (type) {
            case 3:
                tms.add("patient", fields);
                break;
            case 1:
                tms.update(fields, "patient", "patientId", oldId);
                tms.update(fields, "document", "patientId", oldId);
                break;
            case 2:
                tms.update(fields, "document", "patientId", oldId);
                if (!oldId.equals(fields.get("patientId"))) {
                    tms.remove("patient", "patientId", oldId);
                }
                break;
            case 4:
                tms.remove("patient", "patientId", oldId);
                tms.remove("document", "patientId", oldId);
                break;
            default:
                throw new IllegalArgumentException("Unknown patient modification type " + type);
        }
    }

    private static String primaryId(PersonIdentifiers ids) {
        if (ids == null) {
            return "";
        }
        for (PersonIdentifier id : ids.getAllIdentifiers()) {
            return id.getValue();
        }
        return "";
    }
}
