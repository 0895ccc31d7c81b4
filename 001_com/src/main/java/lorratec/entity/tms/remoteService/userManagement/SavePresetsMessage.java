/*
 * Carries a collection of presets to be saved, as a remote-service message. The collection is set
 * by the public constructor and has no setter. It is the only value written by writeData and read
 * back by readData.
 */
package lorratec.entity.tms.remoteService.userManagement;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;

import lorratec.db.TMSerialiser;
import lorratec.generic.userPreferences.PresetData;

@SuppressWarnings("unchecked")
public class SavePresetsMessage extends AbstractRemoteServiceMessage
{
    private static final long serialVersionUID = 123456L;

    private Collection<PresetData> presets;

    public SavePresetsMessage(Collection<PresetData> presets)
    { this.presets=presets;
    }
    
    /**
     * Private no-argument constructor that leaves presets null. Only code inside this class can
     * call it.
     */
    private SavePresetsMessage()
    {
        
    }
    
    
    @Override
    protected void readData(ObjectInputStream ois, String serialTag) throws TMSerialiser.EndTAGException, Exception
    { this.presets=(Collection<PresetData>)TMSerialiser.getNextObject(ois, serialTag);
    }
    
    
    @Override
    protected void writeData(ObjectOutputStream oos) throws IOException
    { oos.writeObject(this.presets);
    }

    
    /**
     * Java serialization calls this private hook, which passes the stream to the superclass
     * helper.
     */
    private void writeObject(ObjectOutputStream oos)  throws Exception
    { super.writeObjectHelper(oos);
    }
    
    private void readObject(ObjectInputStream ois)  throws Exception
    { super.readObjectHelper(ois);
    }

   public Collection<PresetData> getPresets()
   { return this.presets;
   }
    
}
