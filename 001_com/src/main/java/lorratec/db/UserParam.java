package lorratec.db;

import java.io.EOFException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.util.Date;

/**
 * informations sur un utilisateur de tms
 */
public class UserParam implements Serializable {
    private final static long serialVersionUID = 123456L;
    /**
     * Derived from the class name, so renaming or moving the class changes the tag and makes
     * streams written earlier unreadable.
     */
    private final static String serialTagName = UserParam.class.getName();

    public static final String VIEW_ALL_DOCS_USER_NAME = "VIEW_ALL_DOCS";

    private int mUserI = 0;

    private String mName = null;

    private String mTmAddress = null;

    private String mReferenceTms = null;

    private byte[] mPublicKey = null;

    private byte mSkillLevelAdmin = 0;

    private byte[] mPreferences = null;

    private Date mLastDocDate = null;

    private String mLanguage = null;

    public UserParam() {
    }

    /**
     * Constructeur avec paramètres.
     * 
     * @param userI Id de l'utilisateur.
     * @param name Nom complet de l'utilisateur.
     * @param tmAddress Adresse complète de l'utilisateur.
     * @param referenceTms Tel que
     * @param publicKey Tel que.
     * @param skillLevelAdmin Tel que.
     * @param preferences Préférences en binaire.
     * @param language Langue.
     */

    public UserParam(int userI, String name, String tmAddress, String referenceTms, byte[] publicKey, byte skillLevelAdmin,
            byte[] preferences, String language) {
        mUserI = userI;
        mName = name;
        mTmAddress = tmAddress;

        mReferenceTms = referenceTms;
        // The publicKey and preferences arrays are stored by reference, so the caller's later
        // changes show through.
        mPublicKey = publicKey;
        mSkillLevelAdmin = skillLevelAdmin;
        mPreferences = preferences;
        mLastDocDate = null;
        mLanguage = language;
    }

    /**
     * Constructeur simplifié (sans définition des préférences).
     * 
     * @param id Id de l'utilisateur.
     * @param name Nom complet de l'utilisateur.
     * @param login Login de l'utilisateur.
     */

    public UserParam(int id, String name, String login) {
        // The login is stored as tmAddress; every other field stays null or 0.
        this(id, name, login, (String) null, (byte[]) null, (byte) 0, null, null);
    }

    public int getUserI() {
        return mUserI;
    }

    public void setUserI(int userI) {
        mUserI = userI;
    }

    public Date getLastDocDate() {
        return mLastDocDate;
    }

    public void setLastDocDate(Date lastDocDate) {
        mLastDocDate = lastDocDate;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public void setLanguage(String language) {
        mLanguage = language;
    }

    public String getTmAddress() {
        return mTmAddress;
    }

    public void setTmAddress(String tmAddress) {
        mTmAddress = tmAddress;
    }

    public String getReferenceTms() {
        return mReferenceTms;
    }

    public void setReferenceTms(String referenceTms) {
        mReferenceTms = referenceTms;
    }

    public byte[] getPublicKey() {
        return mPublicKey;
    }

    public void setPublicKey(byte[] publicKey) {
        mPublicKey = publicKey;
    }

    public byte getSkillLevelAdmin() {
        return mSkillLevelAdmin;
    }

    public void setSkillLevelAdmin(byte skillLevelAdmin) {
        mSkillLevelAdmin = skillLevelAdmin;
    }

    /**
     * Renvoie les préférences.
     * 
     * @return Les préférences.
     */

    public byte[] getPreferences() {
        return mPreferences;
    }

    public void setPreferences(byte[] preferences) {
        mPreferences = preferences;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Preferences and language are left out, and the key appears only as its length.
        return new StringBuilder("User name = [").append(getName()).append("]")
                .append(", tmAddress = [").append(getTmAddress()).append("]").append(", reference TMS = [")
                .append(getReferenceTms()).append(", skill level Admin = ").append(getSkillLevelAdmin())
                .append((getPublicKey() == null) ? (", no public key") : (", public key length = " + getPublicKey().length))
                .toString();
    }

    private void writeObject(ObjectOutputStream oos) throws Exception {
        oos.writeObject(new TMSerialiser.TAG("s" + serialTagName));
        // Primitives are written boxed as Integer and Byte, and readObject casts them back; a
        // field type change must be made on both sides.
        oos.writeObject(mUserI); // int
        oos.writeObject(mName);
        oos.writeObject(mTmAddress);
        oos.writeObject(mReferenceTms);
        oos.writeObject(mPublicKey);
        // deux octets nuls à la place de champs non utilisés
        oos.writeObject((byte) 0);
        oos.writeObject((byte) 0);
        oos.writeObject(mSkillLevelAdmin); // byte pour avoir le niveau de "skill" de l'admin LORRATEC
        oos.writeObject(mPreferences);
        // Written even though no constructor sets it; it stays null unless setLastDocDate was
        // called.
        oos.writeObject(mLastDocDate);
        oos.writeObject(mLanguage);
        oos.writeObject(new TMSerialiser.TAG("e" + serialTagName));
    }

    private void readObject(ObjectInputStream ois) throws Exception {
        String serialTag;
        try {
            // search for the tag with exception catching...
            TMSerialiser.seek(ois, "s" + serialTagName);
            serialTag = "e" + serialTagName;
            // If the end tag is met early, this and every later field keep 0 or null.
            mUserI = (Integer) TMSerialiser.getNextObject(ois, serialTag);
            mName = (String) TMSerialiser.getNextObject(ois, serialTag);
            mTmAddress = (String) TMSerialiser.getNextObject(ois, serialTag);
            mReferenceTms = (String) TMSerialiser.getNextObject(ois, serialTag);
            mPublicKey = (byte[]) TMSerialiser.getNextObject(ois, serialTag);
            // deux champs non utilisés, ignorés
            TMSerialiser.getNextObject(ois, serialTag);
            TMSerialiser.getNextObject(ois, serialTag);
            mSkillLevelAdmin = (Byte) TMSerialiser.getNextObject(ois, serialTag); // byte pour avoir le niveau de "skill" de
            // l'admin LORRATEC
            mPreferences = (byte[]) TMSerialiser.getNextObject(ois, serialTag);
            mLastDocDate = (Date) TMSerialiser.getNextObject(ois, serialTag);
            mLanguage = (String) TMSerialiser.getNextObject(ois, serialTag);
            // Skips any extra trailing objects up to the end tag.
            TMSerialiser.seek(ois, serialTag);
        } catch (EOFException | OptionalDataException eof) {
            throw new ClassNotFoundException("TAG [" + serialTagName + "] not found in input stream");
        } catch (TMSerialiser.EndTAGException e) {
            // Yes we have found our end tag, all the data are read ...
        }

    }

    /**
     * Renvoie l'ID de l'utilisateur.
     * <P>
     * L'ID d'un utilisateur est le début de son adresse de connexion complète.
     * <P>
     * 
     * @return L'identifiant de l'utilisateur.
     */

    public String getId() {
        // Requires a non-null tmAddress. Example: "user@siteA" gives "user"; a value without "@"
        // is returned whole.
        String loginName = getTmAddress();

        int index = loginName.indexOf("@");
        if (index == -1) {
            return loginName;
        }
        return loginName.substring(0, index);
    }

    /**
     * Renvoie si besoin le nom du site, si login = xxx@site, alors site, sinon null <br>
     * return String
     */
    public static String getServerNameOfLogin(String loginName) {
        // Splits at the first "@": "a@b@c" gives "b@c" and "a@" gives an empty string.
        if (loginName == null) {
            return null;
        }
        int index = loginName.indexOf("@");
        if (index < 0) {
            return null;
        }
        return loginName.substring(index + 1);
    }

    /**
     * Renvoie le nom de l'utilisateur associé à loginName (nom@site). Si le login n'est pas sous le forme
     * "xxx@site", c'est directement le login qui est renvoyé.
     * 
     * @return String
     */
    public static String getUserNameOfLogin(String loginName) {
        // A null login throws, unlike getServerNameOfLogin.
        int index = loginName.indexOf("@");
        if (index == -1) {
            return loginName;
        }
        return loginName.substring(0, index);
    }

    /**
     * Examples with local site "SITE": " user " gives "user@SITE"; "user@site" gives "user@SITE",
     * matched ignoring case and rewritten with the local spelling; "user@other " is only trimmed.
     * A null login gives null.
     */
    public static String normalizeUserLoginName(String loginName, String nameOfLocalSite) {
        if (loginName == null) {
            return null;
        }
        String serv = getServerNameOfLogin(loginName);
        if (serv == null) {
            loginName = loginName.trim() + "@" + nameOfLocalSite;
        } else if (serv.equalsIgnoreCase(nameOfLocalSite) && !serv.equals(nameOfLocalSite)) {
            loginName = getUserNameOfLogin(loginName).trim() + "@" + nameOfLocalSite;
        } else {
            loginName = loginName.trim();
        }
        return loginName;
    }
}
