// Stand-in for the TMS host (not rebuilt here): applies patient modifications ("pmo" records keep what was applied).
package lorratec.entity.tms.dailyactions;

import java.util.List;

import lorratec.patientModifications.PatientModifObject;

public class PatientModificationsDailyAction {

    public static void applyNewPMOs(List<PatientModifObject> pmos) {
        for (PatientModifObject pmo : pmos) {
            pmo.apply();
        }
    }
}
