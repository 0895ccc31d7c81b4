package lorratec.util.geometry;

import java.awt.geom.Point2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import lorratec.db.TMSerialiser;
import lorratec.util.System_Out_Display;

/**
 * The image point keeps double value. It is derived from a point 3D with Z
 * equals to zero.
 */
public class ImagePoint extends Point3D<ImagePoint>
{

	/**
	 * Each point owns a serialiser bound to itself, which reads and writes this instance's
	 * coordinates.
	 */
	private ImagePointTMSerialiser myTMSerialiser = new ImagePointTMSerialiser(this);

	/**
	 * Create an image point with initial value equals to zero.
	 */
	public ImagePoint()
	{
		this(0, 0);
	}

	/**
	 * Create an image point with initial value equals to the given one.
	 * @param x the x value in the page space
	 * @param y the y value in the page space
	 */
	public ImagePoint(double x, double y)
	{
		// Z is always 0 for image points.
		super(x, y, 0);
	}
	
	@Override
	public ImagePoint newPoint(double x, double y, double z){
		// Z is ignored, so points built from an ImagePoint prototype in Circle2D or Ellipse2D stay
		// flat.
		return new ImagePoint(x, y);
	}

	public ImagePoint(ImagePoint point)
	{
		this(point.getX(), point.getY());
	}

	public ImagePoint(Point2D.Double point)
	{
		this(point.getX(), point.getY());
	}

	public Point2D.Double toDouble()
	{
		return new Point2D.Double(getX(), getY());
	}

	/**
	 * Used to save this Image Point.
	 */
	public static class ImagePointTMSerialiser
		extends lorratec.db.TMSerialiser
	{

		/**
		 * Changing this value makes previously written streams unreadable under Java
		 * serialization.
		 */
		private static final long serialVersionUID = 20100428095552L;

		final static String SERIAL_TAG_NAME = "ImagePoint";
		private ImagePoint point;

		/**
		 * Constructeur
		 */
		public ImagePointTMSerialiser(ImagePoint point)
		{
			this.point = point;
		}
		/**
		 * Description de l'objet pour affichage.
		 * @return Description de l'élément
		 * @see lorratec.db.ITMSerialiser#toString()
		 */
		@Override
		public String toString()
		{
			return "ImagePoint[" + getPoint().toString() + "]";
		}

		/**
		 * Save the image point.
		 * @param oos
		 * @param StreamingMethod
		 * @throws IOException
		 * @throws Exception
		 * @see lorratec.db.ITMSerialiser#writeToOOS(java.io.ObjectOutputStream, int)
		 */
		public void writeToOOS(ObjectOutputStream oos, int StreamingMethod) throws IOException, Exception
		{
			try
			{
				// Record layout: start tag, X as a boxed Double, Y as a boxed Double, end tag.
				// fillFromOIS casts to Double in the same order, so both methods must change
				// together.
				oos.writeObject(new TAG("sImagePoint"));

				oos.writeObject(getPoint().getX());

				oos.writeObject(getPoint().getY());

				oos.writeObject(new TAG("eImagePoint"));
			}
			catch (IOException ioe)
			{
				System_Out_Display.addSaveError(ioe, "ImagePoint.writeToOOS - exception occurred:" + ioe.getMessage());
				// Errors are logged and then rethrown unchanged.
				throw (ioe);
			}
			catch (Exception e)
			{
				System_Out_Display.addSaveError(e, "ImagePoint.writeToOOS - Exception occurred: " + e.getMessage());
				throw (e);
			}
		}

		/**
		 * Read the information from the OIS
		 * @param ois
		 * @param headerVersion
		 * @param headerFile
		 * @param StreamingMethod
		 * @throws IOException
		 * @throws ClassNotFoundException
		 * @throws Exception
		 * @see lorratec.db.ITMSerialiser#fillFromOIS(java.io.ObjectInputStream, java.lang.String, java.lang.String, int)
		 */
		@SuppressWarnings("unchecked")
		public void fillFromOIS(ObjectInputStream ois, String headerVersion, String headerFile, int StreamingMethod) throws IOException, ClassNotFoundException, Exception
		{
			try
			{
				//On se place sur le bon tag de lecture
				seek(ois, "sImagePoint");
				String endTag = "eImagePoint";

				// If an EndTAGException occurs, it is only logged, not rethrown. Any coordinate
				// not yet read keeps its previous value.
				getPoint().setX((Double) getNextObject(ois, endTag));

				getPoint().setY((Double) getNextObject(ois, endTag));

				//On se positionne en fin de l'objet
				seek(ois, endTag);
			}
			catch (IOException ioe)
			{
				System_Out_Display.addSaveError(ioe, "ImagePoint.fillFromOIS - IOException occurred: " + ioe.getMessage());
				throw (ioe);
			}
			catch (ClassNotFoundException cnfe)
			{
				System_Out_Display.addSaveError(cnfe, "ImagePoint.fillFromOIS - ClassNotFoundException occurred: " + cnfe.getMessage());
				throw (cnfe);
			}
			catch (EndTAGException ete)
			{
				// Catch order matters: the specific exceptions must precede Exception to compile.
				System_Out_Display.addSaveMsg(ete, "ImagePoint.fillFromOIS - End tag reached! " + ete.getMessage());
			}
			catch (Exception e)
			{
				System_Out_Display.addSaveError(e, "ImagePoint.fillFromOIS - Exception occurred: " + e.getMessage());
				throw (e);
			}
		}

		/**
		 * @return the point
		 */
		public ImagePoint getPoint()
		{
			return point;
		}

		/**
		 * @param point the point to set
		 */
		protected void setPoint(ImagePoint point)
		{
			this.point = point;
		}
	}

	/**
	 * Return the serialiser
	 * @return
	 */
	public ImagePointTMSerialiser getMyTMSerialiser()
	{
		return myTMSerialiser;
	}
}
