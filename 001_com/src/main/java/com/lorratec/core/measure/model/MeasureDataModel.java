/*
 * Holds one measurement: its type, identity, owner, display settings, geometry, computed values
 * and the slices and labels it refers to. It also writes itself to and reads itself from an object
 * stream in one fixed field order between start and end tags. Values live in a map keyed by
 * MeasureValueType; the master value chooses the unit reported by getUnit. On write, patient-space
 * points can be projected through the axes matrix to 2D image points. On read, image points are
 * projected back to patient positions, so the axes and usRegionId read earlier in the stream
 * decide what the point list holds at the end. getDiffData and areValuesEquals compare two
 * measures field by field with approximate equality, while equals and hashCode use only measureId.
 */
package com.lorratec.core.measure.model;

import com.lorratec.core.measure.model.aim.Dictionary;
import com.lorratec.core.measure.model.common.MeasureLabel;
import com.lorratec.core.measure.model.common.Point;
import com.lorratec.core.measure.model.utils.MeasureDisplayer;
import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.model.core.enums.PointType;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

import lorratec.db.TMSerialiser;
import lorratec.util.geometry.ImagePoint;
import lorratec.util.geometry.PatientAxes;
import lorratec.util.geometry.PatientPosition3D;
import lorratec.util.geometry.Point3D;
import lorratec.util.geometry.RegionPoint;
import lorratec.util.geometry.VoxelPosition3D;

/**
 * Serialized through the writeOos/readOos pair below rather than default field serialization, so
 * any new persistent field must be added at the same place in both methods.
 */
public class MeasureDataModel extends TMSerialiser {

	/**
	 * Read once at class load from the system property; when it is absent the default string
	 * "true" enables converting patient positions to image points in writeOos.
	 */
	public static final boolean MEASURE_POINTS_CONVERSION =
			Boolean.parseBoolean(System.getProperty("tm.measure.points.conversion", "true"));
	private static final transient Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_MEASURE);
	/**
	 * Java serialization uses this as the stream class version, so changing it stops earlier
	 * streams from being read through readObject.
	 */
	static final long serialVersionUID = 23011984L; // OOS object version
	/**
	 * Prefixed with "s" or "e" to form the start and end tags that bracket this class's block in
	 * the stream.
	 */
	private static String serialTagName = MeasureDataModel.class.getName();
	// labels separator
	private static final String LABELS_SEPARATOR = ",";
	// value separator
	static final String VALUE_SEPARATOR = "\n";
	/**
	 * Used where the value lines are rendered as HTML instead of separated by plain newlines.
	 */
	static final String VALUE_SEPARATOR_HTML = "<br/>";
	// measure type
	protected MeasureType type;
	/**
	 * Replaced by a random UUID in the constructor and, when read, by the id parsed from the
	 * serialized URI, so it is never left empty after either path.
	 */
	private String measureId = "";
	private String documentId;
	// unit from longer MEASURE has annotated
	String unit;
	private String userLogin;
	private String userId;

	private String colorRGB;
	/**
	 * Kept as a string flag; isDeleted treats only "1" as deleted, and the constructor starts it
	 * at "0".
	 */
	private String deleted;
	private Boolean isSaved;
	private String name;
	private String description;
	private Point3D labelPosition;
	// points
	private List<Point3D> points;
	private Boolean checkChanges;
	private String slicePosition;
	protected ImageAnnotationModel imageAnnotation;
	// 2D/3D dimension
	private Integer dimension;
	private String imageOrientation;
	private String imagePosition;
	// axes
	private double[][] axes = new double[][] {
			{0, 0, 0, 0},
			{0, 0, 0, 0},
			{0, 0, 0, 0},
			{0, 0, 0, 0}};
	/**
	 * All-zero by default, like axes; both matrices are written and read as whole arrays, but only
	 * axes drives point conversion.
	 */
	private double[][] patientAxes = new double[][] {
			{0, 0, 0, 0},
			{0, 0, 0, 0},
			{0, 0, 0, 0},
			{0, 0, 0, 0}};
	private String mprLayout = "";
	private String mprSliceName = "";
	/**
	 * Negative means no ultrasound region; readOos converts points to patient positions only while
	 * this stays below zero, so the -1 default allows conversion.
	 */
	private int usRegionId = -1;
	private String aimXmlContent = "";
	private boolean hiddenInside;
	private boolean hiddenOutside;

	private PatientModel patientModel;

	private Point3D focusPoint;

	private boolean hasWarning = false;
	/**
	 * A Hashtable, so putAll in addDicomFieldsValues throws on any null key or value.
	 */
	private Hashtable<String,String> dicomFields = new Hashtable<>();

	/**
	 * Transient fields are skipped by default serialization; readOos and the constructor rebuild
	 * them, and writeOos writes their contents explicitly.
	 */
	protected transient Map<MeasureValueType, MeasureValueModel> values;
	private transient List<SliceModel> slices;
	private transient List<MeasureLabel> labels;
	/**
	 * Only set through setError; it is neither written nor copied by copyData, so it resets to
	 * false after a read.
	 */
	private transient boolean error;

	/**
	 * Builds an unsaved-or-saved generic 2D measure with empty collections, a fresh id, an empty
	 * color, not-deleted state and a label at the patient origin.
	 */
	public MeasureDataModel(Boolean isSaved) {
		values = new HashMap<>();
		slices = new LinkedList<>();
		// measure id
		this.isSaved = isSaved;
		// Each new instance gets a distinct id, and equals relies on it, so two freshly built
		// measures are never equal.
		measureId = UUID.randomUUID().toString();
		// point
		points = new LinkedList<>();
		// label
		labels = new LinkedList<>();
		// check changes
		checkChanges = true;
		// color
		setColorRGB("");
		setDeleted("0");
		// default label position
		labelPosition = new PatientPosition3D(0, 0, 0);
		// dimension
		dimension = 2;
		type = MeasureType.GENERIC;
		// Starts with a generic image annotation so that writeOos can always write it without a
		// null check.
		imageAnnotation = new ImageAnnotationModel(Dictionary.GENERIC);
	}

	/**
	 * Produces a multi-line summary headed by the current local time in 12-hour form, then id,
	 * type label, name and description; nulls print as "null".
	 */
	public String toFormatedValue(boolean onlyValue) {
		StringBuilder sb = new StringBuilder();

		Calendar now = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm aaa");
		now.setTime(new Date());
		sb.append("Time: ").append(sdf.format(now.getTime()));
		sb.append("\n Measure id: ").append(this.measureId);
		sb.append("\n Type: ").append(this.type.getLabel());
		sb.append("\n Name: ").append(this.name);
		sb.append("\n Description: ").append(this.description);
		return sb.toString();
	}

	/**
	 * Debug text; null points are skipped, but the slices loop expects a non-null list.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("type: ").append(this.type.name());
		sb.append(" / measureId: ").append(measureId);
		sb.append(" / unit: ").append(unit);
		sb.append(" / userLogin: ").append(userLogin);
		sb.append(" / userId: ").append(userId);
		sb.append(" / name: ").append(name);
		sb.append(" / description: ").append(description);
		sb.append(" / labelPosition: ").append(labelPosition);
		sb.append(" / slicePosition: ").append(slicePosition);
		sb.append(" / dimension: ").append(dimension);

		int i = 1;
		if (points != null) {
			for (Point3D point : points) {
				sb.append(" / Point ").append(i).append(": ").append(point);
				++i;
			}
		}

		sb.append(" / values: ").append(values);

		i = 1;
		for (SliceModel slice : slices) {
			sb.append(" / Slice ").append(i).append(": ").append(slice);
			++i;
		}

		return sb.toString();
	}

	/**
	 * Strips the URI prefix that writeOos puts before the id; an id without that prefix is
	 * returned unchanged.
	 */
	public String getShortUID() {
		return measureId.replace("http://www.vendor.example/2013/measure-rdf/1.0/", "");
	}
	
	/**
	 * Parses the generic value's text, so it expects a GENERIC entry holding a number; with no
	 * entry the empty string makes Double.parseDouble throw NumberFormatException.
	 */
	public double getMainDoubleValue(){
		return Double.parseDouble(getMainStringValue());
	}
	
	/**
	 * Returns the GENERIC entry's text, or "" when the map is null or has no GENERIC entry.
	 */
	public String getMainStringValue() {
		return values != null && values.get(MeasureValueType.GENERIC) != null ? values.get(MeasureValueType.GENERIC).getValue() : "";
	}

	/**
	 * Looks up the master value through getMasterValueType; with no master this falls back to the
	 * GENERIC entry, and returns "" if that is missing too.
	 */
	public String getMasterUnit() {
		MeasureValueModel data = values.get(getMasterValueType());
		if (data != null) {
			return data.getUnit();
		}
		return "";
	}

	/**
	 * Falls back to GENERIC when no entry is flagged as master.
	 */
	public MeasureValueType getMasterValueType() {
		MeasureValueModel master = getMasterValueModel();
		if (master != null) {
			return master.getType();
		}
		return MeasureValueType.GENERIC;
	}

	/**
	 * Returns the first master found in HashMap iteration order; since addValue flags values as
	 * master by default, several entries can be master and the chosen one then depends on that
	 * order.
	 */
	public MeasureValueModel getMasterValueModel() {
		if (values != null) {
			for (MeasureValueModel val : values.values()) {
				if (val.isMaster) {
					return val;
				}
			}
		}
		return null;
	}

	/**
	 * Same as copyData but also takes over the id, which makes the two measures equal under
	 * equals.
	 */
	public void copy(MeasureDataModel measure) {
		this.measureId = measure.getMeasureId();
		copyData(measure);
	}

	/**
	 * Copies every field except measureId, axes, patientAxes, aimXmlContent, documentId,
	 * dicomFields and the error flag. Lists and the value map get new containers holding the same
	 * elements, the image annotation goes through its copy constructor, and the label position,
	 * patient model and focus point stay shared references.
	 */
	public void copyData(MeasureDataModel measure) {
		this.type = measure.getType();
		this.unit = measure.getUnit();
		this.userLogin = measure.getUserLogin();
		this.userId = measure.getUserId();
		this.colorRGB = measure.getColorRGB();
		this.deleted = measure.getDeleted();
		this.isSaved = measure.getIsSaved();
		this.name = measure.getName();
		this.description = measure.getDescription();
		this.labelPosition = measure.getLabelPosition();
		// A new list, so adding or removing points on one measure does not change the other,
		// though the Point3D objects themselves are shared.
		this.points = new LinkedList<>(measure.getPoints());
		// A null source map becomes an empty map, so later puts on this measure do not hit a null.
		this.values = measure.getValues() != null ? new HashMap<>(measure.getValues()) : new HashMap<>();
		this.slices = new LinkedList<>(measure.getSlices());
		this.checkChanges = measure.isCheckChanges();
		this.labels = new LinkedList<>(measure.getLabels());
		this.slicePosition = measure.getSlicePosition();
		this.imageAnnotation = new ImageAnnotationModel(measure.getImageAnnotation());
		this.dimension = measure.getDimension();
		this.mprLayout = measure.getMprLayout();
		this.mprSliceName = measure.getMprSliceName();
		this.usRegionId = measure.getUsRegionId();
		this.hiddenInside = measure.isHiddenInside();
		this.hiddenOutside = measure.isHiddenOutside();
		this.patientModel = measure.getPatientModel();
		this.hasWarning = measure.hasWarning;
		this.focusPoint = measure.getFocusPoint();
		this.imageOrientation= measure.getImageOrientation();
		this.imagePosition = measure.getImagePosition();
	}

	/**
	 * Builds a readable change log with one line per differing field, in the form "Field:
	 * thisValue --> otherValue", and returns "" when nothing differs. Points and label positions
	 * are compared with equalsApprox, and values with approxEqualValues plus units where null
	 * counts as "".
	 */
	public String getDiffData(MeasureDataModel measureDataModel) {
		StringBuilder diff = new StringBuilder();

		// ignored: measureId, checkChanges, slicePosition, dimension

		// Point3D labelPosition
		if (this.labelPosition == null) {
			// Both null is treated as no change; only a switch between null and non-null, or a
			// real move, is reported.
			if (measureDataModel.getLabelPosition() != null) {
				diff.append("Label position object: null --> not null\n");
			}
		} else if (measureDataModel.getLabelPosition() == null) {
			diff.append("Label position object: not null --> null\n");
		} else if (!this.labelPosition.equalsApprox(measureDataModel.getLabelPosition())) {
			diff.append("Label position: ")
					.append(this.labelPosition.toString())
					.append(" --> ")
					.append(measureDataModel.getLabelPosition().toString())
					.append("\n");
		}

		// String coloRGB
		if (!this.colorRGB.equals(measureDataModel.getColorRGB())) {
			// Starts the color line; colorRGB is dereferenced here, so this measure's color must
			// be non-null.
			diff.append("Color: ")
					.append(this.colorRGB)
					.append(" --> ")
					.append(measureDataModel.getColorRGB())
					.append("\n");
		}

		// int usRegionId;
		if (this.usRegionId != measureDataModel.getUsRegionId()) {
			diff.append("US region ID: ")
					.append(this.usRegionId)
					.append(" --> ")
					.append(measureDataModel.getUsRegionId())
					.append("\n");
		}

		// boolean hiddenInside
		if (isHiddenInside() != measureDataModel.isHiddenInside()) {
			diff.append("Hidden inside: ")
					.append(isHiddenInside())
					.append(" --> ")
					.append(measureDataModel.isHiddenInside())
					.append("\n");
		}

		// boolean hiddenOutside
		if (isHiddenOutside() != measureDataModel.isHiddenOutside()) {
			diff.append("Hidden outside: ")
					.append(isHiddenOutside())
					.append(" --> ")
					.append(measureDataModel.isHiddenOutside())
					.append("\n");
		}
		// String name
		if (!StringUtils.equals(this.name, measureDataModel.getName())) {
			diff.append("Name: ")
					.append(this.name)
					.append(" --> ")
					.append(measureDataModel.getName()).
					append("\n");
		}

		// String deleted (saved measure only)
		if (this.isSaved && isDeleted() != measureDataModel.isDeleted()) {
			// Deleted-state changes are reported only when this measure is saved, because the
			// check reads isSaved first.
			diff.append("Deleted: ")
					.append(isDeleted())
					.append(" --> ")
					.append(measureDataModel.isDeleted())
					.append("\n");
		}

		// String description
		if (this.description != null && !this.description.equals(measureDataModel.getDescription())) {
			diff.append("Description: ")
					.append(this.description)
					.append(" --> ")
					.append(measureDataModel.getDescription()).
					append("\n");
		}

		// List<Point3D> points
		if (this.points.size() != measureDataModel.getPoints().size()) {
			// When the counts differ, only the counts are reported and points are not paired up;
			// otherwise points are compared position by position.
			diff.append("Points count: ")
					.append(this.points.size())
					.append(" --> ")
					.append(measureDataModel.getPoints().size())
					.append("\n");
		} else {
			for (int i = 0; i < this.points.size(); i++) {
				if (!this.points.get(i).equalsApprox(measureDataModel.getPoints().get(i))) {
					diff.append("Point ")
							.append(i)
							.append(": ")
							.append(this.points.get(i))
							.append(" --> ")
							.append(measureDataModel.getPoints().get(i))
							.append("\n");
				}
			}
		}

		// Map<MeasureValueType, MeasureValueModel>
		Map<MeasureValueType, MeasureValueModel> thisValues = getValues() != null ? getValues() : new HashMap<>();
		// Null maps on either side are treated as empty, so a null map against an empty map gives
		// no difference.
		Map<MeasureValueType, MeasureValueModel> measureValues = measureDataModel.getValues() != null ? measureDataModel.getValues() : new HashMap<>();
		// Reported as its own line; entry-level checks still run afterwards.
		if (thisValues.size() != measureValues.size()) {
			diff.append("Values count: ")
					.append(thisValues.size())
					.append(" --> ")
					.append(measureValues.size())
					.append("\n");
		}
		// Walks only this measure's keys, so a value type present only in the other map shows up
		// in the count line but gets no line of its own.
		for (Map.Entry<MeasureValueType, MeasureValueModel> thisMeasureValue : thisValues.entrySet()) {

			MeasureValueModel thisMeasureValueModel = thisMeasureValue.getValue();
			MeasureValueModel measureValueModel = measureValues.get(thisMeasureValue.getKey());
			if (thisMeasureValueModel == null) {
				if (measureValueModel != null) {
					diff.append(thisMeasureValue.getKey()).append(" values object: null --> not null\n");
				}
				continue;
			} else if (measureValueModel == null) {
				diff.append(thisMeasureValue.getKey()).append(" values object: not null --> null\n");
				continue;
			}

			// Units are normalized so that null and "" count as the same unit.
			String thisUnit = thisMeasureValueModel.getUnit() == null ? "" : thisMeasureValueModel.getUnit();
			String thatunit = measureValueModel.getUnit() == null ? "" : measureValueModel.getUnit();

			// A line is written when either the value differs beyond approximate equality or the
			// units differ; for example, 12.0 mm against 12.0 cm produces "TYPE value: 12.0 mm -->
			// 12.0 cm".
			if (!(MeasureValueModel.approxEqualValues(thisMeasureValueModel, measureValueModel) && thisUnit.equals(thatunit)))
			{
				diff.append(thisMeasureValue.getKey()).append(" value: ")
						.append(thisMeasureValueModel.getValue())
						.append(" ")
						.append(thisUnit)
						.append(" --> ")
						.append(measureValueModel.getValue())
						.append(" ")
						.append(thatunit)
						.append("\n");
			}

		}

		// The annotation is compared as a whole through its equals, so only the fact that it
		// changed is reported.
		if (!getImageAnnotation().equals(measureDataModel.getImageAnnotation())) {
			diff.append("Image annotation modified\n");
		}

		return diff.toString();
	}

	/**
	 * Identity rests on measureId alone, so two measures with different content but the same id
	 * compare equal.
	 */
	@Override
	public boolean equals(Object measure) {
		if (this == measure) {
			return true;
		}

		if (!(measure instanceof MeasureDataModel)) {
			return false;
		}

		MeasureDataModel that = (MeasureDataModel) measure;

		return measureId.equals(that.getMeasureId());
	}

	/**
	 * Kept consistent with equals by hashing only the id.
	 */
	@Override
	public int hashCode() {
		return measureId != null ? measureId.hashCode() : 0;
	}

	////////////////////////////////// Public utils methods //////////////////////////////////
	/**
	 * Add a master value with the measure unit.
	 * @param value Value to add.
	 * @param caption Caption of the added value. Useful if there are more than one value for different {@link MeasureValueType}.
	 * @param type {@link MeasureValueType} of the value.
	 * @param description Value description.
	 */
	public void addValue(String value, String caption, MeasureValueType type, String description) {
		addValue(value, caption, type, description, unit, true);
	}


	/**
	 * Uses the measure-level unit field for the new value.
	 */
	public void addValue(String value, String caption, MeasureValueType type, String description, boolean isMaster) {
		addValue(value, caption, type, description, unit, isMaster);
	}
	
	public void addValue(String value, String caption, MeasureValueType type, String description, String unit) {
		addValue(value,caption,type, description,unit,true);
	}

	/**
	 * Builds one value entry and stores it under its type, replacing any earlier entry of the same
	 * type.
	 */
	public void addValue(String value, String caption, MeasureValueType type, String description, String unit,boolean isMaster) {
		MeasureValueModel measureValue = new MeasureValueModel(type);
		measureValue.setCaption(caption);
		measureValue.setValue(value);
		measureValue.setUnit(unit);
		measureValue.setDescription(description);
		measureValue.setMasterValue(isMaster);
		values.put(type, measureValue);
	}

	/**
	 * Takes a 1-based position, so pos 1 returns the first point; pos 0 or past the end throws
	 * IndexOutOfBoundsException.
	 */
	public Point3D getPointAt(int pos) {
		int index = pos - 1;
		return points.get(index);
	}

	public void addPoint(Point3D point) {
		points.add(point);
	}

	/**
	 * Uses a 1-based position and replaces the existing non-null point there. A null slot or a
	 * position past the end appends instead, so pos 5 on a 2-point list adds the point as the
	 * third.
	 */
	public void setPoint(Point3D point, int pos) {
		int index = pos - 1;
		try {
			if (points.get(index) != null) {
				points.set(index, point);
			} else {
				addPoint(point);
			}
		} catch (IndexOutOfBoundsException e) {
			// Position 0 or below also ends up here and appends, because get(-1) throws
			// IndexOutOfBoundsException.
			addPoint(point);
		}
	}

	/**
	 * Set a point at a specific index. A failure is logged as a warning.
	 *
	 * @param point
	 * @param index
	 */
	public void setPointAtIndex(Point3D point, int index) {
		// Uses a 0-based index and never appends; an out-of-range index is only logged, leaving
		// the list unchanged.
		try {
			points.set(index, point);
		} catch (Exception e) {
			LOGGER.warn("Warning: the " + point + " point could not be set at the index " + index, e);
		}
	}

	/**
	 * Set a point at an absolute position. First position is 1.
	 * If position is below 1, a warning is logged.
	 *
	 * @param point
	 * @param position
	 */
	public void setPointAtPosition(Point3D point, int position) {
		setPointAtIndex(point, position - 1);
	}

	/**
	 * @param pos
	 * @return selected measure slice, when time series or unique slice,
	 *         return the corresponding slice otherwise return null when MEASURE has no slice
	 */
	public SliceModel getSliceAt(int pos) {
		// Returns null for a missing or empty list before indexing, but a position outside a
		// non-empty list still throws.
		if(this.slices==null || this.slices.isEmpty()) {
			return null;
		}
		// Positions are 1-based, as for points.
		int index = pos - 1;
		return slices.get(index);
	}

	/**
	 * Prefers the first slice flagged as annotated; readOos flags the last slice when none is, so
	 * after a read one is normally found.
	 */
	public SliceModel getAnnotatedSliceModel() {
		for (SliceModel sliceModel : slices) {
			if (sliceModel.isAnnotated()) {
				return sliceModel;
			}
		}

		// With no annotated slice, falls back to the first slice, or null when there are none.
		return getSliceAt(1);
	}

	/**
	 * Same 1-based replace-or-append rule as setPoint, applied to slices.
	 */
	public void setSlice(SliceModel slice, int pos) {
		int index = pos - 1;
		try {
			if (slices.get(index) != null) {
				slices.set(index, slice);
			} else {
				addSlice(slice);
			}
		} catch (IndexOutOfBoundsException e) {
			addSlice(slice);
		}
	}

	public void clearPoints() {
		points.clear();
	}

	/**
	 * Replaces any existing patient model with a new one built from the given fields.
	 */
	public void setPatient(String patientKey, String lastName, String firstName, Calendar birthDate, String sex) {
		PatientModel patientModel = new PatientModel(patientKey, lastName, firstName, birthDate, sex);
		setPatientModel(patientModel);
	}
	

	////////////////////////////////// End Public utils methods //////////////////////////////////

	private void addSlice(SliceModel sliceModel) {
		// Recreates the list when a setter left it null, so appends still work.
		if (slices == null) {
			slices = new LinkedList<>();
		}

		slices.add(sliceModel);
	}

	/**
	 * Formats all values through the shared displayer, using its default line separator.
	 */
	public String getMeasureValue() {
		return MeasureDisplayer.getInstance().displayMeasures(values);
	}
	
	public List<List<String>> getMeasuresValueList(){
		return MeasureDisplayer.getInstance().getMeasuresValueList(values);
	}

	public String getMeasureValue(String lineSeparator) {
		return MeasureDisplayer.getInstance().displayMeasures(values, lineSeparator);
	}

	public String getMeasureLabelValue() {
		return name;
	}

	public String getMeasureDescriptionValue() {
		return description;
	}

	public void setMeasureLabelValue(String value) {
		name = value;
	}

	public void setMeasureDescriptionValue(String value) {
		description = value;
	}

	public double getEvolution(MeasureDataModel measureToBeCompared) {
		return 0;
	}

	/**
	 * Returns the requested label only when this measure carries it, and DEFAULT otherwise,
	 * including when there are no labels.
	 */
	public MeasureLabel getMeasureLabel(MeasureLabel label) {
		if(labels.isEmpty()) {
			return MeasureLabel.DEFAULT;
		} else if(labels.contains(label)) {
			return label;
		}
		return MeasureLabel.DEFAULT;
	}

	/**
	 * @param point current model point
	 * @return new {@link Point3D} instance depending of {@param point} type
	 */
	public static Point3D convertPoint(Point point) {
		// Null coordinates become 0. Region and image types keep X and Y only; any other type
		// becomes a patient position that also keeps Z.
		Point3D result;
		if (point.getPointType() == PointType.IMAGE_POINT) {
			result = new ImagePoint((point.getX() == null) ? 0 : Double.valueOf(point.getX()), (point.getY() == null) ? 0 : Double.valueOf(point.getY()));
		} else if (point.getPointType() == PointType.REGION_POINT) {
			result = new RegionPoint((point.getX() == null) ? 0 : Double.valueOf(point.getX()), (point.getY() == null) ? 0 : Double.valueOf(point.getY()));
		} else {
			result = new PatientPosition3D((point.getX() == null) ? 0 : Double.valueOf(point.getX()), (point.getY() == null) ? 0 : Double.valueOf(point.getY()), (point.getZ() == null) ? 0 : Double.valueOf(point.getZ()));
		}
		return result;
	}

	/**
	 * The reverse mapping: a null input gives a default Point, and a Point3D that is neither a
	 * patient position nor a region point is typed as an image point.
	 */
	public static Point convertPoint(Point3D point) {
		if (point == null) {
			return new Point();
		}
		Point newPoint = new Point(point.getX(), point.getY(), point.getZ());
		PointType pointType;
		if (point instanceof PatientPosition3D) {
			pointType = PointType.PATIENT_POSITION;
		} else if (point instanceof RegionPoint) {
			pointType = PointType.REGION_POINT;
		} else {
			pointType = PointType.IMAGE_POINT;
		}
		newPoint.setPointType(pointType);
		return newPoint;
	}

	/**
	 * Reads the fields in the order writeOos wrote them, between the start and end tags. A
	 * truncated stream becomes ClassNotFoundException and an early end tag stops reading silently.
	 * Any other error is logged and rethrown as ClassNotFoundException.
	 */
	public void readOos(ObjectInputStream ois) throws ClassNotFoundException {
		// Field order here must mirror writeOos exactly, because each read takes the next object
		// in the stream.
		try {
			// Moves the stream to this class's start tag; the matching end tag is passed to each
			// read so that an early end is detected.
			seek(ois, "s" + serialTagName);
			String serialTag = "e" + serialTagName;
			// MEASURE type
			String typeString = (String) getNextObject(ois, serialTag);
			this.type = MeasureType.valueOf(typeString);
			// MEASURE uid
			String savedMeasureId = (String) getNextObject(ois, serialTag);
			// Turns the written URI back into the bare id; for example, a stored ".../abc-msr"
			// becomes "abc" after taking the part after the last slash and removing "-msr".
			measureId = StringUtils.remove(StringUtils.substringAfterLast(savedMeasureId, "/"), "-msr");
			// unit
			this.unit = (String) getNextObject(ois, serialTag);
			// userLogin
			this.userLogin = (String) getNextObject(ois, serialTag);
			// userId
			this.userId = (String) getNextObject(ois, serialTag);
			// colorRGB
			this.colorRGB = (String) getNextObject(ois, serialTag);
			// deleted
			this.deleted = (String) getNextObject(ois, serialTag);
			// isSaved
			this.isSaved = (Boolean) getNextObject(ois, serialTag);
			// name
			name = (String) getNextObject(ois, serialTag);
			// description
			description = (String) getNextObject(ois, serialTag);

			// labelPosition
			ImagePoint point = new ImagePoint(0.0,0.0);
			// An image-point template sets the Point's type before fillFromOIS fills in its stored
			// contents.
			Point labelPosition = convertPoint(point);
			labelPosition.fillFromOIS(ois, 5);
			setLabelPosition(convertPoint(labelPosition));

			//points
			int nbPoint = (int) getNextObject(ois, serialTag);
			// Replaced on every read, so points from an earlier state are dropped.
			points = new LinkedList<>();

			if (nbPoint > 0) {
				for (int i = 0; i < nbPoint; i++) {
					// SUV measures read points into patient-position templates, and all other
					// measures into image-point templates, matching what writeOos produced for
					// them.
					Point3D pt = (this instanceof SUVDataModel)? new PatientPosition3D(0, 0, 0) : new ImagePoint(0.0,0.0);
					Point measurePoint = convertPoint(pt);
					measurePoint.fillFromOIS(ois, 5);
					points.add(convertPoint(measurePoint));
				}
			}

			// values
			int nbValues = (int) getNextObject(ois, serialTag);

			// The map is replaced even with zero values.
			values = new HashMap<>();
			// Each entry reads itself and is keyed by its own type, so the write order of the map
			// does not matter.
			if (nbValues > 0) {

				for (int i = 0; i < nbValues; i++) {
					MeasureValueModel value = new MeasureValueModel();
					value.readOos(ois);
					values.put(value.getType(), value);
				}
			}

			// slices
			slices = new LinkedList<>();
			int nbSlices = (int) getNextObject(ois, serialTag);

			if (nbSlices > 0) {
				// Tracks whether any read slice carries the annotated flag.
				boolean hasAnnotated = false;

				for (int i = 0; i < nbSlices; i++) {
					SliceModel slice = new SliceModel();
					slice.readOos(ois);
					hasAnnotated |= slice.isAnnotated();
					slices.add(slice);
				}

				if (!hasAnnotated) {

					// For example, with three slices and none annotated, index 2 is flagged, so
					// getAnnotatedSliceModel finds it.
					slices.get(nbSlices - 1).setAnnotated(true);              // last slice is the annotated one
				}
			}

			// labels
			labels = new LinkedList<>();

			int nbLabels = (int) getNextObject(ois, serialTag);

			if (nbLabels > 0) {
				for (int i = 0; i < nbLabels; i++) {
					String labelString = (String) getNextObject(ois, serialTag);
					// Labels are stored by enum name, so an unknown name makes valueOf throw,
					// which ends up as ClassNotFoundException.
					labels.add(MeasureLabel.valueOf(labelString));
				}
			}

			//check changes
			checkChanges = (Boolean) getNextObject(ois, serialTag);

			//slice position
			slicePosition = (String) getNextObject(ois, serialTag);

			// image annotation
			ImageAnnotationModel imgAnnotation = new ImageAnnotationModel();
			// Reads into a fresh annotation and then replaces the current one.
			imgAnnotation.readOos(ois);
			setImageAnnotation(imgAnnotation);

			// Dimension
			this.dimension = (Integer) getNextObject(ois, serialTag);

			// Axes
			this.axes = (double[][]) getNextObject(ois, serialTag);

			// Patient Axes
			this.patientAxes = (double[][]) getNextObject(ois, serialTag);

			// mprLayout
			mprLayout = (String) getNextObject(ois, serialTag);

			// aimXmlContent
			aimXmlContent = (String) getNextObject(ois, serialTag);

			// mprSliceName
			mprSliceName = (String) getNextObject(ois, serialTag);

			// usRegionId
			usRegionId = (Integer) getNextObject(ois, serialTag);

			// hiddenInside
			hiddenInside = (Boolean) getNextObject(ois, serialTag);

			// hiddenOutside
			hiddenOutside = (Boolean) getNextObject(ois, serialTag);

			// imageOrientation
			this.imageOrientation = (String)getNextObject(ois, serialTag);
			this.imagePosition = (String) getNextObject(ois, serialTag);

			//Patient Model
			patientModel = PatientModel.buildFromOis(ois);

			// The three focus coordinates are read only for non-SUV measures.
			if (!(this instanceof SUVDataModel)) {
				// focusPoint
				Double focusPX = (Double) getNextObject(ois, serialTag);
				Double focusPY = (Double) getNextObject(ois, serialTag);
				Double focusPZ = (Double) getNextObject(ois, serialTag);
				// A focus point written as zeros comes back as the patient origin, not null.
				focusPoint = new PatientPosition3D(focusPX, focusPY, focusPZ);
			}

			// Skips anything left up to the end tag, so the next reader starts after this block.
			seek(ois, serialTag);
			
		} catch (EOFException | OptionalDataException eof) {
			// A stream that ends before the block is complete is reported as the class tag not
			// being found.
			throw new ClassNotFoundException("TAG [" + serialTagName + "] not found in input stream");
		} catch (EndTAGException endTAG) {
			// to be handled or ignored in inherited classes
		} catch (Throwable t) {
			// Any other failure, including a cast mismatch from a misaligned stream, is logged and
			// wrapped.
			LOGGER.error("In " + serialTagName, t);
			throw new ClassNotFoundException("In " + serialTagName, t);
		} finally {
			// Runs even after a failed or early-ended read, so whatever points were loaded are
			// converted with the axes read so far; with all-zero axes the conversion returns at
			// once.
			boolean ableToConvertPoint = !(this instanceof SUVDataModel) && usRegionId < 0;
			if(ableToConvertPoint){
				convertAllPointsToPatientPosition3d(this.axes);
			}
		}
	}

	/**
	 * @param oos output stream
	 * @throws IOException
	 */
	public void writeOos(ObjectOutputStream oos) throws IOException {
		// Every object written from here on is read back in the same order by readOos.
		oos.writeObject(new TAG("s" + serialTagName));
		// measure type
		oos.writeObject(this.type.name());
		// measure uid
		oos.writeObject("http://www.vendor.example/2013/measure-rdf/1.0/" + measureId + "-msr");
		// unit
		oos.writeObject(this.unit);
		// userLogin
		oos.writeObject(this.userLogin);
		// userId
		oos.writeObject(this.userId);
		// color
		oos.writeObject(this.colorRGB);
		// deleted
		oos.writeObject(this.deleted);
		// isSaved
		oos.writeObject(this.isSaved);
		// name
		oos.writeObject(this.name);
		// description
		oos.writeObject(this.description);

		// Wraps the axes matrix used to project patient positions into voxel coordinates.
		PatientAxes currentPatientAxes = new PatientAxes(this.axes);
		// Conversion needs the system property on, a non-zero axes matrix and a measure that is
		// not SUV; otherwise points are written as they are.
		boolean ableToConvertPoint = MEASURE_POINTS_CONVERSION &&  !currentPatientAxes.isZeroMatrix() && !(this instanceof SUVDataModel);

		// labelPosition
		Point pointToWrite = null;
		// A patient-position label is projected to a voxel and then reduced to its X and Y, so Z
		// is dropped and readOos restores it at voxel Z 0.
		if(labelPosition!= null && labelPosition instanceof PatientPosition3D && ableToConvertPoint){
			VoxelPosition3D voxelPosition3D = currentPatientAxes.computeVoxelPosition3D((PatientPosition3D)labelPosition);
			pointToWrite = convertPoint(new ImagePoint(voxelPosition3D.getX(),voxelPosition3D.getY()));
		}else{
			 pointToWrite = convertPoint(labelPosition);
		}

		// Written without a null check, so convertPoint must always return a Point; a null label
		// position becomes a default Point.
		pointToWrite.writeOos(oos);

		// points
		List<Point3D> measurePoints = getPoints();

		// The count comes first so that readOos knows how many points to read; an empty or null
		// list writes 0.
		if (measurePoints != null && !measurePoints.isEmpty()) {
			// Written as a boxed Integer object, which readOos casts back with (int).
			oos.writeObject(measurePoints.size());
			List<Point3D> pointsToWrite = new LinkedList<>();
			pointsToWrite.addAll(measurePoints);
			for (Point3D point : pointsToWrite) {
				pointToWrite = null;
				if(point instanceof PatientPosition3D && ableToConvertPoint){
					VoxelPosition3D voxelPosition3D = currentPatientAxes.computeVoxelPosition3D((PatientPosition3D)point);
					pointToWrite = convertPoint(new ImagePoint(voxelPosition3D.getX(),voxelPosition3D.getY()));
				}else{
					pointToWrite = convertPoint(point);
				}
				pointToWrite.writeOos(oos);
			}
		} else {
			// A 0 count lets the reader skip the loop and keeps the following fields aligned.
			oos.writeObject(0);
		}

		// values
		if (values != null && !values.isEmpty()) {
			// The key count equals the number of entries written just after.
			oos.writeObject(values.keySet().size());

			for (MeasureValueType type : values.keySet()) {
				values.get(type).writeOos(oos);
			}
		} else {
			oos.writeObject(0);
		}

		// slices
		if (slices != null && !slices.isEmpty()) {
			// Slices are written in list order; readOos rebuilds them in that order and flags the
			// last one if none is annotated.
			oos.writeObject(slices.size());

			for (SliceModel slice : slices) {
				slice.writeOos(oos);
			}
		} else {
			oos.writeObject(0);
		}

		// labels
		if (labels != null && !labels.isEmpty()) {
			oos.writeObject(labels.size());

			for (MeasureLabel label : labels) {
				oos.writeObject(label.name());
			}
		} else {
			oos.writeObject(0);
		}

		// check changes
		oos.writeObject(checkChanges);

		// slice position
		oos.writeObject(slicePosition);

		// image annotation
		imageAnnotation.writeOos(oos);

		// dimension
		oos.writeObject(dimension);

		// axes
		oos.writeObject(this.axes);

		// patient axes
		oos.writeObject(this.patientAxes);

		// mprLayout
		oos.writeObject(this.mprLayout);

		// aimXml content
		oos.writeObject(this.aimXmlContent);

		// mprSliceName
		oos.writeObject(this.mprSliceName);

		// usRegionId
		oos.writeObject(this.usRegionId);

		// hiddenInside
		oos.writeObject(this.hiddenInside);

		// hiddenOutside
		oos.writeObject(this.hiddenOutside);

		//imageOrientation
		oos.writeObject(this.imageOrientation);
		oos.writeObject(this.imagePosition);
		
		//Write PatientModel
		PatientModel.writeToOos(this.patientModel, oos);

		// Non-SUV readers always expect three doubles at this point, so a null focus point is
		// written as three zeros.
		if (focusPoint != null) {
			// focuspoint
			oos.writeObject(focusPoint.getX());
			oos.writeObject(focusPoint.getY());
			oos.writeObject(focusPoint.getZ());
		} else if (!(this instanceof SUVDataModel)) {
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Focus Point is null for measure type {}", this.getClass().getSimpleName());
			}
			oos.writeObject(0.0);
			oos.writeObject(0.0);
			oos.writeObject(0.0);
		}

		// Closes the block with the end tag that readOos seeks to after its last field.
		oos.writeObject(new TAG("e" + serialTagName));
	}

	/**
	 * Another entry point for reading the same stream layout as readOos.
	 */
	public void fillFromOIS(ObjectInputStream ois) throws IOException, ClassNotFoundException {
		readOos(ois);
	}

	/**
	 * Java serialization calls this private hook instead of writing the fields by default, so the
	 * stream holds only what writeOos writes.
	 */
	private void writeObject(ObjectOutputStream oos)
			throws java.io.IOException {
		writeOos(oos);
	}

	/**
	 * Java serialization calls this hook on read; because field initializers do not run on
	 * deserialization, readOos is what rebuilds the transient collections.
	 */
	private void readObject(java.io.ObjectInputStream ois)
			throws java.io.IOException, ClassNotFoundException {
		readOos(ois);
	}

	public MeasureType getType() {
		return type;
	}

	public void setType(MeasureType type) {
		this.type = type;
	}

	public String getMeasureId() {
		return measureId;
	}

	public void setMeasureId(String measureId) {
		this.measureId = measureId;
	}

	// unit of the master value
	public String getUnit() {
		// Reads the unit from the first master value found, returning null when there is none; the
		// unit field set by setUnit is not consulted here.
		String masterValueUnit = null;

		if (values != null) {
			for (MeasureValueModel value : values.values()) {
				if (value.isMasterValue()) {
					masterValueUnit = value.getUnit();
					break;
				}
			}
		}

		return masterValueUnit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getUserLogin() {
		return userLogin;
	}

	public void setUserLogin(String userLogin) {
		this.userLogin = userLogin;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Map<MeasureValueType, MeasureValueModel> getValues() {
		return values;
	}

	public void setValues(Map<MeasureValueType, MeasureValueModel> values) {
		this.values = values;
	}

	/**
	 * Returns "" when the type has no entry, otherwise that entry's own string form.
	 */
	String getStringValue(final MeasureValueType type) {
		return values.get(type) != null ? values.get(type).toStringValue() : "";
	}

	public String getColorRGB() {
		return colorRGB;
	}

	public void setColorRGB(String colorRGB) {
		this.colorRGB = colorRGB;
	}

	public String getDeleted() {
		return deleted;
	}

	public void setDeleted(String deleted) {
		this.deleted = deleted;
	}
	
	/**
	 * Only the exact string "1" counts as deleted; null or any other text counts as not deleted.
	 */
	public boolean isDeleted() {
		return "1".equals(deleted);
	}

	public Boolean getIsSaved() {
		return isSaved;
	}

	public void setIsSaved(Boolean isSaved) {
		this.isSaved = isSaved;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Point3D getLabelPosition() {
		return labelPosition;
	}

	public void setLabelPosition(Point3D labelPosition) {
		this.labelPosition = labelPosition;
	}

	public List<Point3D> getPoints() {
		return points;
	}

	public void setPoints(List<Point3D> points) {
		this.points = points;
	}

	public List<SliceModel> getSlices() {
		return slices;
	}

	public void setSlices(List<SliceModel> slices) {
		this.slices = slices;
	}

	public boolean isCheckChanges() {
		return this.checkChanges;
	}

	public void setCheckChanges(boolean checkChanges) {
		this.checkChanges = checkChanges;
	}

	public List<MeasureLabel> getLabels() {
		return labels;
	}

	public void setLabels(List<MeasureLabel> labels) {
		this.labels = labels;
	}

	public String getSlicePosition() {
		return slicePosition;
	}

	public void setSlicePosition(String slicePosition) {
		this.slicePosition = slicePosition;
	}

	/**
	 * @return image annotation
	 */
	public ImageAnnotationModel getImageAnnotation() {
		return imageAnnotation;
	}

	public void setImageAnnotation(ImageAnnotationModel imageAnnotation) {
		this.imageAnnotation = imageAnnotation;
	}

	public Integer getDimension() {
		return dimension;
	}

	public void setDimension(Integer dimension) {
		this.dimension = dimension;
	}

	public double[][] getAxes() {
		return axes;
	}

	public void setAxes(double[][] axes) {
		this.axes = axes;
	}

	public double[][] getPatientAxes() {
		return patientAxes;
	}

	public void setPatientAxes(double[][] patientAxes) {
		this.patientAxes = patientAxes;
	}

	public String getMprLayout() {
		return mprLayout;
	}

	public void setMprLayout(String mprLayout) {
		this.mprLayout = mprLayout;
	}

	/**
	 * Mark measure as error
	 * @param value
	 */
	public void setError(boolean value){
		this.error = value;
	}
	
	/**
	 * @return true if the measure is marked as error
	 */
	public boolean isError() {
		return error;
	}

	public String getAimXmlContent() {
		return aimXmlContent;
	}

	public void setAimXmlContent(String aimXmlContent) {
		this.aimXmlContent = aimXmlContent;
	}

	public String getMprSliceName() {
		return mprSliceName;
	}

	public void setMprSliceName(String mprSliceName) {
		this.mprSliceName = mprSliceName;
	}

	public String getDocumentId() {
		return documentId;
	}

	public void setDocumentId(String documentId) {
		this.documentId = documentId;
	}

	/**
	 * Returns true only when both measures have the same type and the same set of value types,
	 * with matching master flag, type, approximate value and unit for each. A null map counts as
	 * equal to a null or empty one, and each failing case is logged at debug level.
	 */
	public boolean areValuesEquals(MeasureDataModel model) {
		boolean valuesAreEqual = false;
		final String debugMessagePrefix = "MeasureDataModel.areValuesEquals: ";
		if(model == null) {
			if(LOGGER.isDebugEnabled()) {
				LOGGER.debug("MeasureDataModel.areValuesEquals: passed model is null");
			}
			return valuesAreEqual;
		}

		if(this.getType() != model.getType() ) {
			if(LOGGER.isDebugEnabled()) {
				LOGGER.debug("MeasureDataModel.areValuesEquals: this type != passed model type ("+this.getType()+" != "+model.getType()+")");
			}
			return valuesAreEqual;
		}

		// For example, this values null and the other empty returns true here, before the null
		// checks below.
		if(values == null && model.values == null || values == null && model.values.isEmpty() || model.values == null && values.isEmpty() ){
			valuesAreEqual = true;
			return valuesAreEqual;
		}

		// Reached when only one map is null and the other is not empty.
		if(values == null || model.values == null ) {
			if(LOGGER.isDebugEnabled()) {
				LOGGER.debug("MeasureDataModel.areValuesEquals: one of the .values members is null but not both of them");
			}
			return valuesAreEqual;
		}


		// Equal sizes plus every key of this map found in the other means both maps hold the same
		// keys.
		if(values.size() != model.values.size()) {
			if(LOGGER.isDebugEnabled()) {
				LOGGER.debug(debugMessagePrefix+"this values size != passed model values size ("
						+values.size()+" != "+model.values.size()+")");
			}
			return valuesAreEqual;
		}

		boolean differentValueFound = false;
		for(MeasureValueType valueType  : values.keySet() ) {
			MeasureValueModel thisValue = values.get(valueType);
			MeasureValueModel otherValue = model.values.get(valueType);
			// A key missing from the other map ends the search at once as a difference.
			if (otherValue == null) {
				differentValueFound = true;
				break;
			}
			// Computed once so that both the equality test and the debug output use the same
			// result.
			boolean valueEquals = MeasureValueModel.approxEqualValues(thisValue, otherValue);

			// The two unit clauses mean equal only when both units are null or both are equal
			// strings; for example, "mm" against null fails the first clause and null against "mm"
			// fails the second.
			if(     thisValue.isMaster==otherValue.isMaster &&
					thisValue.type == otherValue.type &&
					valueEquals &&
					  (thisValue.getUnit()==null || thisValue.getUnit().equals(otherValue.getUnit())) &&
					  (thisValue.getUnit()!= null || otherValue.getUnit()==null)
					) {
				continue;
			}

			if(LOGGER.isDebugEnabled()) {
				LOGGER.debug(debugMessagePrefix+"compared values difference");
				LOGGER.debug(debugMessagePrefix+"this value = "+thisValue+" "+thisValue.getUnit());
				LOGGER.debug(debugMessagePrefix+"passed value = "+otherValue+" "+otherValue.getUnit());

				if(thisValue.isMaster!=otherValue.isMaster) {
					LOGGER.debug(debugMessagePrefix+"this value isMaster != passed model value isMaster ("+thisValue.isMaster+" != "+otherValue.isMaster+")");
				}

				if(thisValue.type != otherValue.type ) {
					LOGGER.debug(debugMessagePrefix+"this value type != passed model value type ("+thisValue.type.getCodeMeaning()
							+" != "+otherValue.type.getCodeMeaning()+")");
				}

				if(!valueEquals ) {
					LOGGER.debug(debugMessagePrefix+"this value != passed model value ("+thisValue.value+" != "+otherValue.value+")");
				}

				if( (thisValue.getUnit()!= null && !thisValue.getUnit().equals(otherValue.getUnit())) ||
						(thisValue.getUnit()== null && otherValue.getUnit()!=null)  )	{
					LOGGER.debug(debugMessagePrefix
							+"this value unit != passed model value unit ("+thisValue.getUnit()
							+" != "+otherValue.getUnit()+")");
				}
			}

			differentValueFound=true;
			break;
		}

		if(!differentValueFound){
			valuesAreEqual=true;
		}

		return valuesAreEqual;
	}

	/**
	 * Returns "" when the type has no entry; an entry with a null caption returns null.
	 */
	public String getCaption(MeasureValueType type) {
		return !values.containsKey(type) ? "" : values.get(type).getCaption();
	}

	public String getDescription(MeasureValueType type) {
		return !values.containsKey(type) ? "" : values.get(type).getDescription();
	}

	public int getUsRegionId() {
		return usRegionId;
	}

	public void setUsRegionId(int usRegionId) {
		this.usRegionId = usRegionId;
	}

	public boolean isHiddenInside() {
		return hiddenInside;
	}

	public void setHiddenInside(boolean hiddenInside) {
		this.hiddenInside = hiddenInside;
	}

	public boolean isHiddenOutside() {
		return hiddenOutside;
	}

	public void setHiddenOutside(boolean hiddenOutside) {
		this.hiddenOutside = hiddenOutside;
	}
	
	public PatientModel getPatientModel() {
		return patientModel;
	}

	public void setPatientModel(PatientModel patientModel) {
		this.patientModel = patientModel;
	}


	public String getImageOrientation() {
		return imageOrientation;
	}

	public void setImageOrientation(String imageOrientation) {
		this.imageOrientation = imageOrientation;
	}
	
	public String getImagePosition() {
		return imagePosition;
	}

	public void setImagePosition(String imagePosition) {
		this.imagePosition = imagePosition;
	}

	public Point3D getFocusPoint() {
		return focusPoint;
	}

	public void setFocusPoint(Point3D focusPoint) {
		this.focusPoint = focusPoint;
	}

	/**
	 * Replaces each image point and an image-point label position with the patient position
	 * obtained by treating its X and Y as a voxel at Z 0. Points of other kinds, such as region
	 * points, are left as they are.
	 */
	public void convertAllPointsToPatientPosition3d(double [][] patientAxesArray){
		PatientAxes patientAxes = new PatientAxes(patientAxesArray);
		// An all-zero matrix, the default, means no known geometry, so points stay as image
		// points.
		if(patientAxes.isZeroMatrix()){
			return;
		}

		List<Point3D> allPoints = getPoints();
		// Loops by index because setPointAtIndex replaces points in place; with a LinkedList each
		// get and set walks the list.
		for(int i=0; i<allPoints.size(); i++) {
			Point3D point = allPoints.get(i);
			if (point instanceof ImagePoint) {
				// Z is fixed at 0, matching the X and Y only image points written by writeOos.
				PatientPosition3D patientPosition3D = patientAxes.computePatientPosition(new VoxelPosition3D(point.getX(), point.getY(), 0));
				setPointAtIndex(patientPosition3D , i);
			}
		}

		// label position
		if(labelPosition != null && labelPosition instanceof ImagePoint) {
			// Converted with the same axes and Z 0 as the points, so the label stays in the same
			// space as the shape.
			PatientPosition3D patientPosition3D = patientAxes.computePatientPosition(new VoxelPosition3D(labelPosition.getX(), labelPosition.getY(), 0));
			setLabelPosition(patientPosition3D);
		}
	}

	/**
	 * Merges into the existing map, so a key already present gets the new value.
	 */
	public void addDicomFieldsValues(Hashtable<String, String> values) {
		this.dicomFields.putAll(values);
	}

	/**
	 * Returns null when the key was never added.
	 */
	public String getDicomFilesValue(final String key){
		return dicomFields.get(key);
	}

	public void setHasWarning(boolean hasWarning) {
		this.hasWarning =hasWarning;
	}

	public boolean hasWarning() {
		return hasWarning;
	}
}
