/*
 * Asks for a set of user properties and presets to be promoted to a target owner, and carries the
 * promoted results back. The constructor fills the request side: properties, presets, owner type
 * and owner id. The answer collections promotedUserProperties and promotedPresetData are filled
 * through their setters. All six values go on the stream in a fixed order, request values first,
 * and readData must read them in that same order.
 */
package lorratec.entity.tms.remoteService.userManagement;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;

import lorratec.db.TMSerialiser;
import lorratec.generic.userPreferences.PresetData;
import lorratec.generic.userPreferences.UserProperty;

@SuppressWarnings("unchecked")
public class PromoteUserPreferencesMessage extends AbstractRemoteServiceMessage
{
    
    private Collection<UserProperty> properties;
    /**
     * Target owner type. getToOwner and getOwner both return it, just as getToOwnerId and
     * getOwnerId both return toOwnerId.
     */
    private UserProperty.UserPropertyOwner toOwner;
    private String toOwnerId;
    
    /**
     * Answer field, null until setPromotedProperties fills it, so a request travels with a null in
     * the fifth slot.
     */
    private Collection<UserProperty> promotedUserProperties;
    
    private Collection<PresetData> presets;
    /**
     * Answer field, null until setPromotedPresetData fills it, so a request travels with a null in
     * the sixth and last slot.
     */
    private Collection<PresetData> promotedPresetData;
       
    public PromoteUserPreferencesMessage(Collection<UserProperty> properties
        , Collection<PresetData> presets
        , UserProperty.UserPropertyOwner toOwner
        , String toOwnerId)
    { this.properties=properties;
      this.presets=presets;
      this.toOwner=toOwner;
      this.toOwnerId=toOwnerId;
    }
    
    @Override
    protected void readData(ObjectInputStream ois, String serialTag) throws TMSerialiser.EndTAGException, Exception
    { this.properties=(Collection<UserProperty>)TMSerialiser.getNextObject(ois, serialTag);
      this.presets=(Collection<PresetData>)TMSerialiser.getNextObject(ois, serialTag);
      // Slots three and four hold the owner type and owner id. If writeData ever put them in
      // another order, these casts would fail.
      this.toOwner=(UserProperty.UserPropertyOwner)TMSerialiser.getNextObject(ois, serialTag);
      this.toOwnerId=(String)TMSerialiser.getNextObject(ois, serialTag);
      this.promotedUserProperties=(Collection<UserProperty>)TMSerialiser.getNextObject(ois, serialTag);
      this.promotedPresetData=(Collection<PresetData>)TMSerialiser.getNextObject(ois, serialTag);
    }
    
    /**
     * Leaves every field null, including the owner type.
     */
    protected PromoteUserPreferencesMessage()
    {
        
    }
    
    @Override
    protected void writeData(ObjectOutputStream oos) throws IOException
    { 
        oos.writeObject(this.properties);
        oos.writeObject(this.presets);
        oos.writeObject(this.toOwner);
        oos.writeObject(this.toOwnerId);
        oos.writeObject(this.promotedUserProperties);
        oos.writeObject(this.promotedPresetData);
    }
     
     
    
    private void writeObject(ObjectOutputStream oos)  throws Exception
    { super.writeObjectHelper(oos);
    }
    
    private void readObject(ObjectInputStream ois)  throws Exception
    { super.readObjectHelper(ois);
    }

    public UserProperty.UserPropertyOwner getToOwner()
    {
        return toOwner;
    }

    public String getToOwnerId()
    {
        return toOwnerId;
    }

    public Collection<UserProperty> getPromotedUserProperties()
    {
        return promotedUserProperties;
    }

    public Collection<UserProperty> getProperties()
    { return properties;
    }

  
    public UserProperty.UserPropertyOwner getOwner()
    { return toOwner;
    }

  
    public String getOwnerId()
    { return toOwnerId;
    }

    /**
     * Sets the promoted properties answer. The matching getter is getPromotedUserProperties, whose
     * name differs from this setter.
     */
    public void setPromotedProperties(Collection<UserProperty> promotedUserProperties)
    {
        this.promotedUserProperties=promotedUserProperties;
        
    }

    public Collection<PresetData> getPresets()
    {
        return presets;
    }

    public Collection<PresetData> getPromotedPresetData()
    {
        return this.promotedPresetData;
    }

    public void setPromotedPresetData(Collection<PresetData> object)
    {
        this.promotedPresetData=object;
    }

}
