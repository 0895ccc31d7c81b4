// Stand-in for the TMS host (not rebuilt here): a patient of the TMS database.
package lorratec.db;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import com.lorratec.model.core.enums.IdType;

import lorratec.db.identifier.IssuerManager;
import lorratec.db.identifier.PersonIdentifier;

public class Patient {

    private final String name;
    private final List<PersonIdentifier> ids = new ArrayList<>();
    private PatientSex sex;
    private Calendar birthDate;
    private String birthPlace;
    private boolean vip;

    public Patient(String name, PersonIdentifier id, Object unused) {
        this.name = name;
        if (id != null) {
            ids.add(id);
        }
    }

    public Patient(String name, List<PersonIdentifier> ids, PatientSex sex, Calendar birthDate, String birthPlace, boolean vip) {
        this.name = name;
        this.ids.addAll(ids);
        this.sex = sex;
        this.birthDate = birthDate;
        this.birthPlace = birthPlace;
        this.vip = vip;
    }

    /** The patient of a "document" record (patientName, patientId, patientSex, patientBirthDate, patientBirthPlace, vip). */
    static Patient fromRecord(Map<String, String> doc) {
        List<PersonIdentifier> ids = new ArrayList<>();
        if (doc.get("patientId") != null) {
            ids.add(new PersonIdentifier(IdType.PRIMARY, doc.get("patientId"), IssuerManager.getInstance().getLocal()));
        }
        return new Patient(doc.get("patientName"), ids, PatientSex.fromDicom(doc.get("patientSex")),
                util_2.parseCalendar(doc.get("patientBirthDate")), doc.get("patientBirthPlace"), Boolean.parseBoolean(doc.get("vip")));
    }

    public String getName() {
        return name;
    }

    public Collection<PersonIdentifier> getAllPatientIds() {
        return ids;
    }

    public PatientSex getSex() {
        return sex;
    }

    public Calendar getBirthDate() {
        return birthDate;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public boolean getVipStatus() {
        return vip;
    }
}
