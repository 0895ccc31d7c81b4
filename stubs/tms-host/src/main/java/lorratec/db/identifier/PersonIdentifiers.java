// Stand-in for the TMS host (not rebuilt here): the identifiers of a patient.
package lorratec.db.identifier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.lorratec.model.core.Identifier;

public class PersonIdentifiers {

    private PersonIdentifier primary;
    private final List<PersonIdentifier> others = new ArrayList<>();

    public PersonIdentifiers(PersonIdentifier primary) {
        this.primary = primary;
    }

    public void setPrimaryIdentifier(PersonIdentifier primary) {
        this.primary = primary;
    }

    public void addOtherPatientId(PersonIdentifier id) {
        others.add(id);
    }

    public void addPersonIdentifierList(List<Identifier> ids) {
        for (Identifier id : ids) {
            others.add(id instanceof PersonIdentifier ? (PersonIdentifier) id : new PersonIdentifier(id));
        }
    }

    public Collection<PersonIdentifier> getAllIdentifiers() {
        List<PersonIdentifier> all = new ArrayList<>();
        if (primary != null) {
            all.add(primary);
        }
        all.addAll(others);
        return all;
    }
}
