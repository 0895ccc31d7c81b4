/*
 * Describes a coded concept: a code, the scheme that defines it (by UUID and by name), the scheme
 * version, a display name and a URI. The fields are reachable under their own getter names and
 * under the DescribedConcept names, and both sets touch the same fields. getUri can build and
 * cache a URI from the code when none was set, while equals and hashCode use the fields as stored
 * and compareTo orders by display name. The stream form is a start tag, the six fields in a fixed
 * order, and an end tag.
 */
package com.lorratec.core.measure.model;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.util.UUID;

import org.slf4j.Logger;

import lorratec.db.TMSerialiser;

public class ConceptDescriptor extends TMSerialiser implements DescribedConcept, Comparable<ConceptDescriptor> {

    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_ANNOTATION_DOC);

    private static final long serialVersionUID = -8072982666862375243L;
    
    private static final String serialTagName = ConceptDescriptor.class.getName();

    /**
     * Taxonomy URI
     */
    private String uri;

    /**
     * Valeur du code (id du concept, ex = INDEX)
     */
    private String code;

    /**
     * Identifiant de la taxonomie
     */
    private UUID codeSystem;

    /**
     * Nom de la taxonomie (SRT)
     */
    private String codeSystemName;

    /**
     * Version de la taxonomie
     */
    private String codeSystemVersion;

    /**
     * Nom du concept
     */
    private String displayName;

    /**
     * Reads uri through getUri, so a URI the source can derive is stored in the copy, and cached
     * in the source too, even when the source field was null. A null argument throws
     * NullPointerException.
     */
    public ConceptDescriptor(ConceptDescriptor conceptDescriptor) {
        this.uri = conceptDescriptor.getUri();
        this.code = conceptDescriptor.getCode();
        this.codeSystem = conceptDescriptor.getCodeSystem();
        this.codeSystemName = conceptDescriptor.getCodeSystemName();
        this.codeSystemVersion = conceptDescriptor.getCodeSystemVersion();
        this.displayName = conceptDescriptor.getDisplayName();
    }

    public ConceptDescriptor(String uri, String code, UUID codeSystem, String codeSystemName, String codeSystemVersion, String displayName) {

        super();
        this.uri = uri;
        this.code = code;
        this.codeSystem = codeSystem;
        this.codeSystemName = codeSystemName;
        this.codeSystemVersion = codeSystemVersion;
        this.displayName = displayName;
    }

    /**
     * <B>Mapping :</B><br>
     * codeValue->code<br>
     * codingSchemeDesignator->codeSystemName<br>
     * codingSchemeVersion->codeSystemVersion<br>
     * codeMeaning->displayName
     * <p>
     *
     * @param uri                   uri
     * @param codeMeaning           codeMeaning
     * @param codeValue             codeValue
     * @param codingSchemeDesignator codingSchemeDesignator
     * @param codingSchemeVersion    codingSchemeVersion
     */
    public ConceptDescriptor(String uri, String codeMeaning, String codeValue,
                             String codingSchemeDesignator, String codingSchemeVersion) {

        // Maps the DescribedConcept-style arguments onto the fields. codeSystem has no counterpart
        // among these arguments and is left null.
        super();
        this.uri = uri;
        this.code = codeValue;
        this.codeSystem = null;
        this.codeSystemName = codingSchemeDesignator;
        this.codeSystemVersion = codingSchemeVersion;
        this.displayName = codeMeaning;
    }

    /**
     * Returns the stored URI, or derives one when it is null and both code and codeSystemName are
     * set. For the two scheme names tested, ignoring case, the URI is a fixed prefix plus the
     * code; for example, code 123 with scheme name radlex gets the RadLex prefix followed by 123.
     * Any other scheme leaves the field null, so null is returned.
     */
    public String getUri() {
        if (uri != null)
            return uri;
        else if (code != null && codeSystemName != null) {
            if ("99SEMIALEX".equalsIgnoreCase(codeSystemName))
                uri = "http://lexicon.example/lexicon/" + code;
            else if ("RadLex".equalsIgnoreCase(codeSystemName))
                uri = "http://www.radlex.org/RID/" + code;
            // After caching, the field is no longer null, so equals, hashCode, toString and
            // writeObject, which read the field directly, see the derived value from then on.
            return uri;
        }
        return null;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public UUID getCodeSystem() {
        return codeSystem;
    }

    public void setCodeSystem(UUID codeSystem) {
        this.codeSystem = codeSystem;
    }

    public String getCodeSystemName() {
        return codeSystemName;
    }

    public void setCodeSystemName(String codeSystemName) {
        this.codeSystemName = codeSystemName;
    }

    public String getCodeSystemVersion() {
        return codeSystemVersion;
    }

    public void setCodeSystemVersion(String codeSystemVersion) {
        this.codeSystemVersion = codeSystemVersion;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * The DescribedConcept methods below read and write the same fields as the getters and setters
     * above, so a change made through one name is visible through the other.
     */
    @Override
    public String getCodeValue() {
        return code;
    }

    @Override
    public void setCodeValue(String codeValue) {
        this.code = codeValue;
    }

    @Override
    public String getCodingSchemeDesignator() {
        return codeSystemName;
    }

    @Override
    public void setCodingSchemeDesignator(String codingSchemeDesignator) {
        this.codeSystemName = codingSchemeDesignator;
    }

    @Override
    public String getCodingSchemeVersion() {
        return codeSystemVersion;
    }

    @Override
    public void setCodingSchemeVersion(String codingSchemeVersion) {
        this.codeSystemVersion = codingSchemeVersion;
    }

    @Override
    public String getCodeMeaning() {
        return displayName;
    }

    @Override
    public void setCodeMeaning(String codeMeaning) {
        this.displayName = codeMeaning;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the getClass comparison, a subclass instance never equals a plain
        // ConceptDescriptor, even when all fields match.
        if (o == null || getClass() != o.getClass()) return false;

        ConceptDescriptor that = (ConceptDescriptor) o;

        // All six fields take part, and two nulls count as equal. uri is compared as stored, not
        // through getUri.
        if (uri != null ? !uri.equals(that.uri) : that.uri != null) return false;
        if (code != null ? !code.equals(that.code) : that.code != null) return false;
        if (codeSystem != null ? !codeSystem.equals(that.codeSystem) : that.codeSystem != null) return false;
        if (codeSystemName != null ? !codeSystemName.equals(that.codeSystemName) : that.codeSystemName != null)
            return false;
        if (codeSystemVersion != null ? !codeSystemVersion.equals(that.codeSystemVersion) : that.codeSystemVersion != null)
            return false;
        return displayName != null ? displayName.equals(that.displayName) : that.displayName == null;
    }

    @Override
    public int hashCode() {
        // Uses the same six fields as equals, so equal objects get equal hashes. Each step
        // multiplies by 31, and int overflow simply wraps around.
        int result = uri != null ? uri.hashCode() : 0;
        result = 31 * result + (code != null ? code.hashCode() : 0);
        result = 31 * result + (codeSystem != null ? codeSystem.hashCode() : 0);
        result = 31 * result + (codeSystemName != null ? codeSystemName.hashCode() : 0);
        result = 31 * result + (codeSystemVersion != null ? codeSystemVersion.hashCode() : 0);
        result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ConceptDescriptor{" +
                "uri='" + uri + '\'' +
                ", code='" + code + '\'' +
                ", codeSystem=" + codeSystem +
                ", codeSystemName='" + codeSystemName + '\'' +
                ", codeSystemVersion='" + codeSystemVersion + '\'' +
                ", displayName='" + displayName + '\'' +
                '}';
    }

    // ////////////////////////////////////////////////////////////////////////////////////
    // //////////////////////////////// SERIALIZATION SECTION ////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////////////

    /**
     * Lecture de l'objet dans l'OIS
     *
     * @param ois <b>{@link ObjectInputStream}</b>
     * @throws IOException
     * @throws ClassNotFoundException
     */
    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {

        try {
            // Fields are read in the order writeObject writes them: code, codeSystem,
            // codeSystemName, codeSystemVersion, displayName, uri.
            TMSerialiser.seek(ois, "s" + serialTagName);

            String serialTag = "e" + serialTagName;

            code = (String) TMSerialiser.getNextObject(ois, serialTag);
            codeSystem = (UUID) TMSerialiser.getNextObject(ois, serialTag);
            codeSystemName = (String) TMSerialiser.getNextObject(ois, serialTag);
            codeSystemVersion = (String) TMSerialiser.getNextObject(ois, serialTag);
            displayName = (String) TMSerialiser.getNextObject(ois, serialTag);
            uri = (String) TMSerialiser.getNextObject(ois, serialTag);

            TMSerialiser.seek(ois, serialTag);
        } catch (EOFException | OptionalDataException eof) {
            // Running out of data becomes ClassNotFoundException without the original cause. An
            // EndTAGException is ignored, leaving fields not yet read unchanged, and other
            // exceptions are logged without being rethrown.
            throw new ClassNotFoundException("TAG [" + serialTagName + "] not found in input stream");
        } catch (TMSerialiser.EndTAGException ignored) {

        } catch (Exception e) {

            LOGGER.error("An error occurred during the object read in " + serialTagName, e);
        }
    }

    /**
     * Ecriture de l'objet dans l'OOS
     *
     * @param oos <b>{@link ObjectOutputStream}</b>
     * @throws IOException
     * @throws ClassNotFoundException
     */
    private void writeObject(ObjectOutputStream oos) throws IOException, ClassNotFoundException {

        // The layout must match readObject field for field. Inserting or reordering a value here
        // without the same change there misaligns every later value on read.
        oos.writeObject(new TMSerialiser.TAG(("s" + serialTagName)));
        oos.writeObject(code);
        oos.writeObject(codeSystem);
        oos.writeObject(codeSystemName);
        oos.writeObject(codeSystemVersion);
        oos.writeObject(displayName);
        oos.writeObject(uri);
        oos.writeObject(new TMSerialiser.TAG(("e" + serialTagName)));
    }

    @Override
    public int compareTo(ConceptDescriptor o) {
        // Orders by display name, ignoring case through toLowerCase with the default locale. A
        // null display name on either side throws NullPointerException. Two concepts with the same
        // name but different codes compare as 0 even though equals returns false.
        return this.getCodeMeaning().toLowerCase().compareTo(o.getCodeMeaning().toLowerCase());
    }
}
