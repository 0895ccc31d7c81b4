package lorratec.util.properties;

import com.lorratec.log.factory.LoggerFactory;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

import lorratec.util.CorrespondanciesCommon;
import lorratec.util.StringUtilities;
import lorratec.util.thisLorratecApplicationCommon;

/**
 *
 * Hashtable linked to an object of type IProperties.
 *
 */
public class PropertiesObjects {
	/**
	 * Contexts form a chain: lookups and updates of a name climb through enclosing contexts up to
	 * the shared default context, whose enclosing context is null. Names are stored lowercased, so
	 * lookups ignore case.
	 */
	private static final Logger LOGGER = LoggerFactory.getInstance()
			.getDefaultLogger();

	/**
	 * Test if an object is equal to a value
	 */
	public static final int TEST_EQUAL = 1;
	/**
	 * Test if an object is less than a value
	 */
	public static final int TEST_LESSTHAN = 2;
	/**
	 * Test if an object is greater than a value
	 */
	public static final int TEST_MORETHAN = 3;
	/**
	 * Test if an object is not empty
	 */
	public static final int TEST_NOT_EMPTY = 4;
	/**
	 * Test if 1 string contains another
	 */
	public static final int TEST_CONTAINS = 5;
	/**
	 * Test if 1 string doesn't contain another
	 */
	public static final int TEST_CONTAINS_NOT = 6;
	/**
	 * Test if 1 string is contained in another
	 */
	public static final int TEST_IS_CONTAINED = 7;
	/**
	 * Test if 1 string is not contained in another
	 */
	public static final int TEST_IS_NOT_CONTAINED = 8;
	/**
	 * Test if an object is defined
	 */
	public static final int TEST_DEFINED = 9;

	/**
	 * variables values
	 */
	private Hashtable hashtable = new Hashtable();

	/** Global identifiers is common to all properties contexts */
	private static PropertiesObjects defaultContext = new PropertiesObjects(
			true);

	/**
	 * Access the context that contains all default value like the identifiers
	 *
	 * @return PropertiesObjects the default context
	 */
	public static PropertiesObjects getDefaultContext() {
		// The default context is built by the private constructor, so it has no enclosing context
		// and every lookup chain stops there.
		return defaultContext;
	}

	private PropertiesObjects enclosingContext = null;;

	/**
	 * Default constructor for The PropertiesObjects class.
	 *
	 * Create a PropertiesObjects which can contain properties value under the
	 * form [ value name ] = [ output of IProperties ]
	 *
	 */
	public PropertiesObjects() {
		enclosingContext = defaultContext;
	}

	/**
	 * Constructor for the PropertiesObjects class.
	 *
	 * Create a PropertiesObjects which can contain properties value under the
	 * form [ value name ] = [ output of IProperties ]
	 *
	 * @param enclosingContext
	 *            the enclosing context of this new created context
	 */
	public PropertiesObjects(PropertiesObjects enclosingContext) {
		// A null enclosing context makes this a root, so lookups and updates never reach the
		// default context.
		this.enclosingContext = enclosingContext;
	}

	/**
	 * Constructor for the PropertiesObjects class.
	 *
	 * Creates a ProperitesObjects that has been initialized with the specified
	 * name value.
	 *
	 * @param name
	 *            the value's name to put in the new ProperitesObjects
	 * @param propertiesValue
	 *            the value to put in the new PropertiesObjects
	 */
	public PropertiesObjects(String name, IPropertyObject propertiesValue) {
		// This runs while enclosingContext is still null, so the value is always stored in this
		// context and never overwrites an entry of the same name in the default context.
		put(name, propertiesValue);

		enclosingContext = defaultContext;
	}

	/**
	 * Constructor for the PropertiesObjects class.
	 *
	 * Creates a PropertiesObjects that has been initialized with the specified
	 * name value. The enclosing context is also created.
	 *
	 * @param enclosingContext
	 *            the enclosing context of this new created context
	 * @param name
	 *            the PropertiesObjects's name to put in the new
	 *            ProperitesObjects
	 * @param properties
	 *            the PropertiesObjects to put in the new PropertiesObjects
	 */
	public PropertiesObjects(PropertiesObjects enclosingContext, String name,
			IPropertyObject properties) {
		// New enclosing context
		this(enclosingContext);

		// Insert the new property
		put(name, properties);
	}

	/**
	 * private constructor: create default PropertiesObject for common identifiers
	 * @param b
	 */
	private PropertiesObjects(boolean b) {
	}

	/**
	 * Gets the PropertieObject under the specified value name.
	 *
	 * @param name
	 *            the value's name
	 */
	public synchronized Object get(String name) {

		// The name must not be null. Lower-casing here matches the lowercased keys written by put
		// and putNew.
		Object result = hashtable.get(name.toLowerCase());
		// A miss falls back to the enclosing contexts in order, so the nearest definition shadows
		// outer ones.
		if (result == null && enclosingContext != null) {
			result = enclosingContext.get(name);
		}
		return result;
	}

	/**
	 * Put a Object under the specified value name in this PropertiesObjects.
	 *
	 * @param name
	 *            the value's name
	 * @param object
	 *            the Object to put
	 */
	public synchronized Object put(String name, Object object) {

		// Hashtable rejects null values, so null is stored as the empty string, which get still
		// returns as a defined value.
		Object newValue = object == null ? "" : object;

		name = name.toLowerCase();

		// Put the value inserted inside the current (or global context)
		// Value replace a value if needed by this current context.
		boolean isUpdated = false;

		// Check if the inserted value update an existing one in all valid context
		// If the value to change is an unamed property, don't search for similar property in containing contexts
		// This avoid to change a unamed subproperty when default subproperty (unamed) has changed
		if (!"".equals(name)) {
			// An existing entry in this or any enclosing context is overwritten in place, so a put
			// on a child can change the value seen by its parent and siblings. The unnamed ""
			// entry skips this search and always stays local.
			isUpdated = updateValue(name, newValue);
		}

		// If it doesn't exist, we create a new value in this context
		if (!isUpdated)
			return hashtable.put(name, newValue);

		// The value has been updated in an other context
		return newValue;
	}

	/**
	 * Put a Object under the specified value name in this PropertiesObjects.
	 *
	 * Always insert the new value in the current context (i.e. don't replace
	 * existing value if one previous value is inserted in a parent)
	 *
	 * @param name
	 *            the value's name
	 * @param object
	 *            the Object to put
	 */
	public synchronized void putNew(String name, Object object) {

		// Unlike put, this never touches enclosing contexts; the local entry shadows any outer one
		// until removed.
		Object newValue = object == null ? "" : object;

		name = name.toLowerCase();

		// Put a new value always inside the locale context
		// This erase any existing similar value in a parent context
		hashtable.put(name, newValue);
	}

	/**
	 * Update the value newValue if already initialized in some context. If there is more
	 * than one context where the ID is used, the value is replaced in all the
	 * used context.
	 *
	 * @param name
	 *            the property id
	 * @param newValue
	 *            the new value of the property
	 * @return boolean
	 */
	private synchronized boolean updateValue(String name, Object newValue) {

		// If the value exist in this context, we replace directly
		Object value = hashtable.get(name.toLowerCase());
		// Only the nearest context holding the name is changed, because the search stops there.
		// Locks are taken from child to parent as the recursion climbs.
		if (value != null) {
			hashtable.put(name.toLowerCase(), newValue);

			return true;
		} else {
			// If the key is not found in this one, we try to update the parent
			// context
			if (enclosingContext != null)
				return enclosingContext.updateValue(name, newValue);
			else
				return false;
		}
	}

	/**
	 * Get an available value from an expression that may be a text between
	 * quotes or just a property ID
	 *
	 * @param expression
	 * @return the value
	 * @throws PropertiesException
	 */
	public Object getExpressionValue(String expression)
			throws PropertiesException {
		// Text between quotes
		if (expression.length() > 1 && expression.charAt(0) == '"'
				&& expression.charAt(expression.length() - 1) == '"')
			return expression.substring(1, expression.length() - 1);

		// Not a quoted expression, try an simple integer value or a key value
		try {
			// Examples: a quoted "abc" gives the string abc, 42 gives Integer 42, and anything
			// else such as patient.name is resolved as a property path. A lone quote is not taken
			// as quoted text because the length must exceed 1.
			int index = Integer.valueOf(expression).intValue();
			return Integer.valueOf(index);
		} catch (NumberFormatException e) {
			return getValue(expression);
		}
	}

	/**
	 * Returns the value associated to an expression.
	 *
	 * Expression are in the following form : [ Object name ] [ .
	 * [operator]([Operand]) ] [.[IProperties ID] | [Index] | [Key Value] ] ...
	 *
	 * @param expression
	 *            the expression to be explored
	 * @exception PropertiesException
	 */
	public Object getValue(String expression) throws PropertiesException,
			NumberFormatException {

		String expr = expression.trim();

		Object value = getIntervalObject(expression);
		if (value != null)
			return value;

		String objectName = "";
		String property = "";
		Object object;

		// Only the first dot separates the object name: "Patient.Name.First" looks up "patient"
		// with property "Name.First".
		int index = expr.indexOf(".");
		if (index < 0) {
			objectName = expr.toLowerCase();
			property = "";
		} else {
			objectName = expr.substring(0, index).toLowerCase();
			property = expr.substring(index + 1);
		}

		object = get(objectName);
		// This name is answered by thisLorratecApplicationCommon even when a context holds an
		// object under the same name.
		if (StringUtilities.equalsIgnoreCase("thisLorratecApplication", objectName))
			return thisLorratecApplicationCommon.getProperties(property);

		// With no object under that name, the unnamed "" object is tried, and the whole
		// expression, first segment included, becomes its property path.
		if (object == null) {
			// Search for the unnamed default object
			object = get("");
			if (object != null) {
				// Object is the default
				property = expr;
			}
		}

		if (object == null) {
			// No object found under this name
			throw new PropertiesException(null, expression);
		}

		if ("".equals(property)) {
			// No property: send back the object value
			if (object instanceof IPropertyObject)
				return getPropertyValue((IPropertyObject) object, "");

			// The object is not a IPropertyObject, return it directly
			return object;
		}

		// Create an adapter if needed
		IPropertyObject propertyObject;
		if (object instanceof IPropertyObject) {
			propertyObject = (IPropertyObject) object;
		} else {
			// force=true wraps any other non-null object, at worst as a StringPropertiesAdapter of
			// its toString.
			Object newObject = replaceByPropertiesAdapter(object, true);

			if (newObject instanceof IPropertyObject) {
				propertyObject = (IPropertyObject) newObject;
			} else {
				throw new PropertiesException(object, expression);
			}
		}

		// Property paths are resolved in lower case.
		String props = property.toLowerCase();

		value = getPropertyValue(propertyObject, props);

		return value;
	}

	/**
	 * Get the property value from an IPropertiesObject.
	 *
	 * Try successively the three interfaces IProperties, IStringProperties, IFunctionProperties
	 *
	 * @param object the IPropertyObject from which the value is searched
	 * @param props the property name
	 * @return the property value
	 * @throws PropertiesException
	 */
	public static Object getPropertyValue(IPropertyObject object, String props)
			throws PropertiesException {

		IllegalArgumentException illegalException = null;
		PropertiesException propertiesException = null;
		PropertiesException mainPropertiesException = null;

		// The three interfaces are tried in this order and the first that succeeds wins, since an
		// object may implement several.
		if (object instanceof IProperties) {
			try {
				Object res = CorrespondanciesCommon.getPartialIDFromProperty(
						props, 0);
				// An Enumeration result carries two elements: the resolved int[] ids, then the
				// unresolved rest of the path, which is resolved against the adapted value.
				if (res instanceof Enumeration) {
					// res is an enumeration of a description of a property and the remaining part of the property as
					// for mail example.
					Enumeration enumeration = (Enumeration) res;

					int[] propertyIds = (int[]) enumeration.nextElement();
					String restOfProperty = (String) enumeration.nextElement();

					// No ids but a leftover path means no part of the path could be mapped.
					if (propertyIds.length == 0 && restOfProperty != null &&
							!restOfProperty.isEmpty() ) {
						// throw an error as this value cannot be analyzed by
						// getPartialIDFromProperty
						throw new PropertiesException(object, props);
					}

					// Get the property value
					Object value = ((IProperties) object).getPropertyValue(
							propertyIds, 0);

					// Wrapping is forced only when a path remains to be applied to the value.
					value = replaceByPropertiesAdapter(value,
							!restOfProperty.isEmpty());
					if (value instanceof IPropertyObject) {
						return getPropertyValue((IPropertyObject) value,
								restOfProperty);
					}

					throw new PropertiesException(value, restOfProperty);

				}
				return ((IProperties) object).getPropertyValue((int[]) res, 0);
			} catch (PropertiesException exc) {
				propertiesException = exc;
				mainPropertiesException = exc;
			} catch (IllegalArgumentException exc) {
				illegalException = exc;
			}
		}

		if (object instanceof IStringProperties) {
			try {
				// Return the property value
				return getPropertyValue((IStringProperties) object, props);
			} catch (PropertiesException exc) {
				propertiesException = exc;
			} catch (IllegalArgumentException exc) {
				illegalException = exc;
			}
		}

		if (object instanceof IFunctionProperties) {
			try {
				// Return the property value
				return getPropertyValue((IFunctionProperties) object, props);
			} catch (PropertiesException exc) {
				propertiesException = exc;
			} catch (IllegalArgumentException exc) {
				illegalException = exc;
			}
		}

		// The interface is not a valid one
		// Or the property is not in its description
		if (illegalException != null) {
			// Failures are reported by priority: any IllegalArgumentException first, then the
			// PropertiesException from the IProperties attempt, then the last one from the other
			// interfaces.
			throw illegalException;
		}

		if (propertiesException != null) {
			throw mainPropertiesException != null ? mainPropertiesException
					: propertiesException;
		}

		throw new IllegalStateException(
				"Object does not implements any Properties interface" + object);
	}

	/**
	 * Get the property value from an IStringProperties.
	 *
	 * @param object the IStringProperties from which the value is searched
	 * @param props the property name
	 * @return the property value
	 * @throws PropertiesException
	 */
	private static Object getPropertyValue(IStringProperties object, String props)
			throws PropertiesException {

		// Only the head before the first dot is asked of the object: "name.first" fetches "name"
		// and resolves "first" on the result.
		int index = props.indexOf('.');
		String property = index < 0 ? props : props.substring(0, index);
		Object value = object.getPropertyValue(property);

		if (index < 0) {
			// No property to analyze, return the value
			return value;
		}

		// Remaining expression to apply to the retrieved value
		String remainder = props.substring(index +1);

		value = replaceByPropertiesAdapter(value, !remainder.isEmpty());

		// Here the result must be an IProperties to take the rest of the path; any other adapted
		// value ends the search with an error.
		if (value == null || !(value instanceof IProperties)) {
			// Not a Vector : end of the search
			throw new PropertiesException(value, remainder);
		}

		return getPropertyValue((IPropertyObject) value, remainder);
	}

	/**
	 * Get the property value from an IFunctionProperties.
	 *
	 * @param object the IFunctionProperties from which the value is searched
	 * @param propsString the property name
	 * @return the property value
	 * @throws PropertiesException
	 */
	private static Object getPropertyValue(IFunctionProperties object, String propsString)
			throws PropertiesException {

		// The split at the first dot comes before argument parsing, so arguments cannot contain a
		// dot: "age(1.5)" is cut to "age(1".
		int index = propsString.indexOf('.');
		String property = index < 0 ? propsString : propsString.substring(0, index);
		String propertyName = property;
		String[] arguments = null;

		/** Try to extract function arguments */
		int iBracket = property.indexOf('(');
		if ( iBracket >= 0 ) {
			int eBracket = property.indexOf(')', iBracket);
			if ( eBracket < 0 ) {
				// There is an open bracket with no matching closed one
				LOGGER.error("Unmatched closed parenthesis in: " + property);
				throw new PropertiesException(object, property);
			}
			// Example: "Age(years,2)" gives propertyName "Age", and the text years,2 is split on
			// commas into the arguments. Text after the closing bracket stays part of the name,
			// and only the first bracket pair is read.
			propertyName = property.substring(0, iBracket) + property.substring(eBracket+1);
			String s = property.substring(iBracket+1, eBracket);

			arguments = StringUtilities.getTokens(s, ",", false);
		}

		Object value = null;
		// An empty head, as in an empty path or one starting with a dot, stands for the object
		// itself.
		if ( property != null && property.isEmpty() ) {
			// Get the value of the object itself
			value = object;
		}
		else {
			Method m = null;
			Class clas = object.getClass();
			Method methods[] = clas.getMethods();
			boolean isMethodFound = false;

			for (int i = 0; i < methods.length && !isMethodFound; i++) {
				m = methods[i];
				// The getter match is case-insensitive on "get" + name. Without arguments only a
				// parameterless getter matches; with arguments only one taking a single String[]
				// matches. The first match in getMethods order wins.
				if (StringUtils.equalsIgnoreCase(m.getName(), "get" + propertyName)) {
					try {
						Class[] parameters = m.getParameterTypes();
						if ( arguments == null && parameters.length == 0) {
							isMethodFound = true;
							value = m.invoke(object); // получить значение вызова метода
						} else if ( arguments != null && parameters.length ==1 &&
								parameters[0].equals(String[].class) ) {
							isMethodFound = true;
							value = m.invoke(object, (Object) arguments); // получить значение вызова метода
						}
					} catch (Exception e) {
						// Any failure of the call, including one thrown by the getter itself, is
						// logged and reported as a PropertiesException for this segment.
						LOGGER.error("Error while invoking method : "
								+ m.getName() + " on " + object, e);
						throw new PropertiesException(object, property);
					}
				}
			}

			if (!isMethodFound)
				throw new PropertiesException(object, property);

		}

		if (index < 0) {
			// No property to analyze, return the value
			return value;
		}

		String remainder = propsString.substring(index +1);

		value = replaceByPropertiesAdapter(value, !remainder.isEmpty());
		// Unlike the IStringProperties path, any IPropertyObject may take the rest of the path
		// here.
		if (value == null || !(value instanceof IPropertyObject)) {
			// Not a Vector or property object: end of the search
			throw new PropertiesException(value, remainder);
		}

		return getPropertyValue((IPropertyObject) value, remainder);
	}

	/**
	 * Returns the property object from an object and his property
	 *
	 * @param object
	 *            the object from which the value is extracted
	 * @param property
	 *            the property id that described the value
	 * @param index
	 *            the starting index
	 *
	 * @return object corresponding of the property
	 * @exception PropertiesException
	 */
	public static Object getPropertyValue(Object object, int[] property, int index)
			throws PropertiesException {

		// A null object yields null rather than an error.
		if (object == null)
			return null;
		else if (object instanceof IProperties) {
			return ((IProperties) object).getPropertyValue(property, index);
		}
		else if (object instanceof IPropertyObject) {
			// When the object goes from IProperties to IPropertyObject (simple object) we have to transmit the
			// none managed property as normal expression
			if (index < property.length) {
				// Try to translate the integer property in a String one
				StringBuffer newProperty = new StringBuffer();
				// Remaining ids are turned back into dotted names so a simple object can resolve
				// them: ids [x, y, z] with index 1 give the name of y, a dot, then the name of z.
				for (int i = index ; i < property.length ; i++) {
					if (i != index)
						newProperty.append(".");
					newProperty.append(CorrespondanciesCommon.getTypeName(property[i]));
				}

				return getPropertyValue((IPropertyObject) object, newProperty.toString());
			}
			else {
				// No remaining property: return the object itself
				return object;
			}
		} else
			return object;

	}

/**
	 * Check for an expression if return an adapter or the value itself to be parsed by IPropertyObject
	 *
	 * @param value the vlaue to be explored
	 * @param force indicate if a non IPropertyObject must be transformed into a StringPropertiesAdapter
	 * 			    in order to be parsed
	 * @return the value itself or one adapter
	 */
	private static Object replaceByPropertiesAdapter(Object value, boolean force) {
		if ( value == null)
			// No change
			return null;

		if (value instanceof IPropertyObject)
			// The object is already parsable
			return value;

		// Vector is tested before List because every Vector is also a List and gets its own
		// adapter.
		if (value instanceof Vector) {
			return new VectorPropertiesAdapter((Vector) value);
		}
		else if (value instanceof List) {
			return new ListPropertiesAdapter((List) value);
		}
		else if (value instanceof Calendar) {
			return new CalendarPropertiesAdapter((Calendar) value);
		}
		else if (value instanceof Enumeration) {
			return new EnumerationPropertiesAdapter((Enumeration) value);
		}
		else if (value instanceof String) {
			// Strings are always wrapped; force only matters for other types, e.g. an Integer 42
			// becomes a StringPropertiesAdapter of "42".
			return new StringPropertiesAdapter((String) value);
		}

		if (force && !(value instanceof IPropertyObject))
			return new StringPropertiesAdapter(value.toString());

		return value;
	}

	/**
	 * Get all available property names for a IPropertyObject.
	 *
	 * @param object
	 * @return a vector of String
	 */
	public static Vector getAvailablePropertyNames(IPropertyObject object) {
		Vector result = new Vector();

		// Names from the three interfaces are appended without removing duplicates.
		if (object instanceof IProperties)
			result.addAll(CorrespondanciesCommon
					.getAvailablePropertiesNames((IProperties) object));

		if (object instanceof IFunctionProperties)
			result.addAll(getAvailableProperties((IFunctionProperties) object));

		if (object instanceof IStringProperties) {
			result.addAll(((IStringProperties) object)
					.getAvailablePropertyNames());
		}

		return result;
	}

	/**
	 * Get all available property names for a IFunctionProperties.
	 *
	 * @param object
	 * @return a vector of String
	 */
	private static Vector getAvailableProperties(IFunctionProperties object) {
		Vector result = new Vector();

		Class clas = object.getClass();
		Method methods[] = clas.getMethods();

		for (Method method : methods) {
			// getMethods includes inherited public methods, so Object.getClass also yields
			// "Class". Names keep their own case minus the "get" prefix.
			if (method.getName().toLowerCase().startsWith("get")) {
				Class[] parameters = method.getParameterTypes();
				if (parameters.length == 0) {
					result.addElement(method.getName().substring("get".length()));
				} else if (parameters.length == 1 &&
						parameters[0].equals(String[].class)) {
					result.addElement(method.getName().substring("get".length()));
				}
			}
		}

		return result;
	}

	/**
	 * If the expression is an integer interval in the form [low_number, high_number]
	 * return a Vector representing the interval
	 *
	 * @return the value or null if not an interval
	 */
	private Object getIntervalObject(String value) throws PropertiesException,
			NumberFormatException {

		// Example: "[1,3]" gives a VectorPropertiesAdapter over 1, 2, 3, and a low bound above the
		// high bound gives an empty vector. Anything other than exactly two comma-separated parts
		// returns null, and the text is then looked up as a name.
		if (value.startsWith("[") && value.endsWith("]")) {
			String[] exprs = StringUtilities.getTokens(value.substring(1, value.length() - 1), ",", false);
			if (exprs.length == 2) {
				// Each bound may be an integer, quoted text or a property path, and must convert
				// to a number.
				Object valueObject1 = getExpressionValue(exprs[0]);
				Object valueObject2 = getExpressionValue(exprs[1]);

				Double value1 = getDouble(valueObject1);
				Double value2 = getDouble(valueObject2);

				if (value1 == null)
					throw new NumberFormatException(valueObject1.toString());
				else if (value2 == null)
					throw new NumberFormatException(valueObject2.toString());

				// Construct the vector
				Vector result = new Vector();
				for (double i = value1.doubleValue() ; i <= value2.doubleValue() ; i += 1) {
					// Each step is truncated to int, so a low bound of 1.5 with a high bound of 3
					// gives 1, 2.
					result.addElement((int) i);
				}

				return new VectorPropertiesAdapter(result);
			}
		}

		return null;
	}

	/**
	 * Returns the value associated to an expression.
	 *
	 * Expression are in the following form :
	 *
	 * @param expression
	 *            the expression to be explored
	 * @exception PropertiesException
	 */
	public boolean getBooleanExpressionValue(String expression)
			throws PropertiesException, IllegalArgumentException {

		expression = expression.trim();
		boolean value = false;

		// Test boolean values
		if ("false".equals(expression))
			return false;
		if ("true".equals(expression))
			return true;

		// Is the expression a NOT one?
		boolean isNotUsed = expression.toLowerCase().startsWith("not ");
		// "not " negates everything after it, so "not a and b" means not (a and b).
		if (isNotUsed)
			return !getBooleanExpressionValue(expression.substring(
					"not ".length()).trim());

		// Test for sub expression with into parenthesis
		int parenPosition = expression.indexOf("(");
		// The first '(' group is evaluated and replaced by the text true or false, then the whole
		// string is evaluated again: "x and (y or z)" becomes "x and true" when y or z holds.
		if (parenPosition >= 0) {
			// Found one value enclosed into parentheses.
			// We will get the corresponding value,
			// We will search for a matching parenthesis
			int matchingParenPosition = findMatchingParantheses(expression,
					parenPosition + 1);

			if (matchingParenPosition < 0) {
				// Error: invalid expression
				throw new IllegalArgumentException("unmatched closed parantheses in '"
						+ expression + "'");
			}

			// Extract the sub-expression that is enclosed by the parenthesis
			// and evalue it
			value = getBooleanExpressionValue(expression.substring(
					parenPosition + 1, matchingParenPosition));

			// Compute the expression using the previous result and return it
			return getBooleanExpressionValue(expression
					.substring(0, parenPosition)
					+ " "
					+ value
					+ " "
					+ expression.substring(matchingParenPosition + 1).trim());
		}

		// Test and operator
		int andPosition = expression.toLowerCase().indexOf(" and ");
		if (andPosition > 1) {
			// " and " is split before " or ", so "a or b and c" evaluates as (a or b) and c. The
			// split only happens when " and " starts after index 1, so a one-character left
			// operand is not split here.
			return getBooleanExpressionValue(expression.substring(0,
					andPosition).trim())
					&& getBooleanExpressionValue(expression.substring(
							andPosition + " and ".length()).trim());
		}

		// Test or operator
		int orPosition = expression.toLowerCase().indexOf(" or ");
		if (orPosition > 1) {
			return getBooleanExpressionValue(expression.substring(0,
					orPosition).trim())
					|| getBooleanExpressionValue(expression.substring(
							orPosition + " or ".length()).trim());
		}

		// Test elementary test
		// - - - - - - --- - - - - -

		// Unsubstitute the first '&gt' and '&lt'
		int index;
		// Only the first "&gt" and the first "&lt" are turned into > and <, e.g. "a &gt 3" becomes
		// "a > 3".
		if ((index = expression.indexOf("&gt")) >= 0) {
			expression = expression.substring(0, index) + ">" + expression.substring(index + 3);
		}
		if ((index = expression.indexOf("&lt")) >= 0) {
			expression = expression.substring(0, index) + "<" + expression.substring(index + 3);
		}

		// Check if the expression is an simple one
		int equalPosition = expression.indexOf("=");
		int lessThanPosition = expression.indexOf("<");
		int moreThanPosition = expression.indexOf(">");
		int containsNotPosition = expression.toLowerCase().indexOf("containsnot");
		// "containsnot" also holds "contains", so contains is ignored when containsnot appears
		// after the first character.
		int containsPosition = containsNotPosition > 0 ? -1 : expression
				.toLowerCase().indexOf("contains");
		int isContainedPosition = expression.toLowerCase().indexOf(
				"iscontained");
		int isNotContainedPosition = expression.toLowerCase().indexOf(
				"isnotcontained");
		boolean isDefinedExpression = expression.trim().toLowerCase()
				.startsWith("defined");

		int operatorLength = 1;

		int operatorPosition = -1;
		// Operators are found anywhere in the text with priority =, <, >, contains, containsnot,
		// iscontained, isnotcontained, so an operand whose name holds one of these words is split
		// there.
		if (equalPosition >= 0)
			operatorPosition = equalPosition;
		else if (lessThanPosition >= 0)
			operatorPosition = lessThanPosition;
		else if (moreThanPosition >= 0)
			operatorPosition = moreThanPosition;
		else if (containsPosition >= 0) {
			operatorPosition = containsPosition;
			operatorLength = "contains".length();
		} else if (containsNotPosition >= 0) {
			operatorPosition = containsNotPosition;
			operatorLength = "containsnot".length();
		} else if (isContainedPosition >= 0) {
			operatorPosition = isContainedPosition;
			operatorLength = "iscontained".length();
		} else if (isNotContainedPosition >= 0) {
			operatorPosition = isNotContainedPosition;
			operatorLength = "isnotcontained".length();
		}

		// A lone operand is true when it is Boolean true or any value whose text is not empty.
		if (operatorPosition < 0 && !isDefinedExpression) {
			// No operator: test that the value is not empty
			return verifyTest(expression, null, TEST_NOT_EMPTY);
		}

		// "defined x" is true whenever x can be resolved, even to an empty value, and takes
		// priority over any operator in the text.
		if (isDefinedExpression) {
			return verifyTest(
					expression.substring("defined".length()),
					null,
					TEST_DEFINED);
		}

		// Get the parts of the expression
		String expression1 = expression.substring(0, operatorPosition).trim();
		String expression2 = expression.substring(operatorPosition
				+ operatorLength).trim();

		// Get the expression value
		Object value1 = getExpressionValue(expression1);
		// Both sides go through getExpressionValue, so each may be quoted text, an integer or a
		// property path.
		Object value2 = getExpressionValue(expression2);

		// Select the test matching the operator
		int test = TEST_EQUAL;
		if (equalPosition >= 0)
			test = TEST_EQUAL;
		else if (lessThanPosition >= 0)
			test = TEST_LESSTHAN;
		else if (moreThanPosition >= 0)
			test = TEST_MORETHAN;
		else if (containsPosition >= 0)
			test = TEST_CONTAINS;
		else if (containsNotPosition >= 0)
			test = TEST_CONTAINS_NOT;
		else if (isContainedPosition >= 0)
			test = TEST_IS_CONTAINED;
		else if (isNotContainedPosition >= 0)
			test = TEST_IS_NOT_CONTAINED;

		return verifyTest1(value1, value2, test);
	}

	/**
	 * Find a matching parenthesis beginning from {@code startPosition}
	 *
	 * @param expression
	 *            the evaluated expression
	 * @param startPosition
	 *            the position to start the search
	 * @return the position of the matching parenthesis
	 */
	private int findMatchingParantheses(String expression, int startPosition) {
		// Example: for "(a and (b or c))" with start 1, the first ')' follows an earlier '(', so
		// the search resumes after it and returns the last ')'.
		int closedParenPosition = expression.indexOf(')', startPosition);

		if (closedParenPosition < 0)
			// Error
			return -1;

		// Search for an enclosing
		int openParenPosition = expression.indexOf('(', startPosition);
		if (openParenPosition >= 0 && openParenPosition < closedParenPosition)
			return findMatchingParantheses(expression, closedParenPosition + 1);

		return closedParenPosition;
	}

	/**
	 * Check that the expression is true
	 * This is the main method for test between values.
	 *
	 * @param expr
	 *            the expression explored (such as Contacts.Mobile.Number)
	 * @param test
	 *            the test to perform (see TEST_XXXX constants)
	 * @param value
	 *            the value to compare
	 * @throws PropertiesException
	 * @return true if the test is verified
	 */
	public boolean verifyTest(String expr, Object value, int test)
			throws PropertiesException {

		try {
			// First of all, get the expression's value itself (no test)
			Object expressionValue = getValue(expr);

			// Reaching here means getValue resolved the path, which is all TEST_DEFINED asks.
			if (test == TEST_DEFINED) {
				// The expression could be evaluated: it is defined
				return true;
			}

			// A string value may itself be an expression
			Object valueToUse = value;
			if ( value != null && value instanceof String ) {
				String stringValue = (String) value;
				// A string comparand is itself tried as an expression; if it cannot be resolved,
				// the raw string is compared.
				try {
					valueToUse = getExpressionValue(stringValue);
				}
				catch (PropertiesException e) {
				}
				catch (IllegalArgumentException e) {
				}
			}
			return verifyTest1(expressionValue, valueToUse, test);

		} catch (PropertiesException ex) {
			// For TEST_DEFINED any resolution failure means "not defined"; other tests pass the
			// failure on.
			if (test == TEST_DEFINED ) {
				// The expression could not be evaluated: it is not defined
				return false;
			}
			throw ex;
		} catch (IllegalArgumentException ex) {
			if (test == TEST_DEFINED) {
				// The expression could not be evaluated: it is not defined
				return false;
			}
			throw ex;
		}
	}

	/**
	 * Main test method code
	 * @param expressionValue the object value
	 * @param value the value to compare
	 * @param test the type of comparison
	 * @return true if the test is evaluated "true"
	 * @throws PropertiesException
	 */
	public boolean verifyTest1(Object expressionValue, Object value, int test)
			throws PropertiesException {

		// Null on either side compares as the empty string.
		String expressionValueString = expressionValue != null ? expressionValue
				.toString() : "";
		String valueString = value != null ? value.toString() : "";
		final Double expressionValueDouble = getDouble(expressionValue);
		Double valueDouble = null;
		// The comparand is only converted when the left side is numeric, so a numeric comparison
		// needs both sides numeric.
		if ( expressionValueDouble != null ) {
			valueDouble = getDouble(value);
		}

		// Same class compares with equals; otherwise two numbers compare by value, e.g. Integer 3
		// equals "3.0"; anything else compares as text.
		if (test == TEST_EQUAL) {
			// Check equality
			if (expressionValue != null && value != null
					&& expressionValue.getClass().equals(value.getClass())) {
				// v1 and v2 != null, same cast: no ambiguity
				return expressionValue.equals(value);
			}
			else if ( expressionValueDouble != null & valueDouble != null ) {
				return expressionValueDouble.doubleValue() == valueDouble.doubleValue();
			}
			else {
				return valueString.equals(expressionValueString);
			}
		}
		else if (test == TEST_LESSTHAN) {
			// Check if the valueToCheck < value
			if ( expressionValueDouble != null & valueDouble != null ) {
				return expressionValueDouble < valueDouble;
			}
			// Non-numeric values compare lexicographically, e.g. "abc" is less than "abd".
			return expressionValueString.compareTo(valueString) < 0;
		}
		else if (test == TEST_MORETHAN) {
			// Check if the valueToCheck > value
			if ( expressionValueDouble != null & valueDouble != null ) {
				return expressionValueDouble > valueDouble;
			}
			return expressionValueString.compareTo(valueString) > 0;
		}
		else if (test == TEST_NOT_EMPTY) {
			// Check if the value is not empty
			if (expressionValue instanceof Boolean)
				return ((Boolean) expressionValue).booleanValue();
			else
				return !"".equals(expressionValueString);
		}
		else if (test == TEST_CONTAINS) {
			// An empty comparand is contained in every string, so contains gives true and
			// containsnot gives false.
			return expressionValueString.contains(valueString);
		}
		else if (test == TEST_CONTAINS_NOT) {
			return !expressionValueString.contains(valueString);
		}
		else if (test == TEST_IS_CONTAINED) {
			return valueString.contains(expressionValueString);
		}
		else if (test == TEST_IS_NOT_CONTAINED) {
			return !valueString.contains(expressionValueString);
		}

		// Unknow test
		LOGGER.error("Invalid value for test " + test);
		return false;
	}

	/**
	 * Convert an object value into a Double value
	 *
	 * @param value
	 * @return a Double or null if no conversion is possible
	 */
	private Double getDouble(Object value) {
		if (value == null)
			return null;

		if (value instanceof Integer)
			return ((Integer) value).doubleValue();
		else if (value instanceof Long)
			return ((Long) value).doubleValue();
		else if (value instanceof Double)
			return (Double) value;
		else if (value instanceof Float)
			return ((Float) value).doubleValue();
		else if (value instanceof Short)
			return ((Short) value).doubleValue();

		try {
			// Double.valueOf also accepts forms such as "NaN", "1e3" or "2f", which therefore
			// count as numbers.
			return Double.valueOf(value.toString());
		} catch (NumberFormatException e) {
			// Not a number value
			return null;
		}
	}

	/**
	 * Returns a vector of complete property ids from a comma separated list
	 *
	 * @param propertiesList
	 * @return the property ids, or null if the list is empty or invalid
	 */
	public static Vector<int[]> getPropertiesFromList(String propertiesList, int defaultStarting)
	{
		Vector result = null;
		String sProp = null;
		int numTokens = 0;

		try {
			if ((propertiesList != null) && !propertiesList.isEmpty())
			{
				// StringTokenizer skips empty tokens, so "a,,b" yields a and b; a blank token as
				// in "a, ,b" trims to "" and fails the integer parse below, which discards the
				// whole result.
				StringTokenizer st = new StringTokenizer(propertiesList.toLowerCase(), ",");
				result = new Vector();
				numTokens = st.countTokens();
				for(int i = 0; i < numTokens; i++)
				{
					sProp = st.nextToken().trim();
					// The property is in the form: int or common one
					// Test the value and add the complete ID associated
				    boolean isDigit = true;
				    for ( int j = 0 ; j < sProp.length() ; j++ ) {
				    	if (!Character.isDigit(sProp.charAt(j))) {
				    		isDigit = false;
				    		break;
				    	}
				    }
					// All-digit tokens go through the old integer mapping; a value beyond int
					// range throws and makes the whole result null.
					if ( isDigit )
						result.addElement(CorrespondanciesCommon.getCompleteIDFromOldIntProperty(Integer.valueOf(sProp)));
					else {
						try {
							// Unknown names are logged and skipped, so the result may hold fewer
							// ids than tokens.
							result.addElement(CorrespondanciesCommon.getCompleteIDFromProperty(sProp, defaultStarting));
						} catch (IllegalArgumentException e) {
							// not found but not blocking
							LOGGER.error("Invalid list [" + propertiesList + "] : " + e.getMessage(), e);
						}
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("Invalid list [" + propertiesList + "] : " + e.getMessage(), e);
			// Any other failure makes the whole result null rather than a partial list.
			result = null;
		}

		return result;
	}

	/**
	 * Adds a default PropertiesObjects to the global context
	 * @param pName an ID
	 * @param pPropValue the default properties object
	 */
	public static void addDefaultObjects(String pName,
			IPropertyObject pPropValue) {
		// Stored in the default context, so it is visible to every context whose chain reaches it
		// unless a local entry shadows it.
		defaultContext.put(pName, pPropValue);
	}

	/**
	 * Only this context is cleared; enclosing values stay visible through get.
	 */
	public void clear() {
		hashtable.clear();
	}
	/**
	 * Removes only the local entry, so an outer value under the same name becomes visible again.
	 */
	public Object remove(String name) {
		return hashtable.remove(name.toLowerCase());
	}
}
