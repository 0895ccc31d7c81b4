/*
 * Holds one point as string x, y and z coordinates plus a PointType, and moves it through a
 * tag-delimited object stream. writeOos writes a start tag, then x, y, z and the type's label,
 * then an end tag. readOos and the version-5 fillFromOIS read these back in the same order and
 * turn the label into a PointType through PointType.getEnum. Line nests two of these records
 * inside its own tags. The private writeObject and readObject do nothing, so plain Java
 * serialization carries none of the fields.
 */
package com.lorratec.core.measure.model.common;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.model.core.enums.PointType;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;

import org.slf4j.Logger;

import lorratec.db.TMSerialiser;

public class Point extends TMSerialiser{
	
	private static final transient Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_MEASURE);	
	static final long serialVersionUID = 23011984L ;
	private static String serialTagName = Point.class.getName() ;
	
    /**
     * Coordinates are kept as the strings written to the stream. The double constructors use
     * String.valueOf, so Point(1, 2) stores "1.0", "2.0" and "0.0".
     */
    private String x;
    private String y;
    private String z;
    /**
     * A point keeps this type unless a setter or a stream read replaces it.
     */
    private PointType pointType = PointType.PATIENT_POSITION;
    
    /**
     * Leaves x, y and z null until a setter or a stream read fills them.
     */
    public Point() {
    }

    /**
     *
     * @param x
     * @param y
     */
    public Point(String x, String y) {        
        // Two-coordinate points get z "0.0", the same text that String.valueOf gives for 0.0 in
        // the double constructors.
        this.x = x;
        this.y = y;
        this.z = "0.0";
    }

    public Point(String x, String y, String z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Point(double x, double y) {
        this.x = String.valueOf(x);
        this.y = String.valueOf(y);
        this.z = "0.0";
    }
    
    public Point(double x, double y, double z) {
        this.x = String.valueOf(x);
        this.y = String.valueOf(y);
        this.z = String.valueOf(z);
    }
    
    @Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append(" x: ").append(x);
		sb.append(" / y: ").append(y);
		sb.append(" / z: ").append(z);
		return sb.toString();
	}
    
    /**
     * The read order x, y, z, type must match writeOos. If the end tag comes early, later fields
     * are left unchanged, so the type stays PATIENT_POSITION. Other failures are logged and
     * rethrown as an IOException.
     */
    public void readOos(ObjectInputStream ois)throws java.io.IOException, java.lang.ClassNotFoundException {
    	  try {
    		  seek(ois,"s"+serialTagName);
    		  String serialTag="e"+serialTagName;
	          this.x = (String) getNextObject(ois,serialTag);
	          this.y = (String) getNextObject(ois,serialTag);
	          this.z = (String) getNextObject(ois,serialTag);
	          this.setPointType((String) getNextObject(ois,serialTag));
	          // Moves past this record's end tag so that the enclosing Line read continues at the
	          // next record.
	          seek(ois,serialTag);
    	  }catch(java.io.EOFException | java.io.OptionalDataException eof) {
  			throw new java.lang.ClassNotFoundException("TAG ["+serialTagName+"] not found in input stream",eof);
    	  }catch(lorratec.db.TMSerialiser.EndTAGException endTAGException) {
    	  }catch(java.lang.Throwable t) {
    		  LOGGER.error("In "+serialTagName,t);
    		  throw new IOException("In "+serialTagName,t);
    	  }
    }
    public void writeOos(ObjectOutputStream oos)throws java.io.IOException {
    	oos.writeObject(new TAG("s"+serialTagName));
    	oos.writeObject(this.x);
    	oos.writeObject(this.y);
    	oos.writeObject(this.z);
    	// Only the label is written, and it is mapped back to the enum through
    	// setPointType(String) on read.
    	oos.writeObject(this.pointType.getLabel());
    	oos.writeObject(new TAG("e"+serialTagName));    	
    }
    
    public void fillFromOIS(ObjectInputStream ois,int version)throws Exception 
    {
    	// Only version 5 is read. Any other version throws at once and leaves the fields
    	// unchanged.
    	if(version==5) {
    		try {
    			Object obj=null;
	    		String startTag="s"+serialTagName;
    			String endTag="e"+serialTagName;
	    		seek(ois,startTag);
	    		
	    		obj=getNextObject(ois,endTag);
	    		setX((String)obj);
	    		
	    		obj=getNextObject(ois,endTag);
	    		setY((String)obj);
	    		
	    		obj=getNextObject(ois,endTag);
	    		setZ((String)obj);
        		
	    		obj=getNextObject(ois,endTag);
	    		setPointType((String)obj);
	    		
	    		seek(ois,endTag);
	    	}catch(java.io.EOFException | java.io.OptionalDataException eof) {
    			throw new java.lang.ClassNotFoundException("TAG ["+serialTagName+"] not found in input stream");
	    	}catch(lorratec.db.TMSerialiser.EndTAGException e) {
	    	}
    	}else
    		throw new Exception("Point.createFromOIS: invalid version ["+version+"]");
    }   
	/**
     * Left empty so that default serialization writes nothing.
     * 
     * @param oos
     *            OutputStream
     * @throws IOException
     *             thrown by custom OutputStream
     */
    private void writeObject(final ObjectOutputStream oos) throws IOException {
        
    } 
    
    /**
     * Reads nothing, matching the empty writeObject, so default deserialization leaves the
     * coordinates null and the type at PATIENT_POSITION.
     */
    private void readObject(final ObjectInputStream ois) throws IOException, ClassNotFoundException {
    } 
    
    /**
     * @return the x
     */
    public String getX() {
        return x;
    }

    /**
     * @param x
     *            the x to set
     */
    public void setX(final String x) {
        this.x = x;
    }

    /**
     * @return the y
     */
    public String getY() {
        return y;
    }

    /**
     * @param y
     *            the y to set
     */
    public void setY(final String y) {
        this.y = y;
    }

    /**
     * @return the z
     */
    public String getZ() {
        return z;
    }

    /**
     * @param z
     *            the z to set
     */
    public void setZ(final String z) {
        this.z = z;
    }

    public PointType getPointType() {
        return pointType;
    }

    public void setPointType(PointType pointType) {
        this.pointType = pointType;
    }

    /**
     * Maps a label through PointType.getEnum. This is the form used when reading the label that
     * writeOos stored.
     */
    public void setPointType(final String pointType) {
        this.pointType = PointType.getEnum(pointType);
    }

}
