package com.lorratec.core;

import com.lorratec.log.factory.LoggerFactory;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;

/**
 * This enum exposes the different possible entity types
 */
public enum EntityType {
    /**
     * Ids need not follow declaration order. fromId and fromName scan values() and return the
     * first match, so ids, and names ignoring case, must stay unique.
     */
    OLD_PROFILE(-1, "", "", "", true),
    TMS(0, "TM-Server", "TMS", "S",true),
    TMAA(3, "TM-Acquisition", "TMAA", "A",true),
    TMAAC(4, "TM-Acquisition Controller", "TMAAC", "AC",true),
    ADMIN(5, "TM-Admin", "ADMIN", "adm", true),
    TMD(6, "TM-Dicomizer", "TMD", "D",true),
    TMRHE(7, "TM-Reception High End", "TMRHE", "R",true),
    TMP(9, "TM-Publisher", "TMP", "P",true),
    TMPC(10, "TM-Publisher Controller", "TMPC", "PC",true),
    TMP_TOOL(11, "TM-Publisher Tool", "TMPTOOL", "PT",true),
    TMRL(12, "TM-Reception Light", "TMRL", "rl", true),
    TMWKL(15, "TM-Worklist Server", "TMWKL", "w", true),
    DCMTK_MGR(16, "DCMTK Manager", "dcmtkManager", "dcmtk", true),
    BACKUPER(17, "TM-Backuper", "BACKUPER", "b", true),
    TMAO(20, "TM-Always On", "TMAO", "AO", false),
    TMRGP(21, "TM-Reception GP", "TMRGP", "rgp", false),
    WEB_ADMIN(22, "Web Admin", "WEBADMIN", "webadmin", false),
    TMRHE_MAMMO(23, "TM-Reception High End Mammo", "TMRHE-Mammo", "RM",true),
    TM_HOME(24, "TM-Reception Home", "TM-Home", "H",true),
    TMP_WEB(25, "TM-Publisher Web", "TMPWEB", "tmpweb", false),

    CAPTURE(100, "TM-Capture", "CAPTURE", "c", true),
    ZFP(101, "Zero foot Print server", "ZFP", "z", true),
    HL7_GATE(102, "HL7 Gate", "HL7GATE", "hl7gate", false),
    PATIENT_MGR(103, "Patient Manager", "PATIENT", "pamgr", false),
    WORKLIST_MGR(104, "Worklist Manager", "WORKLIST", "wkmgr", false),
    WATCHDOG(105, "Watchdog", "WATCHDOG", "wdg", false),
    DICOM_GATE(106, "Dicom Gate", "DICOMGATE", "dgate", false),
    REGISTRY(107, "Registry", "REGISTRY", "reg", false),
    REPOSITORY(108, "Repository", "REPOSITORY", "repo", false),
    SITE_MANAGER(109, "Site Manager", "SITEMANAGER", "sitemgr", false),
    CONFIG(110, "Configuration", "CONFIG", "config", false),
    AUDIT(111, "Audit", "AUDIT", "audit", false),
    USER(112, "User", "USER", "user", false),
    UPLOADER(113, "TM-Uploader", "UPLOADER", "upd", true),
    LOGGING(114, "Centralized logging", "LOGGING", "log", false),
    MIRTH(115, "Mirth", "mirth", "M", false),

    DICOM_QR(14, "Third party PACS transfer utility", "dicomQR", "qr", false),

    LEGACY_TMA(1, "Legacy-TMA", "TMA", "xa", false),
    LEGACY_TMR(2, "legacy-tmr", "tmr", "xr", false),
    LEGACY_TMAS(8, "Legacy-TMAS", "TMAS", "xas", false),
    LEGACY_DICOM_STORE_SCP(13, "Legacy-dicomStoreScp", "dicomStoreScp", "xds", false),

    UNKNOWN(999, "Unknown Entity type", "UNKNOWN", "X", false);

   /**
    * Enum static fields are initialised after all constants are built, so the constructor must not
    * use LOGGER.
    */
   private static final Logger LOGGER = LoggerFactory.getInstance().getDefaultLogger();

    private EntityTypeDTO infos;

    /**
     * Names are lowercased once here, so getName always returns lowercase; e.g. "TMRHE-Mammo"
     * becomes "tmrhe-mammo". Short names keep their case.
     */
    EntityType(int id, String description, String name, String shortName, boolean needProfile) {
        this.infos = new EntityTypeDTO(id, description, name != null ? name.toLowerCase() : name, shortName, needProfile);
    }

    /**
     * Method to get the id associated to the entity
     * @return the id associated to the entity
     */
    public int getId(){return infos.getId();}

    /**
     * Method to get the type name associated to the entity type (lower case)
     * @return the type name associated to the entity type
     */
    public String getName(){return infos.getName();}

    /**
     * Method to get description associated to the entity type
     * @return the description associated to the entity type
     */
    public String getDescription() {
        return infos.getDescription();
    }

    /**
     * Method to get the short name associated to the entity type
     * @return the short name  associated to the entity type
     */
    public String getShortName() {
        return infos.getShortName();
    }

    /**
     * Method to get the boolean value which allow to know if the entity type
     * needs a profile or not
     * @return boolean value which tells if the entity type needs a profile or not
     */
    public boolean isNeedProfile() {
        return infos.isNeedProfile();
    }

    /**
     * Method to get the Entity type transfer object
     *
     * @return A copy of the transfer object associated to this entity type
     */
    public EntityTypeDTO getEntityTypeDTO() {
        // Each call returns a new instance, so callers never hold the DTO owned by the constant.
        return (EntityTypeDTO) infos.clone();
    }

    /**
     * Static method to get the instance of the EntityType based on it id
     * @param id The id of the EntityType that we want
     * @return The instance having the asked id
     */
    public static EntityType fromId(int id) {
       // Unlike fromName, an unknown id throws instead of returning UNKNOWN.
       for (EntityType type : values()){
          if(type.getId() == id) {
             return type;
          }
       }
       throw new IllegalArgumentException("There is no entity type having the id " + id);
    }

    /**
     * Static method to get instance based on entity type name (case insensitive)
     * @param name Label of the instance we are looking for
     * @return Instance that has the given label, or UNKNOWN if there is none
     */
    public static EntityType fromName(String name)
    {
        // A null or unmatched name falls through to UNKNOWN after logging a warning that lists
        // every known name.
        if(name != null)
        {
            for (EntityType type : values())
            {
                if (type.getName().equalsIgnoreCase(name))
                {
                    return type;
                }
            }
        }
        String listOfTypes = "";
        for (EntityType type : values())
        {
            listOfTypes += "["+type.getName()+"]";
        }
        LOGGER.warn("There is no entity type having '"+ name +"' as name, using UNKNOWN one."+
                    "\nAllowed types are :" + listOfTypes);
       return UNKNOWN;
    }

    /**
     * Method to get the list of all available entity type
     * @return a list which contains all the entityType transfer object
     */
    public static List<EntityTypeDTO> getAllTypesDTO(){
        // In declaration order, including UNKNOWN and OLD_PROFILE; every element is a copy.
        return Arrays.stream(values()).map(EntityType::getEntityTypeDTO).collect(Collectors.toList());
    }

    @Override
    public String toString() {
        // This lowercase form is what EntityIdentity writes between separators, and fromName
        // matches it back ignoring case.
        return getName().toLowerCase();
    }
}
