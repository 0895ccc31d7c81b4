package lorratec.util.properties;

/**
 * If an object implements this <code>interface</code>
 * it means that the properties of this object
 * are functions that takes additionnal arguments.
 * <p>In this case, property requests to this object, such as expressions like
 * <br><tt>myObject.doSomething("arg0",5).someOtherProperty</tt>
 * <br>will call the <tt>getPropertyValue</tt> property method once,
 * with in <tt>objectsToTest</tt> :
 * <ul><li>the <tt>myObject</tt> 
 * <li>the string <tt>doSomething</tt>
 * <li>an array of 2 objects containing <tt>"arg0"</tt> and 5
 * </ul>
 * and on the next call 
 * objectsToTest<code>[index]</code>
 * will refer to the value of <tt>myObject.doSomething(arg0,5)</tt> evaluated at runtime.
 * </p>
 * 
 *
 */
public interface IFunctionProperties extends IPropertyObject
{
}
