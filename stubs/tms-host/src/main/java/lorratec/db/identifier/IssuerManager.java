// Stand-in for the TMS host (not rebuilt here): the issuers of patient identifiers, set by the settings
// "medical.number.issuer" (namespace, default "LOCAL") and "medical.number.issuer.oid".
package lorratec.db.identifier;

import lorratec.generic.thisLorratecApplication;

public class IssuerManager {

    private static final IssuerManager INSTANCE = new IssuerManager();

    public static IssuerManager getInstance() {
        return INSTANCE;
    }

    public Issuer getLocal() {
        return new Issuer(thisLorratecApplication.getProperties("medical.number.issuer", "LOCAL"),
                thisLorratecApplication.getProperties("medical.number.issuer.oid", "1.2.3.4"));
    }

    public Issuer getOtherPatientIdIssuer() {
        return new Issuer("OTHER", "1.2.3.5");
    }

    public boolean isRejectOtherPatientId() {
        return false;
    }
}
