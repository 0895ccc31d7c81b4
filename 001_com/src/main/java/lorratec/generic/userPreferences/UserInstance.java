/*
 * Holds one user account: login, group, status, roles, contact fields and last-login data. The
 * main constructor trims and validates the login, while the copy constructor and the setters do
 * not. Custom writeObject and readObject put the fields between a start tag and an end tag through
 * TMSerialiser, in one fixed order that both methods share. getPropertyValue and
 * getAvailablePropertyNames expose the same thirteen fields by name for the IStringProperties
 * interface.
 */
package lorratec.generic.userPreferences;

import java.io.EOFException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import lorratec.db.TMSerialiser;
import lorratec.util.Condition;
import lorratec.util.VectorUtilities;
import lorratec.util.properties.CalendarPropertiesAdapter;
import lorratec.util.properties.IStringProperties;
import lorratec.util.properties.PropertiesException;
import lorratec.util.properties.VectorPropertiesAdapter;

/**
 * The domain object corresponding to a user definition
 */
@SuppressWarnings("unchecked")

public class UserInstance implements Serializable, IStringProperties {
    private static final long serialVersionUID = 123456;

    /**
     * Thrown by validateLogin; the message embeds the rejected login, so a null login shows up as
     * "null".
     */
    public static class InvalidUserLogin extends Exception {

        private static final long serialVersionUID = -5699988821772873107L;

        public InvalidUserLogin(String login,String message) {
            super("Invalid user login : "+login+". "+message);
        }
    }

    /**
     * Fully qualified class name; prefixed with "s" and "e" it forms the start and end tags that
     * delimit this object in the stream.
     */
    private final static String serialTagName = UserInstance.class.getName();

    private String login;
    private String groupName;
    private String groupLogin;
    private String id;
    private UserInstanceStatus status;

    /**
     * Statuses are written to the stream by constant name and read back with valueOf, so renaming
     * a constant makes previously written data fail to load.
     */
    public enum UserInstanceStatus {
        Created, Started, Active, Inactive, Deleted
    }

    /**
     * Started here makes arePreferencesUploaded return false for the "home" site; stored by name
     * like UserInstanceStatus.
     */
    public enum TMHomeUserStatus {
        NotAllowed, Started, Active
    }

    private List<UserRole> roles = new ArrayList<UserRole>();
    /**
     * mail and comment start as "" and their setters turn null into "", so only readObject or the
     * copy constructor can bring in a null value.
     */
    private String mail = ""; //$NON-NLS-1$
    private String name = ""; //$NON-NLS-1$
    private String comment = ""; //$NON-NLS-1$
    private String lastLoginAddress;
    private Date lastLoginDate;
    private TMHomeUserStatus tmHomeStatus;
    private boolean hasPrivateKey;
    private boolean isLdap;

    /**
     * Trims before validating, so " bob " is stored as "bob" while "bo b" throws InvalidUserLogin;
     * roles, mail, name and comment keep their defaults and groupName stays null.
     */
    public UserInstance(String id, String groupLogin, String login, UserInstanceStatus status, TMHomeUserStatus tmHomeStatus, boolean hasPrivateKey) throws InvalidUserLogin {
        login=login.trim();
        validateLogin(login);
        this.id = id;
        this.groupLogin = groupLogin;
        this.login = login;
        this.status = status;
        this.tmHomeStatus = tmHomeStatus;
        this.hasPrivateKey = hasPrivateKey;
    }

    /**
     * Copies every field, but roles is assigned the same list object, so adding or removing roles
     * on either instance changes both; a null argument leaves the defaults, an empty role list and
     * "" strings.
     */
    public UserInstance(UserInstance userInstance) {
        if(userInstance != null) {
            login = userInstance.login;
            groupName = userInstance.groupName;
            groupLogin = userInstance.groupLogin;
            id = userInstance.id;
            status = userInstance.status;
            roles = userInstance.roles;
            mail = userInstance.mail;
            name = userInstance.name;
            comment = userInstance.comment;
            lastLoginAddress = userInstance.lastLoginAddress;
            lastLoginDate = userInstance.lastLoginDate;
            tmHomeStatus = userInstance.tmHomeStatus;
            hasPrivateKey = userInstance.hasPrivateKey;
            isLdap = userInstance.isLdap;
        }
    }

    /**
     * Rejects null, empty, and any login containing a space, tab or newline; other characters,
     * such as a carriage return, are not checked.
     */
    public static void validateLogin(String login) throws InvalidUserLogin {
        if(login == null) {
            throw new InvalidUserLogin(login,"login is null");
        }
        if(login.isEmpty()) {
            throw new InvalidUserLogin(login,"login is empty");
        }
        if(login.contains(" ")) {
            throw new InvalidUserLogin(login,"invalid charachter");
        }
        if(login.contains("\t")) {
            throw new InvalidUserLogin(login,"invalid charachter");
        }
        if(login.contains("\n")) {
            throw new InvalidUserLogin(login,"invalid charachter");
        }
    }

    public String getLogin() {
        return login;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * True unless the account is still Started, or the site is "home" and the home status is
     * Started; an Active user with home status Started gives true for "office" but false for
     * "home". site must be non-null because equals is called on it.
     */
    public boolean arePreferencesUploaded(String site) {
        return status != UserInstanceStatus.Started && (!site.equals("home") || tmHomeStatus != TMHomeUserStatus.Started);
    }

    public UserInstanceStatus getStatus() {
        return status;
    }

    public void setStatus(UserInstanceStatus status) {
        this.status = status;
    }

    public List<UserRole> getRoles() {
        return roles;
    }

    public void setRoles(List<UserRole> roles) {
        this.roles = roles;
    }

    /**
     * Adds each role not already present, judged by contains and so by UserRole.equals, which
     * means a role repeated in the argument is added once; a null or empty argument only ensures
     * the list exists.
     */
    public void addRoles(List<UserRole> roles) {
        if(this.roles==null) {
            this.roles = new ArrayList<UserRole>();
        }
        if (roles==null || roles.isEmpty()){
            return;
        }
        for (UserRole role:roles){
            if (!this.roles.contains(role)){
                this.roles.add(role);
            }
        }
    }

    /**
     * Uses the iterator's remove so entries can be dropped during the loop without a
     * ConcurrentModificationException; only roles marked as manually added survive.
     */
    public void removeNonManuallyAddedRoles() {
        if(roles==null || roles.isEmpty()) {
            return;
        }
        Iterator<UserRole> iterator = roles.iterator();
        while(iterator.hasNext()) {
            UserRole userRole = iterator.next();
            if(!userRole.isManuallyAdded()){
                iterator.remove();
            }
        }
    }

    /**
     * The write order here must match readObject exactly, since fields are read back by position;
     * the two enums are written as their names.
     */
    private void writeObject(ObjectOutputStream oos) throws Exception {
        oos.writeObject(new TMSerialiser.TAG("s" + serialTagName));
        // now the fields one by one
        oos.writeObject(id);
        oos.writeObject(login);
        oos.writeObject(groupName);
        oos.writeObject(groupLogin);
        oos.writeObject(status.toString());
        oos.writeObject(roles);
        oos.writeObject(name);
        oos.writeObject(mail);
        oos.writeObject(comment);
        oos.writeObject(lastLoginDate);
        oos.writeObject(lastLoginAddress);
        oos.writeObject(tmHomeStatus.toString());
        oos.writeObject(hasPrivateKey);
        oos.writeObject(isLdap);
        // serialize object end tag
        oos.writeObject(new TMSerialiser.TAG("e" + serialTagName));
    }

    /**
     * Seeks to the start tag, reads each field in writeObject's order, then skips to the end tag.
     * Running out of data is reported as a ClassNotFoundException naming the tag, and an
     * EndTAGException ends reading quietly, leaving the fields not yet read unset.
     */
    private void readObject(ObjectInputStream ois) throws Exception {
        try {
            TMSerialiser.seek(ois, "s" + serialTagName);
            String serialTag = "e" + serialTagName;
            id = (String) TMSerialiser.getNextObject(ois, serialTag);
            login = (String) TMSerialiser.getNextObject(ois, serialTag);
            groupName = (String) TMSerialiser.getNextObject(ois, serialTag);
            groupLogin = (String) TMSerialiser.getNextObject(ois, serialTag);
            status = UserInstanceStatus.valueOf((String) TMSerialiser.getNextObject(ois, serialTag));
            roles = (List)TMSerialiser.getNextObject(ois, serialTag);
            name = (String)TMSerialiser.getNextObject(ois, serialTag);
            mail = (String)TMSerialiser.getNextObject(ois, serialTag);
            comment = (String)TMSerialiser.getNextObject(ois, serialTag);
            lastLoginDate = (Date)TMSerialiser.getNextObject(ois, serialTag);
            lastLoginAddress = (String)TMSerialiser.getNextObject(ois, serialTag);
            tmHomeStatus = TMHomeUserStatus.valueOf((String)TMSerialiser.getNextObject(ois, serialTag));
            hasPrivateKey = (Boolean)TMSerialiser.getNextObject(ois, serialTag);
            isLdap = (Boolean)TMSerialiser.getNextObject(ois, serialTag);
            TMSerialiser.seek(ois, serialTag);
        } catch (EOFException | OptionalDataException eof) {
            throw new ClassNotFoundException("TAG [" + serialTagName + "] not found in input stream");
        } catch(TMSerialiser.EndTAGException e) {
        }
    }

    public String getMail() {
        return mail;
    }

    public String getName() {
        return name;
    }

    public String getComment() {
        return comment;
    }

    public String getLastLoginAddress() {
        return lastLoginAddress;
    }

    public Date getLastLoginDate() {
        return lastLoginDate;
    }

    /**
     * Unlike the constructor, stores the login without trimming or validation.
     */
    public void setLogin(String login) {
        this.login = login;
    }

    public void setMail(String mail) {
        this.mail = mail == null ? "" : mail; //$NON-NLS-1$
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setComment(String comment) {
        this.comment = comment == null ? "" : comment; //$NON-NLS-1$
    }

    public void setLastLoginAddress(String lastLoginAddress) {
        this.lastLoginAddress = lastLoginAddress;
    }

    public void setLastLoginDate(Date date) {
        this.lastLoginDate = date;
    }

    /**
     * Replaces any existing id with a random UUID string.
     */
    public void generateId() {
        this.id = UUID.randomUUID().toString();
    }

    /**
     * groupName, lastLoginAddress, lastLoginDate and isLdap are not compared; roles are compared
     * through VectorUtilities.setEqual rather than list equality.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserInstance)) return false;

        UserInstance that = (UserInstance) o;

        if (hasPrivateKey != that.hasPrivateKey) return false;
        if (comment != null ? !comment.equals(that.comment) : that.comment != null) return false;
        if (groupLogin != null ? !groupLogin.equals(that.groupLogin) : that.groupLogin != null) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (login != null ? !login.equals(that.login) : that.login != null) return false;
        if (mail != null ? !mail.equals(that.mail) : that.mail != null) return false;
        if (!VectorUtilities.setEqual(roles, that.roles)) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (status != that.status) return false;
        if (tmHomeStatus != that.tmHomeStatus) return false;

        return true;
    }

    /**
     * Hashes the same fields equals compares, and hashes roles through a HashSet, so reordering
     * the roles or repeating one leaves the value unchanged.
     */
    @Override
    public int hashCode() {
        int result = login != null ? login.hashCode() : 0;
        result = 31 * result + (groupLogin != null ? groupLogin.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (mail != null ? mail.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (comment != null ? comment.hashCode() : 0);
        result = 31 * result + (tmHomeStatus != null ? tmHomeStatus.hashCode() : 0);
        result = 31 * result + new HashSet<UserRole>(roles).hashCode();
        result = 31 * result + (hasPrivateKey ? 1 : 0);
        return result;
    }

    public TMHomeUserStatus getTmHomeStatus() {
        return tmHomeStatus;
    }

    public void setTmHomeStatus(TMHomeUserStatus tmHomeStatus) {
        this.tmHomeStatus = tmHomeStatus;
    }

    public boolean hasPrivateKey() {
        return hasPrivateKey;
    }

    public void setHasPrivateKey(boolean hasPrivateKey) {
        this.hasPrivateKey = hasPrivateKey;
    }

    /**
     * Delegates to VectorUtilities.atLeastOne with a condition comparing each role's id to roleId.
     */
    public boolean hasRoleId(final String roleId) {
        return VectorUtilities.atLeastOne(roles, new Condition<UserRole>() {
            @Override
            public boolean test(UserRole object) {
                return object.getId().equals(roleId);
            }
        });
    }

    public String getGroupLogin() {
        return groupLogin;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Depends only on groupLogin being set; setGroupLogin(null) turns it off.
     */
    public boolean isLoginWithTmrAllowed() {
        return getGroupLogin()!=null;
    }

    public void setGroupLogin(String tmAddress) {
        this.groupLogin = tmAddress;
    }

    @Override
    public String getCategory() {
        return "UserInstance";
    }

    /**
     * Only "login" is matched case-sensitively and every other key ignores case, so "ID" works but
     * "LOGIN" throws PropertiesException; lastLoginDate and roles are wrapped in adapters instead
     * of being returned raw.
     */
    @Override
    public Object getPropertyValue(String property) throws PropertiesException {
        if("login".equals(property)) {
            return getLogin();
        }else if("id".equalsIgnoreCase(property)) {
            return getId();
        } else if("comment".equalsIgnoreCase(property)) {
            return getComment();
        } else if("mail".equalsIgnoreCase(property)) {
            return getMail();
        } else if("name".equalsIgnoreCase(property)) {
            return getName();
        } else if("status".equalsIgnoreCase(property)) {
            return getStatus();
        } else if("tmHomeStatus".equalsIgnoreCase(property)) {
            return getTmHomeStatus();
        } else if("groupLogin".equalsIgnoreCase(property)) {
            return getGroupLogin();
        } else if("groupName".equalsIgnoreCase(property)) {
            return getGroupName();
        } else if("hasPrivateKey".equalsIgnoreCase(property)) {
            return hasPrivateKey();
        } else if("lastLoginAddress".equalsIgnoreCase(property)) {
            return getLastLoginAddress();
        } else if("lastLoginDate".equalsIgnoreCase(property)) {
            return new CalendarPropertiesAdapter(getLastLoginDate());
        } else if("roles".equalsIgnoreCase(property)) {
            return new VectorPropertiesAdapter<>(getRoles());
        } else {
            throw new PropertiesException(this,property);
        }
    }

    /**
     * Must list exactly the keys getPropertyValue accepts, so a new exposed field needs an entry
     * in both places.
     */
    @Override
    public List<String> getAvailablePropertyNames() {
        return Arrays.asList(new String[] {
                "login",
                "id",
                "comment",
                "mail",
                "name",
                "status",
                "tmHomeStatus",
                "groupLogin",
                "groupName",
                "hasPrivateKey",
                "lastLoginAddress",
                "lastLoginDate",
                "roles",
        });
    }

    public boolean isLdap() {
        return isLdap;
    }

    public void setLdap(boolean isLdap) {
        this.isLdap=isLdap;
    }

}
