package com.lorratec.config.model;

import com.lorratec.config.model.converter.CapabilityConverter;
import com.lorratec.config.model.converter.LogLevelConverter;
import com.lorratec.config.model.converter.StringListConverter;
import com.lorratec.model.core.persistence.PersistenceEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.Type;
import org.slf4j.event.Level;

/**
 * JPA entity mapped to the dicomentity table. Several list fields each live in a single column
 * through StringListConverter: AE titles, rooms, TLS protocols and cipher suites, modality filters
 * and rejected SOP classes. Equality and hashing use only the id, and clone copies the object
 * shallowly.
 */
@javax.persistence.Entity
@Table(name = "dicomentity")
public class DicomEntity implements Serializable, Cloneable, PersistenceEntity<Integer> {

    /**
     * Part of the Serializable contract; changing it makes previously serialized instances
     * unreadable.
     */
    private static final long serialVersionUID = -4469157571677194211L;


    // id
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Integer id;

    // aeTitle
    @Column(name = "aetitles", nullable = false)
    @Convert(converter = StringListConverter.class)
    private List<String> aeTitles;

    // enabled
    @Column(name = "enabled")
    @Type(type = "yes_no")
    private boolean enabled;

    // modality
    @Column(name = "modality")
    private String modality;

    // brand
    @Column(name = "brand")
    private String brand;

    // description
    @Column(name = "description")
    private String description;

    // ip
    @Column(name = "ip")
    private String ip;

    // store only UL (Store SCU)
    @Column(name = "StoreCl_room")
    private String roomStore;

    // WorkSpace UL (WorkList SCU)
    @Column(name = "WklCl_rooms")
    @Convert(converter = StringListConverter.class)
    private List<String> wklClRooms;

    // WklCl_AetFiltering
    @Column(name = "wklCl_aetFiltering")
    private boolean wklClAetFiltering = true;

    // Site
    @Column(name = "site")
    private String site;

    // capabilities
    @Column(name = "capabilities")
    @Convert(converter = CapabilityConverter.class)
    private List<Capability> capabilities;

    /**
     * Nullable like the other ports. toString always prints it, as port=null when unset, while the
     * server-specific ports appear only when set.
     */
    @Column(name = "portDefault")
    private Integer portDefault;

    // port store_server
    @Column(name = "StoreSv_port")
    private Integer portStoreServer;

    // port storage commitment
    @Column(name = "StCom_port")
    private Integer portStorageCommitment;

    // port Qr_server
    @Column(name = "QrSv_port")
    private Integer portQrServer;

    // Type
    @Column(name = "type")
    @Enumerated(EnumType.STRING)
    private DicomEntityType type;

    /**
     * Nullable; toString leaves it out when null.
     */
    @Column(name = "QrCl_maxNbAnswers")
    private Integer maxNbQueryAnswers;

    /**
     * Primitive, so a new instance starts with false, unlike wklClAetFiltering, which starts true.
     */
    @Column(name = "QrCl_strictDicomValidation")
    private boolean qrClStrictDicomValidation;

    /**
     * False for a new instance. None of the TLS fields below appear in toString.
     */
    @Column(name = "tlsEnabled")
    private boolean tlsEnabled;

    /**
     * Kept in one column through StringListConverter; null when never set.
     */
    @Column(name = "tlsProtocols")
    @Convert(converter = StringListConverter.class)
    private List<String> tlsProtocols;

    @Column(name = "tlsCipherSuites")
    @Convert(converter = StringListConverter.class)
    private List<String> tlsCipherSuites;

    @Column(name = "tlsKeyStoreType")
    private String tlsKeyStoreType;

    @Column(name = "tlsKeyStoreUrl")
    private String tlsKeyStoreUrl;

    /**
     * Held as a plain string column; toString does not print it.
     */
    @Column(name = "tlsKeyStorePassword")
    private String tlsKeyStorePassword;

    @Column(name = "tlsKeyPassword")
    private String tlsKeyPassword;

    /**
     * New instances start at INFO; the value goes through LogLevelConverter to and from the
     * column.
     */
    @Column(name = "logLevel")
    @Convert(converter = LogLevelConverter.class)
    private Level logLevel = Level.INFO;

    /**
     * toString shows it in square brackets, and only when non-null.
     */
    @Column(name = "QrCl_searchRestriction")
    private String qrSearchRestriction;

    // WorkList Modalities filtering
    @Column(name = "WklCl_modalitiesFiltering")
    @Convert(converter = StringListConverter.class)
    private List<String> wklClModalitiesFiltering;

    // WklCl_todayOnly
    @Column(name = "WklCl_todayOnly")
    private boolean wklClTodayOnly;

    // WklCl_maxNbAnswers
    @Column(name = "WklCl_maxNbAnswers")
    private Integer wklClMaxNbAnswers;

    // WklCl_groupByStudies
    @Column(name = "WklCl_groupByStudies")
    private boolean wklClGroupByStudies;

    // WklCl_forceModalityInResult
    @Column(name = "WklCl_forceModalityInResult")
    private String wklClForceModalityInResult;

    // WklCl_upperCase
    @Column(name = "WklCl_upperCase")
    private boolean wklClUpperCase;

    // WklCl_fillRequestedProcId
    @Column(name = "WklCl_fillRequestedProcId")
    private boolean wklClFillRequestedProcId;

    // WklCl_forceCodingSchemeDesignator
    @Column(name = "WklCl_forceCodingSchemeDesignator")
    private String wklClForceCodingSchemeDesignator;

    // WklCl_removeProtocolCode
    @Column(name = "WklCl_removeProtocolCode")
    private boolean wklClRemoveProtocolCode;

    // rejectedStorageSopClassList
    @Column(name = "rejectedStorageSopClass")
    @Convert(converter = StringListConverter.class)
    private List<String> rejectedStorageSopClassList;

    /**
     * toString always prints it in quotes, giving 'null' when unset.
     */
    @Column(name = "StoreCl_preferredTransferSyntax")
    private String storeClPreferredTransferSyntax;

    /**
     * Gets the Dicom entity 'id'.
     *
     * @return the Dicom entity 'id'
     */
    @Override
    public Integer getId() {
        return this.id;
    }

    /**
     * Gets the Dicom entity 'aeTitles'.
     *
     * @return the Dicom entity 'aeTitles'
     */
    public List<String> getAeTitles() {
        // Returns the stored list itself, so changes made by the caller change this entity.
        return this.aeTitles;
    }

    /**
     * Indicates if the dicom entity is enabled.
     *
     * @return <code>true</code> if enabled; <code>false</code> otherwise
     */
    public boolean isEnabled() {
        // Mapped with Hibernate's yes_no type, so the column holds 'Y' or 'N' rather than a
        // numeric boolean.
        return this.enabled;
    }

    /**
     * Gets the Dicom entity 'modality'.
     *
     * @return the Dicom entity 'modality'
     */
    public String getModality() {
        return this.modality;
    }

    /**
     * Gets the Dicom entity 'brand'.
     *
     * @return the Dicom entity 'brand'
     */
    public String getBrand() {
        return this.brand;
    }

    /**
     * Gets the Dicom entity 'description'.
     *
     * @return the Dicom entity 'description'
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * Gets the Dicom entity 'ip'.
     *
     * @return the Dicom entity 'ip'
     */
    public String getIp() {
        return ip;
    }

    /**
     * Gets the Dicom entity 'roomStore'.
     *
     * @return the Dicom entity 'roomStore'
     */
    public String getRoomStore() {
        return roomStore;
    }

    /**
     * Gets the Dicom entity 'roomWkl'.
     *
     * @return the Dicom entity 'roomWkl'
     */
    public List<String> getWklClRooms() {
        // Same list instance as held by the entity; may be null.
        return wklClRooms;
    }

    /**
     * Gets the Dicom entity 'aetitleFiltering' property.
     *
     * @return the Dicom entity 'aetitleFiltering' property
     */
    public boolean isWklClAetFiltering() {
        // Starts true for a new instance, unlike the other primitive flags, which start false.
        return this.wklClAetFiltering;
    }

    /**
     * Gets the Dicom entity 'site'
     *
     * @return the Dicom entity 'site'
     */
    public String getSite() {
        return this.site;
    }

    /**
     * Gets the Dicom entity 'capabilities'.
     *
     * @return the Dicom entity 'capabilities'
     */
    public List<Capability> getCapabilities() {
        // Null until setCapabilities or addCapability is called.
        return capabilities;
    }

    /**
     * Gets the Dicom entity 'port'.
     *
     * @return the Dicom entity 'port'
     */
    public Integer getPortDefault() {
        return this.portDefault;
    }

    /**
     * Gets the Dicom entity 'portStoreServer'
     *
     * @return the Dicom entity 'portStoreServer'
     */
    public Integer getPortStoreServer() {
        return portStoreServer;
    }

    /**
     * Gets the Dicom entity 'portStorageCommitment'
     *
     * @return the Dicom entity 'portStorageCommitment'
     */
    public Integer getPortStorageCommitment() {
        return portStorageCommitment;
    }

    /**
     * Gets the Dicom entity 'portQrServer'
     *
     * @return the Dicom entity 'portQrServer'
     */
    public Integer getPortQrServer() {
        return portQrServer;
    }

    /**
     * Gets the Dicom entity 'type'.
     *
     * @return the Dicom entity 'type'
     */
    public DicomEntityType getType() {
        return type;
    }


    /**
     * INFO unless replaced through setLogLevel.
     */
    public Level getLogLevel() {
		return logLevel;
	}
    
    /**
     * Gets the Dicom entity 'wklClModalitiesFiltering' list.
     *
     * @return the Dicom entity 'wklClModalitiesFiltering' list
     */
    public List<String> getWklClModalitiesFiltering() {
        return wklClModalitiesFiltering;
    }

    /**
     * Gets the Dicom entity 'wklClTodayOnly' property.
     *
     * @return the Dicom entity 'wklClTodayOnly' property
     */
    public boolean isWklClTodayOnly() {
        return wklClTodayOnly;
    }

    /**
     * Gets the Dicom entity 'wklClMaxNbAnswers' property.
     *
     * @return the Dicom entity 'wklClMaxNbAnswers' property
     */
    public Integer getWklClMaxNbAnswers() {
        // Nullable; unlike maxNbQueryAnswers, toString prints it even when null.
        return wklClMaxNbAnswers;
    }

    /**
     * Gets the Dicom entity 'wklClGroupByStudies' property.
     *
     * @return the Dicom entity 'wklClGroupByStudies' property
     */
    public boolean isWklClGroupByStudies() {
        return wklClGroupByStudies;
    }

    /**
     * Gets the Dicom entity 'wklClForceModalityInResult' property.
     *
     * @return the Dicom entity 'wklClForceModalityInResult' property
     */
    public String getWklClForceModalityInResult() {
        return wklClForceModalityInResult;
    }

    /**
     * Gets the Dicom entity 'wklClUpperCase' property.
     *
     * @return the Dicom entity 'wklClUpperCase' property
     */
    public boolean isWklClUpperCase() {
        return wklClUpperCase;
    }

    /**
     * Gets the Dicom entity 'wklClFillRequestedProcId' property.
     *
     * @return the Dicom entity 'wklClFillRequestedProcId' property
     */
    public boolean isWklClFillRequestedProcId() {
        return wklClFillRequestedProcId;
    }

    /**
     * Gets the Dicom entity 'wklClForceCodingSchemeDesignator' property.
     *
     * @return the Dicom entity 'wklClForceCodingSchemeDesignator' property
     */
    public String getWklClForceCodingSchemeDesignator() {
        return wklClForceCodingSchemeDesignator;
    }

    /**
     * Gets the Dicom entity 'wklClRemoveProtocolCode' property.
     *
     * @return the Dicom entity 'wklClRemoveProtocolCode' property
     */
    public boolean isWklClRemoveProtocolCode() {
        return wklClRemoveProtocolCode;
    }

    /**
     * Gets the Dicom entity 'storeClPreferredTransferSyntax' property.
     *
     * @return the Dicom entity 'storeClPreferredTransferSyntax' property
     */
    public String getStoreClPreferredTransferSyntax() {
        return this.storeClPreferredTransferSyntax;
    }

    /**
     * Sets the Dicom entity 'id'.
     *
     * @param id
     *            the Dicom entity 'id'
     */
    public void setId(Integer id) {
        // equals and hashCode use only the id, so changing it while the entity sits in a HashSet
        // or as a HashMap key loses track of it. With IDENTITY generation the database assigns
        // this value on insert.
        this.id = id;
    }

    /**
     * Sets the Dicom entity 'aeTitles'.
     *
     * @param aeTitles
     *            the Dicom entity 'aeTitles'
     */
    public void setAeTitles(List<String> aeTitles) {
        // The column is non-null, so this must not be left null when the entity is persisted. The
        // list is kept by reference.
        this.aeTitles = aeTitles;
    }

    /**
     * Sets the Dicom entity 'enabled'.
     *
     * @param enabled
     *            the Dicom entity 'enabled'
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Sets the Dicom entity 'modality'.
     *
     * @param modality
     *            the Dicom entity 'modality'
     */
    public void setModality(String modality) {
        this.modality = modality;
    }

    /**
     * Sets the Dicom entity 'brand'.
     *
     * @param brand
     *            the Dicom entity 'brand'
     */
    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * Sets the Dicom entity 'description'.
     *
     * @param description
     *            the Dicom entity 'description'
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Sets the Dicom entity 'ip'.
     *
     * @param ip
     *            the Dicom entity 'ip'
     */
    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * Sets the Dicom entity 'roomStore'.
     *
     * @param roomStore
     *            the Dicom entity 'roomStore'
     */
    public void setRoomStore(String roomStore) {
        this.roomStore = roomStore;
    }

    /**
     * Sets the Dicom entity 'roomWkl'.
     *
     * @param roomWkl
     *            the Dicom entity 'roomWkl'
     */
    public void setWklClRooms(List<String> roomWkl) {
        // Stores the given list by reference under the wklClRooms field.
        this.wklClRooms = roomWkl;
    }

    /**
     * Sets the Dicom entity 'aetitleFiltering' property.
     *
     * @param aetFiltering
     *            the Dicom entity 'aetitleFiltering' property
     */
    public void setWklClAetFiltering(boolean aetFiltering) {
        this.wklClAetFiltering = aetFiltering;
    }

    /**
     * Sets the Dicom entity 'site'
     *
     * @param site
     *            the Dicom entity 'site'
     */
    public void setSite(String site) {
        this.site = site;
    }

    /**
     * Sets the Dicom entity 'capabilities'.
     *
     * @param capabilities
     *            the Dicom entity 'capabilities'
     */
    public void setCapabilities(List<Capability> capabilities) {
        // Kept by reference. addCapability later adds to this same list, so an unmodifiable list
        // makes it throw UnsupportedOperationException.
        this.capabilities = capabilities;
    }

    /**
     * Add a Capability to the ones currently owned by the Dicom entity.
     *
     * @param newCapability
     *            the capability to add
     */
    public void addCapability(Capability newCapability) {
        // Initialize 'capabilities' if needed
        if (capabilities == null) {
            // A fresh ArrayList, so later additions work even when the field started null.
            capabilities = new ArrayList<Capability>();
        }
        // No need to add a new capability if it already exists
        if (!capabilities.contains(newCapability)) {
            // Keeps each capability at most once; calling again with the same value changes
            // nothing.
            capabilities.add(newCapability);
        }
    }

    /**
     * Adds the SOP class UID to the rejected list, creating the list when null. Duplicates are
     * ignored; a null uid is accepted and stored once.
     */
    public void addRejectedSopClass(String uid) {
        // Initialize 'rejectedStorageSopClassList' if needed
        if (rejectedStorageSopClassList == null) {
            rejectedStorageSopClassList = new ArrayList<String>();
        }
        // No need to add a SOP class if it is already rejected
        if (!rejectedStorageSopClassList.contains(uid)) {
            rejectedStorageSopClassList.add(uid);
        }
    }

    /**
     * Sets the Dicom entity 'default port'.
     *
     * @param portDefault
     *            the Dicom entity 'default port'
     */
    public void setPortDefault(Integer portDefault) {
        this.portDefault = portDefault;
    }

    /**
     * Sets the Dicom entity 'portStoreServer'
     *
     * @param portStoreServer
     *            the Dicom entity 'portStoreServer'
     */
    public void setPortStoreServer(Integer portStoreServer) {
        this.portStoreServer = portStoreServer;
    }

    /**
     * Sets the Dicom entity 'portStorageCommitment'
     *
     * @param portStorageCommitment
     *            the Dicom entity 'portStorageCommitment'
     */
    public void setPortStorageCommitment(Integer portStorageCommitment) {
        this.portStorageCommitment = portStorageCommitment;
    }

    /**
     * Sets the Dicom entity 'portQrServer'
     *
     * @param portQrServer
     *            the Dicom entity 'portQrServer'
     */
    public void setPortQrServer(Integer portQrServer) {
        this.portQrServer = portQrServer;
    }

    /**
     * Sets the Dicom entity 'type'.
     *
     * @param type
     *            the Dicom entity 'type'
     */
    public void setType(DicomEntityType type) {
        this.type = type;
    }

    /**
     * Sets the Dicom entity 'wklClModalitiesFiltering' list.
     *
     * @param wklClModalitiesFiltering
     *            the Dicom entity 'wklClModalitiesFiltering' list
     */
    public void setWklClModalitiesFiltering(List<String> wklClModalitiesFiltering) {
        this.wklClModalitiesFiltering = wklClModalitiesFiltering;
    }

    /**
     * Sets the Dicom entity 'wklClTodayOnly' property.
     *
     * @param wklClTodayOnly
     *            the Dicom entity 'wklClTodayOnly' property
     */
    public void setWklClTodayOnly(boolean wklClTodayOnly) {
        this.wklClTodayOnly = wklClTodayOnly;
    }

    /**
     * Sets the Dicom entity 'wklClMaxNbAnswers' property.
     *
     * @param wklClMaxNbAnswers
     *            the Dicom entity 'wklClMaxNbAnswers' property
     */
    public void setWklClMaxNbAnswers(Integer wklClMaxNbAnswers) {
        this.wklClMaxNbAnswers = wklClMaxNbAnswers;
    }

    /**
     * Sets the Dicom entity 'wklClGroupByStudies' property.
     *
     * @param wklClGroupByStudies
     *            the Dicom entity 'wklClGroupByStudies' property
     */
    public void setWklClGroupByStudies(boolean wklClGroupByStudies) {
        this.wklClGroupByStudies = wklClGroupByStudies;
    }

    /**
     * Sets the Dicom entity 'wklClForceModalityInResult' property.
     *
     * @param wklClForceModalityInResult
     *            the Dicom entity 'wklClForceModalityInResult' property
     */
    public void setWklClForceModalityInResult(String wklClForceModalityInResult) {
        this.wklClForceModalityInResult = wklClForceModalityInResult;
    }

    /**
     * Sets the Dicom entity 'wklClUpperCase' property.
     *
     * @param wklClUpperCase
     *            the Dicom entity 'wklClUpperCase' property
     */
    public void setWklClUpperCase(boolean wklClUpperCase) {
        this.wklClUpperCase = wklClUpperCase;
    }

    /**
     * Sets the Dicom entity 'wklClFillRequestedProcId' property.
     *
     * @param wklClFillRequestedProcId
     *            the Dicom entity 'wklClFillRequestedProcId' property
     */
    public void setWklClFillRequestedProcId(boolean wklClFillRequestedProcId) {
        this.wklClFillRequestedProcId = wklClFillRequestedProcId;
    }

    /**
     * Sets the Dicom entity 'wklClForceCodingSchemeDesignator' property.
     *
     * @param wklClForceCodingSchemeDesignator
     *            the Dicom entity 'wklClForceCodingSchemeDesignator' property
     */
    public void setWklClForceCodingSchemeDesignator(String wklClForceCodingSchemeDesignator) {
        this.wklClForceCodingSchemeDesignator = wklClForceCodingSchemeDesignator;
    }

    /**
     * Sets the Dicom entity 'wklClRemoveProtocolCode' property.
     *
     * @param wklClRemoveProtocolCode
     *            the Dicom entity 'wklClRemoveProtocolCode' property
     */
    public void setWklClRemoveProtocolCode(boolean wklClRemoveProtocolCode) {
        this.wklClRemoveProtocolCode = wklClRemoveProtocolCode;
    }

    /**
     * Sets the Dicom entity 'storeClPreferredTransferSyntax' property.
     *
     * @param storeClPreferredTransferSyntax
     *            the Dicom entity 'storeClPreferredTransferSyntax' property
     */
    public void setStoreClPreferredTransferSyntax(String storeClPreferredTransferSyntax) {
        this.storeClPreferredTransferSyntax = storeClPreferredTransferSyntax;
    }

    /**
     * Null when unset; toString then omits it.
     */
    public Integer getMaxNbQueryAnswers() {
        return maxNbQueryAnswers;
    }

    public void setMaxNbQueryAnswers(Integer maxNbQueryAnswers) {
        this.maxNbQueryAnswers = maxNbQueryAnswers;
    }

    public boolean isQrClStrictDicomValidation() {
        return qrClStrictDicomValidation;
    }

    public void setQrClStrictDicomValidation(boolean qrClStrictDicomValidation) {
        this.qrClStrictDicomValidation = qrClStrictDicomValidation;
    }

    public boolean isTlsEnabled() {
        return tlsEnabled;
    }

    public void setTlsEnabled(boolean tlsEnabled) {
        this.tlsEnabled = tlsEnabled;
    }

    public List<String> getTlsProtocols() {
        return tlsProtocols;
    }

    public void setTlsProtocols(List<String> tlsProtocols) {
        this.tlsProtocols = tlsProtocols;
    }

    public List<String> getTlsCipherSuites() {
        return tlsCipherSuites;
    }

    public void setTlsCipherSuites(List<String> tlsCipherSuites) {
        this.tlsCipherSuites = tlsCipherSuites;
    }

    public String getTlsKeyStoreType() {
    	return tlsKeyStoreType;
	}

    public void setTlsKeyStoreType( String tlsKeyStoreType) {
    	this.tlsKeyStoreType = tlsKeyStoreType;
	}
    
    public String getTlsKeyStoreUrl() {
        return tlsKeyStoreUrl;
    }
    
    public void setTlsKeyStoreUrl( String tlsKeyStoreUrl) {
        this.tlsKeyStoreUrl = tlsKeyStoreUrl;
    }

    public String getTlsKeyStorePassword() {
        return tlsKeyStorePassword;
    }

    public void setTlsKeyStorePassword(String tlsKeyStorePassword) {
        this.tlsKeyStorePassword = tlsKeyStorePassword;
    }

    public String getTlsKeyPassword() {
        return tlsKeyPassword;
    }

    public void setTlsKeyPassword(String tlsKeyPassword) {
        this.tlsKeyPassword = tlsKeyPassword;
    }

    /**
     * Overrides the INFO default; null is stored as given and toString then prints logLevel =
     * null.
     */
    public void setLogLevel(Level logLevel) {
        this.logLevel = logLevel;
    }

    public String getQrSearchRestriction() {
        return qrSearchRestriction;
    }

    public void setQrSearchRestriction(String searchRestriction) {
        this.qrSearchRestriction = searchRestriction;
    }

    /**
     * Kept by reference; addRejectedSopClass adds to this same list, so it must be modifiable.
     */
    public void setRejectedStorageSopClassList(List<String> rejectedStorageSopClassList) {
        this.rejectedStorageSopClassList = rejectedStorageSopClassList;
    }

    public List<String> getRejectedStorageSopClassList() {
        return rejectedStorageSopClassList;
    }

    /**
     * Returns a copy of this Dicom entity.
     *
     * @return a copy of this Dicom entity.
     * @throws InternalError
     *             if the clone can not be achieved
     */
    @Override
    public DicomEntity clone() {
        // Shallow copy: all List fields are shared with the original, so adding a capability or
        // rejected SOP class to a non-null list on the copy also changes the original.
        try {
            return (DicomEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            // Not reached while the class implements Cloneable, because Object.clone only throws
            // for classes that do not.
            throw new InternalError("Unable to clone the entity");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        // Exact class comparison rather than instanceof: an instance of any subclass, such as a
        // runtime proxy, is never equal to a plain DicomEntity.
        if (obj == null || (getClass() != obj.getClass())) {
            return false;
        }

        final DicomEntity dicomEntity = (DicomEntity) obj;
        // Only the id counts; two instances with the same id but different settings are equal.
        return this.id != null && this.id.equals(dicomEntity.id);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // Derived from id alone to stay consistent with equals.
        return this.id == null ? 0 : this.id.hashCode();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Example: a disabled TEMPLATE entity with id 5 starts "DICOM ENTITY DISABLED TEMPLATE:
        // id=5, ...". The type is shown only when it is not NORMAL, so a null type prints as "
        // null". Many optional fields are skipped when null, and no TLS setting is printed.
        return "DICOM ENTITY" + (isEnabled() ? "" : " DISABLED")
                + (DicomEntityType.NORMAL != type ? " " + type : "")
                + ": id=" + id
                + ", mod=" + modality
                + ", brand=" + (brand != null ? "'" + brand + "'" : "null")
                + ", descr=" + (description != null ? "'" + description + "'" : "null")
                + ", ip=" + ip
                + (roomStore != null ? ", StoreCl_room='" + roomStore + "'" : "")
                + ", site=" + (site != null ? "'" + site + "'" : "null")
                + ", port=" + portDefault
                + (portStoreServer != null ? ", StoreSv_port=" + portStoreServer : "")
                + (portQrServer != null ? ", QrSv_port=" + portQrServer : "")
                + (portStorageCommitment != null ? ", StCom_port=" + portStorageCommitment : "")
                + ", aetitles=" + aeTitles
                + (maxNbQueryAnswers != null ? ", QrCl_maxNbAnswers = " + maxNbQueryAnswers : "")
                + ", QrCl_StrictDicomValidation = " + qrClStrictDicomValidation
                + ", capabilities=" + capabilities
                + ", logLevel = " + logLevel
                + (qrSearchRestriction != null ? ", QrCl_searchRestriction = [" + qrSearchRestriction + "]" : "")
                + (wklClRooms != null ? ", WklCl_rooms =" + wklClRooms : "")
                + (wklClModalitiesFiltering != null ? ", WklClModalitiesFiltering=" + wklClModalitiesFiltering : "")
                + ", wklAetFiltering=" + wklClAetFiltering
                + ", wklClTodayOnly=" + wklClTodayOnly
                + ", wklClMaxNbAnswers=" + wklClMaxNbAnswers
                + ", wklClGroupByStudies=" + wklClGroupByStudies
                + (wklClForceModalityInResult != null ? ", wklClForceModalityInResult='" + wklClForceModalityInResult + "'" : "")
                + ", wklClUpperCase=" + wklClUpperCase
                + ", wklClFillRequestedProcId=" + wklClFillRequestedProcId
                + (wklClForceCodingSchemeDesignator != null ? ", wklClForceCodingSchemeDesignator='" + wklClForceCodingSchemeDesignator + "'" : "")
                + ", wklClRemoveProtocolCode=" + wklClRemoveProtocolCode
                + (rejectedStorageSopClassList != null ? ", rejectedStorageSopClassList='" + rejectedStorageSopClassList + "'" : "")
                + ", StClPreferredTransferSyntax='" + storeClPreferredTransferSyntax + "'";
    }
}
