// Stand-in for the TMS host (not rebuilt here): a patient identifier with its issuer.
package lorratec.db.identifier;

import com.lorratec.model.core.Identifier;
import com.lorratec.model.core.enums.IdType;

public class PersonIdentifier extends Identifier {

    private final Issuer issuerObject;

    public PersonIdentifier(Identifier id) {
        super(id.getType(), id.getValue(), id.getIssuer(), id.getFormat());
        setIssuerUid(id.getIssuerUid());
        issuerObject = new Issuer(id.getIssuer(), id.getIssuerUid());
    }

    public PersonIdentifier(IdType type, String value, Issuer issuer) {
        super(type, value, issuer == null ? null : issuer.namespace, null);
        setIssuerUid(issuer == null ? null : issuer.oid);
        issuerObject = issuer;
    }

    /** The stand-in keeps no TMS-internal keys: the identifiers of the local issuer are the patients' own. */
    public boolean isInternal() {
        return false;
    }

    public Issuer getIssuerObject() {
        return issuerObject;
    }
}
