package lorratec.util;

import com.lorratec.log.factory.LoggerFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import org.slf4j.Logger;

import lorratec.generic.LorratecProperty;
import lorratec.util.event.DefaultEventProducer;
import lorratec.util.event.Event;
import lorratec.util.event.IEventListener;
import lorratec.util.properties.IPropertyObject;
import lorratec.util.properties.IStringProperties;
import lorratec.util.properties.PropertiesException;

/**
 * Property table with an optional chain of default tables. A lookup that misses here is retried on
 * defaultProperties, and so on down the chain. A setter only ever writes to this instance's own
 * table, never to a default.
 */
public class LorratecProperties {

    private final static Logger LOGGER = LoggerFactory.getInstance().getDefaultLogger();
    /**
     * LorratecPropertiesEvent is fired when properties are changed.
     */
    public class LorratecPropertiesEvent extends Event {
        /**
         * The event source is the outer LorratecProperties instance, so listeners can tell which
         * table in a chain changed.
         */
        public LorratecPropertiesEvent() {
            super(LorratecProperties.this);
        }
    }

    /**
     * Default definition of lorratec properties in case no file are defined.
     */
    protected Hashtable<String, LorratecProperty> properties = new Hashtable<String, LorratecProperty>();

    /**
     * Default value definition, should be null if current if already default LorratecProperties
     */
    protected LorratecProperties defaultProperties = null;
    
    /**
     * Event producer notification when properties are changed
     */
    private DefaultEventProducer eventProducer = new DefaultEventProducer();
    /** If == false, no fireEvents will be fired to notify property changes
      * start by true*/
    protected boolean fireEvents = true;   


    /**
     *  LorratecProperties Constructor
     */
    public LorratecProperties() {
        this(false);
    } // LorratecProperties


    /**
     * Creates a new LorratecProperties instance
     *
     * @param caseInsensitive a <code>boolean</code> value
     */
    public LorratecProperties(boolean caseInsensitive) {
        if (caseInsensitive == true){
            properties = new NoCaseHashtable();
        }
        else
        {
            // Keys are case-sensitive unless NoCaseHashtable was requested. The choice is fixed
            // here; only setAllProperties can swap the table later.
            properties = new Hashtable();
        }
    } // LorratecProperties

    /**
     * Creates a new LorratecProperties instance and define a default value
     *
     * @param caseInsensitive a <code>boolean</code> value
     */
    public LorratecProperties(boolean caseInsensitive, LorratecProperties defaultProperties) {
        this(caseInsensitive);
        // A null default ends the chain. A table passed as its own default is skipped by the
        // lookups below rather than recursed into.
        this.defaultProperties = defaultProperties;
    }

    /**
     * Creates a new LorratecProperties instance
     *
     */
    public LorratecProperties(LorratecProperties defaultProperties) {
        this(false, defaultProperties);
    } // LorratecProperties


    /**
     *
     * @param key a <code>String</code> value
     * @return a <code>String</code> value
     */
    private final String getProp(String key) {
        LorratecProperty propertyObject = getPropertyObject(key);
        if (propertyObject != null) {
            return propertyObject.getValue();
        }
        else {
            return null;
        }
    }

    /**
     *
     * @param key a <code>String</code> value
     * @return a <code>LorratecProperty</code> value
     */
    public final LorratecProperty getPropertyObject(String key) {
        if (key == null) {
            return null;
        }
        // A value stored locally always wins, even an empty string. The default is consulted only
        // when the key is absent here.
        LorratecProperty prop = (LorratecProperty) properties.get(key);

        /* si la propriete est absente mettre la valeur de celle par defaut*/
        if (prop == null && defaultProperties != null && defaultProperties != this) {
            prop = defaultProperties.getPropertyObject(key);
        }
        return prop;
    }

    /**
     *
     * @param key a <code>String</code> value
     * @return a <code>String</code> value
     */
    public final String getProperty(String key) {
        // A null key, a missing key and an empty value all give "". Callers that must tell these
        // apart use getPropertyObject or isPropertyDefined.
        if (key == null) {
            return "";
        }
        String prop = getProp(key);
        if (prop == null) {
            return "";
        }
        else {
            return prop;
        }
    }

    /**
     *
     * @param key a <code>String</code> value
     * @return a <code>String</code> value
     */
    public final String getProperty(String key, String defaultValue) {
        if (key == null) {
            return "";
        }
        String prop = getProp(key);
        // An empty stored value counts as missing and yields defaultValue. A null key, however,
        // gives "" and not defaultValue.
        if (prop == null ||  prop.isEmpty()) {
            return defaultValue;
        } else {
            return prop;
        }
    }

    /**
     * Add this exception in method signature if you need to ensure that
     * this property exception must be set if you want to pass this method.
     *
     * @param key a <code>String</code> value
     * @return a <code>String</code> value
     */
    public final String getMandatoryProperty(String key) 
    throws  NoSuchPropertyException 
    {
        // Only an absent key throws, and a null key counts as absent. An empty value is returned
        // as is.
        String prop = getProp(key);

        if (prop == null) {
            throw new NoSuchPropertyException(key);
        }
        else {
            return prop;
        }
    }

    /**
     *
     * @param key a <code>String</code> value
     * @return a <code>boolean</code> value
     */
    public final boolean isPropertyDefined(String key) {
        // note that getProperty is too restrictive
        return getLorratecProperties(key) != null;
    }

    /**
     *
     * @param key a <code>String</code> value
     * @return a <code>boolean</code> value
     */
    public final boolean getBooleanProperty(String key, boolean defaultValue){
        // prop is never null, because getProperty maps a missing key to "". An empty value falls
        // back to the default silently. Any other unrecognised text is logged and also falls back.
        String prop = getProperty(key);

        Boolean b = getBoolean(prop);
        if (b != null) {
            return b.booleanValue();
        }
        else if (prop != null && !prop.isEmpty()) {
            LOGGER.error("Invalid value for property '"+key+"'. Should be 'yes' or 'no'.");
        }

        return defaultValue;
    }

    /**
     * Set a boolean property as a yes/no value 
     * @param key
     * @param b
     */
    public void setBooleanProperty(String key, boolean b) {
        // Stored as "yes"/"no", which getBoolean reads back.
        setProperty(key, b ? "yes" : "no");
    }
    
    /**
     * Parse a yes/no or true/false value
     * @param prop
     * @return the boolean value, or null if the value is not recognized
     */
    public static Boolean getBoolean(String prop) {
        // The literal is the receiver, so a null prop reaches the final branch instead of
        // throwing. Matching ignores case, so "YES" and "True" are accepted.
        if ("yes".equalsIgnoreCase(prop) || "true".equalsIgnoreCase(prop)) {
            return Boolean.TRUE;
        }
        else if ("no".equalsIgnoreCase(prop) || "false".equalsIgnoreCase(prop)) {
            return Boolean.FALSE;
        }
        else {
            return null;
        }
    }

    /**
     *
     * @param key a <code>String</code> value
     * @param value a <code>String</code> value
     */
    public final void setProperty(String key, String value)
    {
        // A null key or value is dropped silently, and no event is fired.
        if ((key != null)
                && (value != null)) {
            LorratecProperty propertyObject = new LorratecProperty(key, value);
            this.setProperty(key, propertyObject);
        }
    }

    public static class NoSuchPropertyException extends Exception {
    	private String property;

    	public NoSuchPropertyException(String property) {
    		super("Property '"+property+"' is not defined in the application");
    		this.property = property;
    	}

    	public String getProperty() {
    		return property;
    	}
    }

    public static class PropertyNumberFormatException extends NumberFormatException {
    	private String property;
    	private String value;

       	public PropertyNumberFormatException(String property, String value) {
    		super("Property '"+property+"' in file '"+thisLorratecApplicationCommon.getPropertyFile(property)+"' is not a valid number :'"+value+"'");
    		this.property = property;
    		this.value = value;
    	}

    	public String getProperty() {
    		return property;
    	}

    	public String getValue() {
    		return value;
    	}
    }

    /**
     * Replace the whole property table
     */
    public void setAllProperties(Hashtable newProperties) {
        // Only the reference is swapped, so later changes to newProperties show here. No event is
        // fired, and case sensitivity follows the table that was passed in.
        properties = newProperties;
    }


    /**
     * Splits value on ';'. For keys starting with "local", each relative entry is resolved against
     * the prgPath property, and the parts are then rejoined with ';'. Example: key "localCache",
     * value "data;/tmp" gives prgPath + separator + "data;/tmp". Any exception returns value
     * unchanged.
     */
    private String getPropertyCanonicalPath(String key, String value) {
        try {
            StringTokenizer st = new StringTokenizer(value,";");
            List<String> newValues = new ArrayList<String>();
            while (st.hasMoreTokens()) {
                String singleValue = st.nextToken();
                File f = new File(singleValue);
                if (key.startsWith("local")&& !f.isAbsolute()) {
                    f = new File(thisLorratecApplicationCommon.getProperties("prgPath"), singleValue);
                    singleValue = f.getPath();
                }
                newValues.add(singleValue);
            }
            String intermValue = StringUtilities.concatenateStrings(newValues, ";");

            try {
            	// A canonicalisation failure keeps the joined value instead of discarding the
            	// whole result.
            	if (thisLorratecApplicationCommon.isMacOsX()) {
            		intermValue = (new File(intermValue)).getCanonicalPath();
            	}
            } catch (Throwable t) {
            	// pass
            }
            
            return intermValue;
        } catch (Exception e) {
            return value;
        }
    }

    /**
     *
     * @param key a <code>String</code> value
     * @return an <code>int</code> value
     * @exception NoSuchPropertyException if an error occurs
     */
    public final int getIntProperty(String key)
    throws NoSuchPropertyException,PropertyNumberFormatException 
    {
        String prop = getMandatoryProperty(key);
        try {
            return Integer.valueOf(prop);
        } catch (NumberFormatException e) {
        	throw new PropertyNumberFormatException(key,prop);
        }
    }


    public final int getIntProperty(String key, int defaultValue) {
        String prop = getProperty(key);
        // prop is never null here, so only the empty string short-circuits to the default. Text
        // with spaces, such as " 5", fails to parse and is logged.
        if (prop != null && prop.isEmpty()) {
            return defaultValue;
        }
        try {
            return Integer.valueOf(prop);
        } catch (NumberFormatException e) {
        	// This is not a fatal error 
            LOGGER.error("Property " + key +" is not a number (" + prop + ") file :"+thisLorratecApplicationCommon.getPropertyFile(key),e);
            return defaultValue;
        }
    }

    public final long getLongProperty(String key)
    throws NoSuchPropertyException,PropertyNumberFormatException 
    {
        String prop = getMandatoryProperty(key);
        try {
            return Long.parseLong(prop);
        } catch (NumberFormatException e) {
        	throw new PropertyNumberFormatException(key,prop);
        }
    }


    public final long getLongProperty(String key, long defaultValue) {
        String prop = getProperty(key);
        if (prop != null && prop.isEmpty()) {
            return defaultValue;
        }
        try {
            return Long.parseLong(prop);
        } catch (NumberFormatException e) {
            LOGGER.error("Property " + key +" is not a number (" + prop + ") file :"+thisLorratecApplicationCommon.getPropertyFile(key),e);
            return defaultValue;
        }
    }
    /**
    *
    * @param key a <code>String</code> value
    * @return a <code>float</code> value
    * @exception NoSuchPropertyException if an error occurs
    */
   public final float getFloatProperty(String key) 
   throws NoSuchPropertyException,PropertyNumberFormatException
   {
       String prop = getMandatoryProperty(key);
       try {
           // Float parsing trims surrounding whitespace and accepts forms such as "1e3", "NaN" or
           // "2.5f", unlike the integer getters.
           return new Float(prop).floatValue();
       } catch (NumberFormatException e) {
    	   throw new PropertyNumberFormatException(key, prop); 
       }
   }

   /**
    *
    * @param key a <code>String</code> value
    * @return a <code>float</code> value
    */
   public final float getFloatProperty(String key, float defaultValue) {
       String prop = getProperty(key);
       if (prop != null && prop.isEmpty()) {
           return defaultValue;
       }
       try {
           return new Float(prop).floatValue();
       } catch (NumberFormatException e) {
           LOGGER.error("Property " + key +" is not a float (" + prop + ") file :"+thisLorratecApplicationCommon.getPropertyFile(key),e);
           return defaultValue;
       }
   }  
    /**
     *
     * @param key a <code>String</code> value
     * @return a <code>boolean</code> value
     * @exception NoSuchPropertyException if an error occurs
     */
    public final boolean getMandatoryBooleanProperty(String key)
    throws NoSuchPropertyException 
    {
        String prop = getMandatoryProperty(key);
        // An unrecognised or empty value is logged and read as false. It does not throw.
        prop = prop.toLowerCase();

        Boolean b = getBoolean(prop);
        if (b != null) {
            return b.booleanValue();
        }
        else {
            LOGGER.error("Invalid value for property '"+key+"'. Should be 'yes' or 'no'.");
            return false;
        }
    }

    public long getDurationProperty(String key)
    throws NoSuchPropertyException,PropertyNumberFormatException
    {
        String prop = getMandatoryProperty(key);
        try {
            return DateUtilities.parseDurationProperty(prop);
        } catch (NumberFormatException e) {
            throw new PropertyNumberFormatException(key, prop);
        }
    }

    /**
     * The default string is parsed only when the key is missing or invalid. An invalid value is
     * logged, while a missing one falls back silently. An exception from parsing defaultDuration
     * itself propagates.
     */
    public long getDurationProperty(String key, String defaultDuration) {
    	try {
    		return getDurationProperty(key);
        } catch (PropertyNumberFormatException e) {
        	LOGGER.error(e.getMessage(), e);
     		return DateUtilities.parseDurationProperty(defaultDuration);
        } catch (NoSuchPropertyException e) {
     		return DateUtilities.parseDurationProperty(defaultDuration);			
		}
    }
    
    /**
     * Get a property and ensure that you get a list of String (splitted)
     * @param key
     * @param separator
     * @return
     */
    public List<String> getListProperty(String key, String separator) {
        String prop = getProperty(key, "");
        return parseListProperty(prop, separator);
    }

    /**
     * Get a property and ensure that you get a list of String (splitted)
     * @param key
     * @param separator
     * @param defaultValue
     * @return
     */
    public List<String> getListProperty(String key, String separator, String defaultValue) {
    	// An empty stored value is replaced by defaultValue before splitting.
    	String prop = getProperty(key, defaultValue);
        return parseListProperty(prop, separator);
    }

    /**
     * Split a value into a list of trimmed String
     * @param value
     * @param separator
     * @return
     */
    public static List<String> parseListProperty(String value, String separator) {
        // Each token is trimmed, so " b " becomes "b".
        List<String> result = StringUtilities.getTokensList(value, separator, false);
        result = VectorUtilities.collect(result,
            new Operation<String, String>() {
                public String perform(String s) {
                    return s.trim();
               }
           });
        return result;
    }



    /**
     * Return property absolute path
     * @param key
     * @return
     */
    public String getAbsolutePathProperty(String key) {
        String property = getProperty(key);
        if (property == null) {
            return null;
        }
        // An empty value stays empty. Otherwise new File("") would resolve to the working
        // directory.
        if (property.isEmpty()) {
            return property;
        }
        return new File(property).getAbsolutePath();
    }

    /**
     *
     * @param key a <code>String</code> value
     * @param propertyObject a <code>LorratecProperty</code> object target to the property
     */
    public void setProperty(String key, LorratecProperty propertyObject)
    {
        if ((key != null)
                && (propertyObject != null)) {
            // put replaces any existing local entry. The event is suppressed while
            // startDelayEvents is in effect.
            properties.put(key, propertyObject);
            firePropertiesChanged();
        }
    }

    public final void setProperty(String key, String value, String comment,  Object source, Collection<String> annotations)
    {
        if ((key != null) && (value != null)) {
            // This overload fires no event. includeThisFile relies on that so it can fire a single
            // event after a whole file is loaded.
            properties.put(key, new LorratecProperty(key, value, comment, source, annotations));
        }
    }

    /**
     * return a set of properties
     * @return
     */
    public final Set<String> getPropertyNames(){
        // This is a live view of the local keys only; default keys are not included.
        return properties.keySet();
    }
    
    /**
     * return a map of property name and corresponding properties object LorratecProperty
     * @return
     */
    public Map<String,LorratecProperty> getPropertiesObjectsMap(){
    	Map<String,LorratecProperty> result = new HashMap<String, LorratecProperty>(); 
    	Set<String> propertyNames = getPropertyNames();
    	for (String prop : propertyNames) {
    		// Every name comes from the local table, so the local object is always the one
    		// returned.
    		result.put(prop, getPropertyObject(prop));
    	}
        return result;
    }   
    
    
    /**
     * Get all properties that are defined in this properties and default one
     * @return
     */
    public final Set<String> getAllPropertyNames(){
    	Set<String> result;
        // Recurses to the end of the chain, then adds each level's local names on the way back,
        // building a new set on each call.
        if ( defaultProperties == null || defaultProperties == this) {
        	result = new HashSet<String>();
        }
        else{
        	result = defaultProperties.getAllPropertyNames();	
        }
        result.addAll(getPropertyNames());
        return result;
    }

    /**
     * get the default properties
     * @return
     */
    public final LorratecProperties getDefaultProperties(){
        return defaultProperties;
    }


    /**
     * This configuration exception allows to propagate a configuration error,
     * typically some included file that are mandatory
     */
    public static class ConfigurationException extends Exception {

        public ConfigurationException(String message, Throwable cause) {
            super(message, cause);
        }

        public ConfigurationException(String message) {
            super(message);
        }

        protected ConfigurationException(Throwable cause) {
            super(cause);
        }
    }


    /**
     * While events are delayed, changes are dropped, not queued.
     */
    public void firePropertiesChanged() {
       if (fireEvents) {
           eventProducer.fireEvent(new LorratecPropertiesEvent());
       }
    }

    public void startDelayEvents() {
       fireEvents = false;
    }

    /**
     * There is no nesting count: one stop re-enables events however many starts preceded it.
     * Exactly one catch-up event is then fired.
     */
    public void stopDelayEvents() {
       fireEvents = true;
       firePropertiesChanged();
    }

    /**
     * Remove the given property from this property object
     */
    public void removeProperty(String name) {
        // Only the local entry is removed, so a value from the defaults becomes visible again. No
        // event is fired.
        properties.remove(name);
    }

    public IPropertyObject getPropertiesAdapter() {
        return new LorratecPropertiesAdapter();
    }
    
    public class LorratecPropertiesAdapter implements IStringProperties {

        
        public LorratecPropertiesAdapter() {
            super();
        }

        public Vector<String> getAvailablePropertyNames() {
             Vector<String> result = new Vector(LorratecProperties.this.getAllPropertyNames());
             return result;
        }

        public Object getPropertyValue(String property) throws PropertiesException {
             // A missing property is reported as "", not as an exception.
             return LorratecProperties.this.getProperty(property);
        }

        /** This allows to categorized those properties in IProperties.getPropertyValue
        *  @return the category description that will be added in front of property name
        *          when used in getPropertyValue()
        */
       public String getCategory() {
           return "properties";
       }
    }
    
    public void dump() {
        LOGGER.info("--------------------------------------------------");
        Enumeration<String> enumeration = properties.keys();
        while (enumeration.hasMoreElements()) {
            String key = (String)enumeration.nextElement();
            LOGGER.info("| " + key + " \t| " + properties.get(key) + "\t|");
        }
        LOGGER.info("--------------------------------------------------");

    }

    /**
     * Clear this property object of all existing property
     */
    public void removeAll() {
        // No event is fired.
        properties.clear();
    }


	public void addEventListener(IEventListener eventListener) {
		  // The listener is also registered on every default table, so a change anywhere in the
		  // chain reaches it. removeEventListener mirrors this.
		  eventProducer.addEventListener(eventListener);
		  if ( defaultProperties != null && defaultProperties != this) {
			  defaultProperties.addEventListener(eventListener);
		  }
	}

	public void removeEventListener(IEventListener eventListener) {
		  eventProducer.removeEventListener(eventListener);
		  if ( defaultProperties != null && defaultProperties != this) {
			  defaultProperties.removeEventListener(eventListener);
		  }
	}
	
	public Object getPropertySource(String key) {
		LorratecProperty propertyObject = getPropertyObject(key);

		if (propertyObject != null) {
			Object source = propertyObject.getSource();
			return source;
		}
		else {
			return null;
		}
	}
	  
	public String getPropertyFile(String key) {
		Object propertySource = getPropertySource(key);
		// The source is a File only for entries loaded by includeThisFile; other sources give
		// null.
		if (propertySource != null && propertySource instanceof File) {
			return ((File) propertySource).getPath();
		}
		else {
			return null;
		}
	} 
	
	public String getPropertyComment(String key) {
		LorratecProperty propertyObject = getPropertyObject(key);

		if (propertyObject != null) {
			String comment = propertyObject.getComment();
			return comment;
		}
		else {
			return null;
		}
	}
	
	/**
	 * return true if property sync is set in its annotation
	 */
	public boolean getPropertyIsSynchronized(String key) {
		LorratecProperty propertyObject = getPropertyObject(key);
		if (propertyObject != null) {
			return propertyObject.getAnnotations().contains("sync");
		}
		else {
			return false;
		}
	}
	
	/**
	 * get the property and set an annotation "sync" to it
	 * @param key
	 * @param isSynchronized
	 */
	public boolean setPropertyIsSynchronized(String key, boolean isSynchronized) {
	   LorratecProperty prop = getPropertyObject(key);
	   // if prop exists
	   if (prop != null) {
		   if (isSynchronized) {
			   // This cast requires the annotations to be an ArrayList. The list is changed in
			   // place, and the property is rewritten into this table, so a property inherited
			   // from a default becomes a local override.
			   ArrayList<String> annot = (ArrayList<String>) prop.getAnnotations();
		       // Setting the flag twice adds "sync" twice. remove takes out one occurrence.
		       annot.add("sync");
		       setProperty(key , new LorratecProperty(prop.getName(),prop.getValue(),prop.getComment(),prop.getSource(),annot));
		       return true;
		   }
		   else {
			   ArrayList<String> annot = (ArrayList<String>) prop.getAnnotations();
		       annot.remove("sync");
		       setProperty(key , new LorratecProperty(prop.getName(),prop.getValue(),prop.getComment(),prop.getSource(),annot));
		       return true;
		   }
	   }
	   return false;
	}
	
	/**
	 * return the LorratecProperties that has this property defined keeping in account default properties 
	 * (each LorratecProperties has a default property if not null)
	 * @param key
	 * @return
	 */
	public LorratecProperties getLorratecProperties(String key) {
		// Returns the first table in the chain that holds the key locally, even if its value is
		// empty.
		if (properties.containsKey(key)) {
			return this;
		}
		else if ( defaultProperties != null && defaultProperties != this) {
			return defaultProperties.getLorratecProperties(key);
		}
		else {
			return null;
		}
	}

	/**
	 * Returns false on a parse error, on a non-mandatory I/O error, or on any other failure. Only
	 * an I/O error on a mandatory file is rethrown. Entries read before a failure stay set, but no
	 * event is fired for them.
	 */
	public boolean includeThisFile(String filename, String path, boolean mandatory, String valueDelimiter)
	throws IOException {
    	String file = (path != null) ? path + File.separator + filename : filename;
    	// This absolute File is recorded as each entry's source and is what getPropertyFile
    	// reports.
    	final File fileObject = (new File(file)).getAbsoluteFile();
    	try {
    		ConfigurationFileCommon configFile = new ConfigurationFileCommon(new File(file), valueDelimiter);
    		configFile.load(new ConfigurationFileCommon.IConfigurationFileListener() {
				public boolean onPropertyDefinition(ConfigurationFileCommon.IConfigurationFileListener.Property prop)
						throws ConfigurationFileCommon.ParsingException {
		    		String tempProp = prop.getName();
		    		String tempValue = prop.getValue();
		    		// Values of "local*" and "*Path" keys go through path rewriting, except
		    		// dicomDirPath. Only "local*" keys get prgPath resolution.
		    		if ((tempProp.startsWith("local") || tempProp.endsWith("Path"))
		    		 && !"dicomDirPath".equals(tempProp)) {
				        tempValue = getPropertyCanonicalPath(tempProp, tempValue);
		    		}
					LorratecProperties.this.setProperty(tempProp, tempValue, prop.getComment(), fileObject, prop.getAnnotations());
					return true;
				}
    		});
    	} catch (ConfigurationFileCommon.ParsingException e) {
    		return false;
        } catch (IOException ioe) {
       		if (mandatory) {
        		LOGGER.error("("+filename+") at path [" + path + "]",ioe);
        		throw ioe;
        	}
        	else {
        		LOGGER.info("("+filename+") at path [" + path + "] :" + ioe.toString());
        		return false;
        	} 
        } catch (Throwable t) {
    		LOGGER.error("("+filename+") at path [" + path + "]",t);
    		return false;
        }
    	
    	// One event covers the whole file, because the per-entry setter fires none.
    	firePropertiesChanged();
        return true;
    }

}
