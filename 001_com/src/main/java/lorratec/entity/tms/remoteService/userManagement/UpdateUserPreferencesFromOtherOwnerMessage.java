/*
 * Names a source owner and a target owner, each given as an owner kind plus an id, and carries the
 * updated properties and presets as two collections. The constructor sets only the four owner
 * fields, so both collections stay null until their setters fill them. writeData and readData move
 * all six fields in one fixed order: target owner, target id, source owner, source id, properties,
 * presets. That order differs from both the field declarations and the constructor's arguments.
 */
package lorratec.entity.tms.remoteService.userManagement;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;

import lorratec.db.TMSerialiser;
import lorratec.generic.userPreferences.PresetData;
import lorratec.generic.userPreferences.UserProperty;

/**
 * Asks the TMS server to update the preferences of an owner
 * from those of another owner.
 */
public class UpdateUserPreferencesFromOtherOwnerMessage extends AbstractRemoteServiceMessage
{

    private static final long            serialVersionUID = 123456L;
    private UserProperty.UserPropertyOwner fromOwner;
    private String                       toOwnerId;
    private UserProperty.UserPropertyOwner toOwner;
    private String                       fromOwnerId;
    private Collection<UserProperty>    updatedProperties;
    private Collection<PresetData>       updatedPresets;

    /**
     * Arguments come source first and then target, the reverse of the serialized order, so callers
     * must not mix up the two pairs.
     */
    public UpdateUserPreferencesFromOtherOwnerMessage(UserProperty.UserPropertyOwner fromOwner, String fromOwnerId,
            UserProperty.UserPropertyOwner toOwner, String toOwnerId)
    {
        this.fromOwner = fromOwner;
        this.fromOwnerId = fromOwnerId;
        this.toOwner = toOwner;
        this.toOwnerId = toOwnerId;
    }

    /**
     * Leaves every field null until readData fills them.
     */
    private UpdateUserPreferencesFromOtherOwnerMessage()
    {
    }

    private void writeObject(ObjectOutputStream oos) throws Exception
    {
        super.writeObjectHelper(oos);
    }

    private void readObject(ObjectInputStream ois) throws Exception
    {
        super.readObjectHelper(ois);
    }

    protected void readData(ObjectInputStream ois, String serialTag) throws TMSerialiser.EndTAGException, Exception
    {
        // Reads the target fields before the source fields, matching writeData. Reordering only
        // one side would swap source and target or fail a cast.
        toOwner = (UserProperty.UserPropertyOwner) TMSerialiser.getNextObject(ois, serialTag);
        toOwnerId = (String) TMSerialiser.getNextObject(ois, serialTag);
        fromOwner = (UserProperty.UserPropertyOwner) TMSerialiser.getNextObject(ois, serialTag);
        fromOwnerId = (String) TMSerialiser.getNextObject(ois, serialTag);
        updatedProperties = (Collection<UserProperty>) TMSerialiser.getNextObject(ois, serialTag);
        updatedPresets = (Collection<PresetData>) TMSerialiser.getNextObject(ois, serialTag);
    }

    protected void writeData(ObjectOutputStream oos) throws IOException
    {
        oos.writeObject(toOwner);
        oos.writeObject(toOwnerId);
        oos.writeObject(fromOwner);
        oos.writeObject(fromOwnerId);
        // Either collection may still be null here and is then written as null, so readers of the
        // getters must allow for null.
        oos.writeObject(updatedProperties);
        oos.writeObject(updatedPresets);
    }

    public UserProperty.UserPropertyOwner getFromOwner()
    {
        return fromOwner;
    }

    public UserProperty.UserPropertyOwner getToOwner()
    {
        return toOwner;
    }

    public String getToOwnerId()
    {
        return toOwnerId;
    }

    public String getFromOwnerId()
    {
        return fromOwnerId;
    }

    /**
     * The collection is stored without a copy, so later changes to it before writing are sent.
     */
    public void setUpdatedProperties(Collection<UserProperty> updatedProperties)
    {
        this.updatedProperties = updatedProperties;
    }

    public Collection<UserProperty> getUpdatedProperties()
    {
        return this.updatedProperties;
    }

    public Collection<PresetData> getUpdatedPresets()
    {
        return this.updatedPresets;
    }

    public void setUpdatedPresets(Collection<PresetData> updatedpresets)
    {
        this.updatedPresets = updatedpresets;
    }
}
