/*
 * Holds a line segment as two Point3D endpoints and moves it in and out of a tag-delimited object
 * stream. writeOos writes a start tag, then each endpoint converted to a Point record by
 * MeasureDataModel.convertPoint, then an end tag. readOos and the version-5 fillFromOIS read the
 * same layout back and convert each Point to a Point3D again. The private writeObject and
 * readObject do nothing, so plain Java serialization carries no point data. getDiffData reports
 * endpoint changes as text, and buildBackwardsCompatibleLine turns patient-space endpoints into
 * image points.
 */
package com.lorratec.core.measure.model.common;

import com.lorratec.core.measure.model.MeasureDataModel;
import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;

import org.slf4j.Logger;

import lorratec.db.TMSerialiser;
import lorratec.util.geometry.ImagePoint;
import lorratec.util.geometry.PatientAxes;
import lorratec.util.geometry.PatientPosition3D;
import lorratec.util.geometry.Point3D;
import lorratec.util.geometry.VoxelPosition3D;

public class Line extends TMSerialiser {
	private static final transient Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_MEASURE);	
	
	
   
	static final long serialVersionUID = 23011984L ;
	/**
	 * The class name is wrapped as "s" plus the name for the start tag and "e" plus the name for
	 * the end tag that mark this record in the stream.
	 */
	private static String serialTagName = Line.class.getName() ;
	
    private Point3D firstPoint;
    private Point3D secondPoint;
    
    /**
     * Leaves both points null until a setter or a stream read fills them.
     */
    public Line() {
    }

    /**
     *
     * @param firstP
     * @param secondP
     */
    public Line(Point3D firstP, Point3D secondP) {
        this.firstPoint = firstP;
        this.secondPoint = secondP;
    }
    
    @Override
	public String toString() {
		return " First point: "+this.firstPoint+ " / Second point: "+this.secondPoint;
	}
    
    /**
	 * Returns all the differences between line1 and line2 objects
	 * @param line1
	 * @param line2
	 * @return
	 */
	public static String getDiffData(final Line line1, final Line line2) {
		// Returns one newline-ended line per change, or an empty string when both lines are null
		// or both endpoints match under Point3D.equalsApprox.
		StringBuilder diff = new StringBuilder();
		// For example, a null line1 and a non-null line2 give "Line object: null --> not null" and
		// nothing else, because the point checks run only when both lines exist.
		if(line1==null) {
			if(line2!=null) {
				diff.append("Line object: null --> not null").append("\n");
			}
		}else if(line2==null) {
				diff.append("Line object: not null --> null").append("\n");
		}else {
			//first point
			Point3D line1FirstPoint = line1.getFirstPoint();
			Point3D line2FirstPoint = line2.getFirstPoint();
			if(!line1FirstPoint.equalsApprox(line2FirstPoint)) {
				diff.append("Line first point: ").append(line1FirstPoint.toString()).append(" --> ").append(line2FirstPoint.toString()).append("\n");
			}
			//second point
			Point3D line1SecondPoint = line1.getSecondPoint();
			Point3D line2SecondPoint = line2.getSecondPoint();
			if(!line1SecondPoint.equalsApprox(line2SecondPoint)) {
				diff.append("Line second point: ").append(line1SecondPoint.toString()).append(" --> ").append(line2SecondPoint.toString()).append("\n");
			}
		}
		return diff.toString();
	}
    /**
     * Reads back what writeOos wrote: the start tag, two Points, then the end tag. A failure is
     * logged and rethrown as an IOException.
     */
    public void readOos(ObjectInputStream ois)throws java.io.IOException, java.lang.ClassNotFoundException {
    	  Point point;
    	  try {
	    	  // Positions the stream at this record's start tag before the two nested Point
	    	  // records are read.
	    	  seek(ois,"s"+serialTagName);
	    	  String serialTag="e"+serialTagName;
	          // The stream holds Point records, each read by Point itself and converted back to Point3D.
	          point = new Point();
	          point.readOos(ois);
	          this.firstPoint=MeasureDataModel.convertPoint(point);
	          point = new Point();
	          point.readOos(ois);
	          this.secondPoint= MeasureDataModel.convertPoint(point);
	          // Moves past this record's end tag so that the next reader starts at the following
	          // record.
	          seek(ois,serialTag);
    	  }catch(java.io.EOFException | java.io.OptionalDataException eof) {
    			  throw new java.lang.ClassNotFoundException("TAG ["+serialTagName+"] not found in input stream",eof);
      	}catch(java.lang.Throwable t) {
      		 LOGGER.error("In "+serialTagName,t);
      		 throw new IOException("In "+serialTagName,t);
      	}
    }
    /**
     * The write order of start tag, first point, second point and end tag must match what readOos
     * and fillFromOIS expect.
     */
    public void writeOos(ObjectOutputStream oos)throws java.io.IOException {
    	oos.writeObject(new TAG("s"+serialTagName));
    	MeasureDataModel.convertPoint(this.firstPoint).writeOos(oos);
    	MeasureDataModel.convertPoint(this.secondPoint).writeOos(oos);
    	oos.writeObject(new TAG("e"+serialTagName));    	
    }
    
    public void fillFromOIS(ObjectInputStream ois,int version)throws Exception 
    {
    	// Only version 5 is read. Any other version throws at once and leaves the points
    	// unchanged.
    	if(version==5) {
    		try {
    			String startTag="s"+serialTagName;
    			String endTag="e"+serialTagName;
    			seek(ois,startTag);
    			
    			// Each endpoint starts as the Point that convertPoint gives for image point (0,
    			// 0), so any field the nested read leaves unset keeps that starting value.
    			ImagePoint fistImPoint = new ImagePoint(0.d,0.d);
    			Point firstP=MeasureDataModel.convertPoint(fistImPoint);

    			firstP.fillFromOIS(ois,5);
    			setFirstPoint(MeasureDataModel.convertPoint(firstP));  
    			
    			ImagePoint secondImPoint = new ImagePoint(0.d,0.d);
    			Point secondP=MeasureDataModel.convertPoint(secondImPoint); 
    			
    			secondP.fillFromOIS(ois,5);
    			setSecondPoint(MeasureDataModel.convertPoint(secondP));
    			
    			seek(ois,endTag);
	    	}catch(java.io.EOFException | java.io.OptionalDataException eof) {
    			// Unlike readOos, this branch does not keep the original exception as the cause.
    			throw new java.lang.ClassNotFoundException("TAG ["+serialTagName+"] not found in input stream");
	    	}catch(lorratec.db.TMSerialiser.EndTAGException e) {
	    	}
    	}else
    		throw new Exception("Line.createFromOIS: invalid version ["+version+"]");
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
     * Reads nothing, matching the empty writeObject, so default deserialization leaves both points
     * null and the data must come through readOos or fillFromOIS.
     */
    private void readObject(final ObjectInputStream ois) throws IOException, ClassNotFoundException {
    } 
    
    
    /**
     * Build a line to be written back into the database. Patient positions are converted to image
     * points through the patient axes when possible; otherwise the points are kept as they are.
     *
     * @param line
     * @param patientAxesArray
     * @return Line
     */
    public static Line buildBackwardsCompatibleLine(final Line line,final double[][] patientAxesArray) {       
        final PatientAxes patientAxes = new PatientAxes(patientAxesArray);
        // Conversion needs all four conditions: the global MEASURE_POINTS_CONVERSION flag, a
        // non-zero axes matrix, and both endpoints being PatientPosition3D. If only one endpoint
        // is a patient position, neither endpoint is converted.
        final boolean ableToConvertPoint =
             MeasureDataModel.MEASURE_POINTS_CONVERSION && !patientAxes.isZeroMatrix() && line.getFirstPoint() instanceof PatientPosition3D
                  && line.getSecondPoint() instanceof PatientPosition3D;
        
        final Point3D firstPointToWrite;
        final Point3D secondPointToWrite;
        if (ableToConvertPoint) {
            VoxelPosition3D voxelPosition3D = patientAxes.computeVoxelPosition3D((PatientPosition3D) line.getFirstPoint());
            // Only x and y of the voxel position are kept, so the depth coordinate is dropped from
            // the written point.
            firstPointToWrite = new  ImagePoint(voxelPosition3D.getX(), voxelPosition3D.getY());

            voxelPosition3D = patientAxes.computeVoxelPosition3D((PatientPosition3D) line.getSecondPoint());
            secondPointToWrite = new  ImagePoint(voxelPosition3D.getX(), voxelPosition3D.getY());
        }
        else {
            firstPointToWrite = line.getFirstPoint();
            secondPointToWrite = line.getSecondPoint();
        }

        // Always returns a new Line and leaves the input unchanged, but when there is no
        // conversion it shares the input's point objects.
        return new Line(firstPointToWrite, secondPointToWrite);
    }

    /**
     * @return the firstPoint
     */
    public Point3D getFirstPoint() {
        return firstPoint;
    }

    /**
     * @param firstPoint
     *            the firstPoint to set
     */
    public void setFirstPoint(final Point3D firstPoint) {
        this.firstPoint = firstPoint;
    }

    /**
     * @return the secondPoint
     */
    public Point3D getSecondPoint() {
        return secondPoint;
    }

    /**
     * @param secondPoint
     *            the secondPoint to set
     */
    public void setSecondPoint(Point3D secondPoint) {
        this.secondPoint = secondPoint;
    }
}
