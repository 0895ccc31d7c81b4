// Stand-in for the TMS host (not rebuilt here): an issuer of patient identifiers.
package lorratec.db.identifier;

public class Issuer {

    public String namespace;
    public String oid;

    public Issuer(String namespace, String oid) {
        this.namespace = namespace;
        this.oid = oid;
    }
}
