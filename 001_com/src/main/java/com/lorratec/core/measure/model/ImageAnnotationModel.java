/*
 * Holds a coded term (value, meaning, coding scheme) with an identifier, plus three lists of child
 * entities: physical, observation and inference. An instance can be built from a term, in which
 * case the id is derived from the scheme and code. It can also be built empty with a random UUID,
 * or as a deep copy. Its state travels only through writeOos/readOos, which write a start tag, the
 * four strings, each list as a count followed by its elements, and an end tag. equals and hashCode
 * cover all seven fields.
 */
package com.lorratec.core.measure.model;

import com.lorratec.core.measure.model.aim.Dictionary;
import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;

import lorratec.db.TMSerialiser;

/**
 * The image annotation equivalent as described in the AIM documentation
 *
 */
public class ImageAnnotationModel extends TMSerialiser
{
	// -------------------------------------------- CONSTANTS --------------------------------------------------------//

	private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_MEASURE);

	static final long serialVersionUID = 23011984L;
	static final String SERIAL_TAG_NAME = ImageAnnotationModel.class.getName();
	// ---------------------------------------- ATTRIBUTES -------------------------------------------------------//

	protected String codeValue;
	protected String codeMeaning;
	protected String codingSchemeDesignator;

	/**
	 * The id comes from a random UUID, from the term's scheme and code, or is copied from a source
	 * annotation.
	 */
	protected String uniqueId;

	/**
	 * The lists start empty, but the setters can replace them with null. writeOos, equals and
	 * hashCode all allow for null.
	 */
	protected List<ImagingPhysicalEntityModel> imagingPhysicalEntityModels = new ArrayList<>();
	protected List<ImagingObservationEntityModel> imagingObservationEntityModels = new ArrayList<>();
	protected List<InferenceEntityModel> inferenceEntityModels = new ArrayList<>();

	// ------------------------------------------ CONSTRUCTOR --------------------------------------------------------//

	public ImageAnnotationModel()
	{
		// Only the id is set here; the three code fields stay null.
		this.uniqueId = UUID.randomUUID().toString();
	}

	/**
	 * To use for deep clone
	 *
	 * @param imageAnnotationModel The model to clone
	 */
	public ImageAnnotationModel(ImageAnnotationModel imageAnnotationModel)
	{
		// A null source gives an object whose code fields and id are null and whose lists are
		// empty.
		if (imageAnnotationModel == null)
		{
			return;
		}
		this.codeValue = imageAnnotationModel.getCodeValue();
		this.codeMeaning = imageAnnotationModel.getCodeMeaning();
		this.codingSchemeDesignator = imageAnnotationModel.getCodingSchemeDesignator();
		// The id is copied rather than regenerated, so a clone equals its source as long as the
		// children compare equal.
		this.uniqueId = imageAnnotationModel.getUniqueId();

		// Each child is copied through its own copy constructor, so changing the clone's lists or
		// children leaves the source unchanged.
		if (imageAnnotationModel.getImagingObservationEntityModels() != null)
		{
			for (ImagingObservationEntityModel imagingObservationEntityModel : imageAnnotationModel.getImagingObservationEntityModels())
			{
				this.imagingObservationEntityModels.add(new ImagingObservationEntityModel(imagingObservationEntityModel));
			}
		}

		if (imageAnnotationModel.getImagingPhysicalEntityModels() != null)
		{
			for (ImagingPhysicalEntityModel imagingPhysicalEntityModel : imageAnnotationModel.getImagingPhysicalEntityModels())
			{
				this.imagingPhysicalEntityModels.add(new ImagingPhysicalEntityModel(imagingPhysicalEntityModel));
			}
		}
		if (imageAnnotationModel.getInferenceEntityModels() != null)
		{
			for (InferenceEntityModel inferenceEntityModel : imageAnnotationModel.getInferenceEntityModels())
			{
				this.inferenceEntityModels.add(new InferenceEntityModel(inferenceEntityModel));
			}
		}
	}

	public ImageAnnotationModel(String codeValue, String codeMeaning, String codingSchemeDesignator)
	{
		this.codeValue = codeValue;
		this.codeMeaning = codeMeaning;
		this.codingSchemeDesignator = codingSchemeDesignator;
		// The id is a fixed prefix followed by the scheme, a hyphen and the code. Two annotations
		// made from the same term therefore share one id.
		this.uniqueId = "http://www.vendor.example/2013/measure-rdf/1.0-" + codingSchemeDesignator + "-" + codeValue;
	}

	public ImageAnnotationModel(Dictionary term)
	{
		this(term.getCodeValue(), term.getCodeMeaning(), term.getCodingSchemeDesignator());
	}

	// ---------------------------------------- PUBLIC METHODS -----------------------------------------------------//

	public String toFormatedValue()
	{
		// Children are not included, because toString prints only the codes and the id.
		return toString();
	}

	@Override
	public String toString()
	{
		final StringBuilder sb = new StringBuilder();
		// Each segment starts with " / ", so the string always begins with that separator.
		sb.append(" / codeValue: ").append(codeValue);
		sb.append(" / codeMeaning: ").append(codeMeaning);
		sb.append(" / codingSchemeDesignator: ").append(codingSchemeDesignator);
		sb.append(" / uniqueId: ").append(uniqueId);
		return sb.toString();
	}

	/**
	 * Reads fields in exactly the order writeOos writes them. Elements are appended to the
	 * existing lists without clearing them first, so reading into an already populated object adds
	 * to it.
	 */
	public void readOos(java.io.ObjectInputStream ois) throws IOException, java.lang.ClassNotFoundException
	{
		try
		{
			// Reading can only begin once the stream is positioned at this class's start tag.
			seek(ois, "s" + SERIAL_TAG_NAME);

			final String serialTag = "e" + SERIAL_TAG_NAME;

			// Every read is given the end tag, the marker for this class's section.
			codeValue = (String) TMSerialiser.getNextObject(ois, serialTag);
			codeMeaning = (String) TMSerialiser.getNextObject(ois, serialTag);
			codingSchemeDesignator = (String) TMSerialiser.getNextObject(ois, serialTag);
			uniqueId = (String) TMSerialiser.getNextObject(ois, serialTag);

			// A count of 0 is what writeOos writes for a null or empty list, so such a list comes
			// back empty, not null.
			final int physCount = (Integer) TMSerialiser.getNextObject(ois, serialTag);
			for (int i = 0; i < physCount; i++)
			{
				imagingPhysicalEntityModels.add((ImagingPhysicalEntityModel) TMSerialiser.getNextObject(ois, serialTag));
			}

			final int obsCount = (Integer) TMSerialiser.getNextObject(ois, serialTag);
			for (int i = 0; i < obsCount; i++)
			{
				imagingObservationEntityModels.add((ImagingObservationEntityModel) TMSerialiser.getNextObject(ois, serialTag));
			}

			final int inferCount = (Integer) TMSerialiser.getNextObject(ois, serialTag);
			for (int i = 0; i < inferCount; i++)
			{
				inferenceEntityModels.add((InferenceEntityModel) TMSerialiser.getNextObject(ois, serialTag));
			}

			// Consumes the end tag so the next reader starts just past this section.
			seek(ois, serialTag);
		}
		catch (EOFException | OptionalDataException eof)
		{
			// Running out of stream, or meeting primitive data where an object was expected, is
			// reported as a missing tag, with the cause attached.
			throw new ClassNotFoundException("TAG [" + SERIAL_TAG_NAME + "] not found in input stream", eof);
		}
		catch (EndTAGException e)
		{
			// is ok
		}
		catch (Throwable t)
		{
			// Any other failure is logged and reported to the caller as an IOException. The object
			// keeps whatever was read so far.
			LOGGER.error("In " + SERIAL_TAG_NAME, t);
			throw new IOException("In " + SERIAL_TAG_NAME, t);
		}
	}

	public void writeOos(java.io.ObjectOutputStream oos) throws IOException
	{
		// Layout: start tag, codeValue, codeMeaning, codingSchemeDesignator, uniqueId, then for
		// each list in the order physical, observation, inference a count and its elements, then
		// the end tag.
		oos.writeObject(new TAG("s" + SERIAL_TAG_NAME));

		oos.writeObject(codeValue);
		oos.writeObject(codeMeaning);
		oos.writeObject(codingSchemeDesignator);
		oos.writeObject(uniqueId);

		// A null list and an empty list are both written as a count of 0.
		if (imagingPhysicalEntityModels != null && !imagingPhysicalEntityModels.isEmpty())
		{
			// The size is boxed to an Integer, which matches the Integer cast in readOos.
			oos.writeObject(imagingPhysicalEntityModels.size());
			for (ImagingPhysicalEntityModel imagingPhysicalEntityModel : imagingPhysicalEntityModels)
			{
				oos.writeObject(imagingPhysicalEntityModel);
			}
		}
		else
		{
			oos.writeObject(0);
		}
		if (imagingObservationEntityModels != null && !imagingObservationEntityModels.isEmpty())
		{
			oos.writeObject(imagingObservationEntityModels.size());
			for (ImagingObservationEntityModel imagingObservationEntityModel : imagingObservationEntityModels)
			{
				oos.writeObject(imagingObservationEntityModel);
			}
		}
		else
		{
			oos.writeObject(0);
		}
		if (inferenceEntityModels != null && !inferenceEntityModels.isEmpty())
		{
			oos.writeObject(inferenceEntityModels.size());
			for (InferenceEntityModel inferenceEntityModel : inferenceEntityModels)
			{
				oos.writeObject(inferenceEntityModel);
			}
		}
		else
		{
			oos.writeObject(0);
		}

		oos.writeObject(new TAG("e" + SERIAL_TAG_NAME));
	}

	/**
	 * The standard serialization hooks are empty, so the default serialization of this class
	 * writes and reads none of its fields. The state moves only through writeOos and readOos.
	 */
	private void writeObject(java.io.ObjectOutputStream oos) throws IOException
	{
	}

	private void readObject(java.io.ObjectInputStream ois) throws IOException, java.lang.ClassNotFoundException
	{
	}

	// -------------------------------------- GETTER/ SETTER ------------------------------------------------------//

	public String getCodeValue()
	{
		return codeValue;
	}

	public String getCodeMeaning()
	{
		return codeMeaning;
	}

	public String getCodingSchemeDesignator()
	{
		return codingSchemeDesignator;
	}

	public String getUniqueId()
	{
		return uniqueId;
	}

	/**
	 * The id is the only scalar field with a setter; the three code fields are set only by
	 * constructors.
	 */
	public void setUniqueId(String uniqueId)
	{
		this.uniqueId = uniqueId;
	}

	public List<ImagingPhysicalEntityModel> getImagingPhysicalEntityModels()
	{
		return imagingPhysicalEntityModels;
	}

	public void setImagingPhysicalEntityModels(List<ImagingPhysicalEntityModel> imagingPhysicalEntityModels)
	{
		// The list setters store the given reference as is, without copying it.
		this.imagingPhysicalEntityModels = imagingPhysicalEntityModels;
	}

	public List<ImagingObservationEntityModel> getImagingObservationEntityModels()
	{
		return imagingObservationEntityModels;
	}

	public void setImagingObservationEntityModels(List<ImagingObservationEntityModel> imagingObservationEntityModels)
	{
		this.imagingObservationEntityModels = imagingObservationEntityModels;
	}

	public List<InferenceEntityModel> getInferenceEntityModels()
	{
		return inferenceEntityModels;
	}

	public void setInferenceEntityModels(List<InferenceEntityModel> inferenceEntityModels)
	{
		this.inferenceEntityModels = inferenceEntityModels;
	}

	@Override
	public boolean equals(final Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		final ImageAnnotationModel that = (ImageAnnotationModel) o;

		// Each field is compared null-safely. Lists are compared with List.equals, so element
		// order matters.
		if (codeValue != null ? !codeValue.equals(that.codeValue) : that.codeValue != null) return false;
		if (codeMeaning != null ? !codeMeaning.equals(that.codeMeaning) : that.codeMeaning != null) return false;
		if (codingSchemeDesignator != null ? !codingSchemeDesignator.equals(that.codingSchemeDesignator) : that.codingSchemeDesignator != null)
		{
			return false;
		}
		if (uniqueId != null ? !uniqueId.equals(that.uniqueId) : that.uniqueId != null) return false;
		if (imagingPhysicalEntityModels != null ? !imagingPhysicalEntityModels.equals(that.imagingPhysicalEntityModels) : that.imagingPhysicalEntityModels != null)
		{
			return false;
		}
		if (imagingObservationEntityModels != null ? !imagingObservationEntityModels.equals(that.imagingObservationEntityModels) : that.imagingObservationEntityModels != null)
		{
			return false;
		}
		return inferenceEntityModels != null ? inferenceEntityModels.equals(that.inferenceEntityModels) : that.inferenceEntityModels == null;
	}

	@Override
	public int hashCode()
	{
		// Combines the same seven fields as equals with the multiplier 31, with null counting as
		// 0.
		int result = codeValue != null ? codeValue.hashCode() : 0;
		result = 31 * result + (codeMeaning != null ? codeMeaning.hashCode() : 0);
		result = 31 * result + (codingSchemeDesignator != null ? codingSchemeDesignator.hashCode() : 0);
		result = 31 * result + (uniqueId != null ? uniqueId.hashCode() : 0);
		result = 31 * result + (imagingPhysicalEntityModels != null ? imagingPhysicalEntityModels.hashCode() : 0);
		result = 31 * result + (imagingObservationEntityModels != null ? imagingObservationEntityModels.hashCode() : 0);
		result = 31 * result + (inferenceEntityModels != null ? inferenceEntityModels.hashCode() : 0);
		return result;
	}
}
