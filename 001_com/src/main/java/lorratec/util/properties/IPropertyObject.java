package lorratec.util.properties;

/**
 * If an object implements this <code>interface</code>
 * it has a description of its category.
 * <p>
 * This category is checked against asked ones when evaluating the position property of an object.
 * <br>Trying to access the property <tt>myproperty.position.name</tt> of an object
 * will evaluate to an empty string if the category of <tt>myproperty</tt> is "UserVariableProperty".
 * <br>But <tt>myproperty.uservariable.name</tt> gives the name of the variable for this object.
 * </p>
 * 
 *
 */
public interface IPropertyObject
{
	/**
	 * Returns a String with the type of this object.
	 * This String will be checked against expressions
	 * such as <i><tt>[mycategory] xxx </tt></i> to compute the position property.
	 * @return null or a word (A-z0-9_)
	 */
	String getCategory();

}
