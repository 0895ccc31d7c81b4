package lorratec.util.geometry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Axis-aligned box given by two opposite corners. Nothing makes lower <= upper on each axis; if
 * that fails on any axis, isEmpty() reports the box as empty.
 */
public class Rectangle3D<POINT_TYPE extends Point3D<POINT_TYPE>> {
	private POINT_TYPE lowerBound;
	private POINT_TYPE upperBound;
	
	/**
	 * Crée une nouvelle boite avec les 2 points de près et de loin spécifiés.
	 * @param lowerBound le point de près
	 * @param upperBound le point de loin
	 */
	public Rectangle3D(POINT_TYPE lowerBound, POINT_TYPE upperBound) {
		// The given points are kept by reference, so grow() and setX/setY/setZ on them change both
		// the box and the caller's points.
		this.lowerBound = lowerBound;
		this.upperBound = upperBound;
	}
	
	/**
	 * Construit une copie de la boite <i>rectangle3d</i>.
	 * @param rectangle3d la boite à recopier
	 */
	public Rectangle3D(Rectangle3D<POINT_TYPE> rectangle3d) {
		this.lowerBound = rectangle3d.getLowerBound().copy();
		this.upperBound = rectangle3d.getUpperBound().copy();
	}

	/**
	 * Retourne le point le plus près de la boite.
	 * @return le point le plus près de la boite
	 */
	public POINT_TYPE getLowerBound(){
		return lowerBound;
	}
	
	/**
	 * Retourne le point le plus loin de la boite.
	 * @return le point le plus loin de la boite
	 */
	public POINT_TYPE getUpperBound(){
		return upperBound;
	}
	
	/**
	 * Change la limite basse (point de près) de la boite.
	 * @param lowerBound la nouvelle limite
	 */
	public void setLowerBound(POINT_TYPE lowerBound) {
		this.lowerBound = lowerBound;
	}
	
	/**
	 * Change la limite haute (point de loin) de la boite.
	 * @param upperBound la nouvelle limite
	 */
	public void setUpperBound(POINT_TYPE upperBound) {
		this.upperBound = upperBound;
	}
	
	/**
	 * Retourne true si le point est dans la boite sinon retourne faux.
	 * @param point Point3D dont on veut savoir s'il est compris dans le cœur de la boite
	 * @return true si le point est dans la boite sinon retourne faux
	 */
	public boolean contains(POINT_TYPE point){
		// Both ends are inclusive, so a point on a face counts as inside.
		return point.getX() >= lowerBound.getX() && point.getY() >= lowerBound.getY() && point.getZ() >= lowerBound.getZ() &&
			   point.getX() <= upperBound.getX() && point.getY() <= upperBound.getY() && point.getZ() <= upperBound.getZ();
	}
	
	@SuppressWarnings("unused")
	private boolean containsRound(POINT_TYPE point){
		POINT_TYPE pointRound = point.roundDouble();
		POINT_TYPE lowerBoundRound = lowerBound.roundDouble();
		POINT_TYPE upperBoundRound = upperBound.roundDouble();
		return pointRound.getX() >= lowerBoundRound.getX() && pointRound.getY() >= lowerBoundRound.getY() && pointRound.getZ() >= lowerBoundRound.getZ() &&
		   	   pointRound.getX() <= upperBoundRound.getX() && pointRound.getY() <= upperBoundRound.getY() && pointRound.getZ() <= upperBoundRound.getZ();
	}

	/**
	 * Evalue si la boite est nulle ou pas.
	 * @return vrai si la boite est nulle ou fausse sinon
	 */
	public boolean isEmpty(){
		// A box that is flat on any axis counts as empty, though contains() accepts points on it.
		// For bounds built with z = 0.0 on both, this stays true until the z-range is widened,
		// e.g. by grow().
		return lowerBound.getX() >= upperBound.getX() || lowerBound.getY() >= upperBound.getY() || lowerBound.getZ() >= upperBound.getZ();
	}
	
	/**
	 * Retourne le centre de gravité de la boite.
	 * @return le centre de gravité de la boite
	 */
	public POINT_TYPE getCenter(){
		// Example: lower (0,0,0) and upper (4,2,6) give (2,1,3).
		return lowerBound.plus(upperBound).divide(2.0);
	}
	
	/**
	 * Etire la boite selon chacun des axes de la quantité <i>x</i>, <i>y</i> et <i>z</i>.<br>
	 * Grossit dans les 2 sens desdits axes.<br>
	 * Les points de plus petites valeur seront élargis ainsi que ceux de plus grandes valeur.<br>
	 * @param x la valeur duquel on veut grossir la boite selon l'axe des <i>x<sub>s</sub></i>
	 * @param y la valeur duquel on veut grossir la boite selon l'axe des <i>y<sub>s</sub></i>
	 * @param z la valeur duquel on veut grossir la boite selon l'axe des <i>z<sub>s</sub></i>
	 */
	public void grow(double x, double y, double z) {
		// Changes the bound points in place. Negative amounts shrink the box; e.g. x = 1 turns an
		// x-range of [0,4] into [-1,5].
		lowerBound.setX(lowerBound.getX() - x);
		lowerBound.setY(lowerBound.getY() - y);
		lowerBound.setZ(lowerBound.getZ() - z);
		upperBound.setX(upperBound.getX() + x);
		upperBound.setY(upperBound.getY() + y);
		upperBound.setZ(upperBound.getZ() + z);
	}
	
	/**
	 * Intersecte cette boite avec celle passée en paramètre et retourne la nouvelle boite.
	 * @param rectangle3d la boite avec laquelle on intersecte la boite courante
	 * @return la nouvelle boite
	 */
	public Rectangle3D<POINT_TYPE> intersect(Rectangle3D<POINT_TYPE> rectangle3d){
		// The argument is checked first, so when both boxes are empty the copy is of the argument.
		if(rectangle3d.isEmpty()){
			return new Rectangle3D<POINT_TYPE>(rectangle3d);
		}
		if(this.isEmpty()){
			return new Rectangle3D<POINT_TYPE>(this);
		}
		
		// Example: x-ranges [0,4] and [2,6] give [2,4]. Disjoint ranges [0,1] and [2,3] give
		// [2,1], which isEmpty() reports.
		POINT_TYPE lower = lowerBound.copy();
		lower.setX(Math.max(lower.getX(),rectangle3d.getLowerBound().getX()));
		lower.setY(Math.max(lower.getY(),rectangle3d.getLowerBound().getY()));
		lower.setZ(Math.max(lower.getZ(),rectangle3d.getLowerBound().getZ()));
		POINT_TYPE upper = upperBound.copy();
		upper.setX(Math.min(upper.getX(),rectangle3d.getUpperBound().getX()));
		upper.setY(Math.min(upper.getY(),rectangle3d.getUpperBound().getY()));
		upper.setZ(Math.min(upper.getZ(),rectangle3d.getUpperBound().getZ()));
		
		return new Rectangle3D<POINT_TYPE>(lower,upper);
	}
	
	/**
	 * Calcule l'intersection d'une droite avec la boite. L'intersection peut se composer de 0 ou 1 ou 2 points.
	 * @param line la droite avec laquelle on intersecte la boite
	 * @return le/les point(s) d'intersection
	 */
	public Collection<POINT_TYPE> computeIntersectionWithLine(Line3D<POINT_TYPE> line){
		// list and check every plane
		List<Plane<POINT_TYPE>> borderPlanes = new ArrayList<Plane<POINT_TYPE>>();
		// The three faces through the lower corner (normals along z, y, x) come first, then the
		// same three through the upper corner. Results keep this order.
		borderPlanes.add(new Plane<POINT_TYPE>(lowerBound.newPoint(0,0,1),lowerBound));
		borderPlanes.add(new Plane<POINT_TYPE>(lowerBound.newPoint(0,1,0),lowerBound));
		borderPlanes.add(new Plane<POINT_TYPE>(lowerBound.newPoint(1,0,0),lowerBound));
		borderPlanes.add(new Plane<POINT_TYPE>(lowerBound.newPoint(0,0,1),upperBound));
		borderPlanes.add(new Plane<POINT_TYPE>(lowerBound.newPoint(0,1,0),upperBound));
		borderPlanes.add(new Plane<POINT_TYPE>(lowerBound.newPoint(1,0,0),upperBound));
		
		List<POINT_TYPE> allIntersections = new ArrayList<POINT_TYPE>();
		for (Plane<POINT_TYPE> plane : borderPlanes) {
			POINT_TYPE intersectionWithLine = plane.computeIntersectionWithLine(line);
			// A null means this plane gave no point. A hit equal, by equals, to one already kept
			// is skipped, e.g. an edge or corner shared by two faces.
			if(intersectionWithLine != null && !allIntersections.contains(intersectionWithLine)){
				boolean inside = true;
				// Only the two axes lying in the plane are range-checked, since the plane itself
				// fixes the third. Both ends are inclusive.
				if(plane.getOrthogonalDirection().getX() == 0){
					inside = inside && intersectionWithLine.getX() >= lowerBound.getX() && intersectionWithLine.getX() <= upperBound.getX();
				}
				if(plane.getOrthogonalDirection().getY() == 0){
					inside = inside && intersectionWithLine.getY() >= lowerBound.getY() && intersectionWithLine.getY() <= upperBound.getY();
				}
				if(plane.getOrthogonalDirection().getZ() == 0){
					inside = inside && intersectionWithLine.getZ() >= lowerBound.getZ() && intersectionWithLine.getZ() <= upperBound.getZ();
				}
				if(inside){
					allIntersections.add(intersectionWithLine);
				}
			}
		}
		
		return allIntersections;
	}

	/**
	 * Cherche, parmi quatre coins de la boite, celui qui est le plus éloigné du plan, puis retourne ce coin et le coin qui lui est opposé.
	 * @param plan le plan par rapport auquel la distance est calculée
	 * @return le coin le plus éloigné du plan suivi de son coin opposé
	 */
	public List<POINT_TYPE> computeFurtherBounds(Plane<POINT_TYPE> plan){
		List<POINT_TYPE> result = new ArrayList<POINT_TYPE>(); 
		List<POINT_TYPE> firstTopBounds = new ArrayList<POINT_TYPE>();
		Map<POINT_TYPE,POINT_TYPE> secondTopBounds = new HashMap<POINT_TYPE,POINT_TYPE>();

		// The box's own lowerBound and upperBound objects go in here, not copies, so the returned
		// list can hold them.
		firstTopBounds.add(lowerBound);
		
		POINT_TYPE bound = lowerBound.newPoint(lowerBound.getX(),lowerBound.getY(),upperBound.getZ());
		firstTopBounds.add(bound);
		bound = lowerBound.newPoint(lowerBound.getX(),upperBound.getY(),lowerBound.getZ());
		firstTopBounds.add(bound);
		bound = lowerBound.newPoint(upperBound.getX(),lowerBound.getY(),lowerBound.getZ());
		firstTopBounds.add(bound);

		// Each corner is paired with its diagonally opposite corner. Together the four diagonals
		// cover all eight corners.
		secondTopBounds.put(firstTopBounds.get(0),upperBound);

		bound = upperBound.newPoint(upperBound.getX(),upperBound.getY(),lowerBound.getZ());
		secondTopBounds.put(firstTopBounds.get(1),bound);
		bound = upperBound.newPoint(upperBound.getX(),lowerBound.getY(),upperBound.getZ());
		secondTopBounds.put(firstTopBounds.get(2),bound);
		bound = upperBound.newPoint(lowerBound.getX(),upperBound.getY(),upperBound.getZ());
		secondTopBounds.put(firstTopBounds.get(3),bound);

		double distance = 0.0;
		POINT_TYPE furtherBound = null;
		for (POINT_TYPE topBound : firstTopBounds) {
			double newDistance = plan.computeDistanceToPoint(topBound);
			// Because of >=, a tie goes to the later corner. If every distance is below 0.0,
			// furtherBound stays null and both returned entries are null.
			if(newDistance >= distance){
				furtherBound = topBound;
			}
			distance = Math.max(distance,newDistance);
		}
		result.add(furtherBound);
		result.add(secondTopBounds.get(furtherBound));
		return result;
	}


	@Override
	public String toString(){
		// Prints as "lower => upper".
		return lowerBound+" => "+upperBound;
	}
}
