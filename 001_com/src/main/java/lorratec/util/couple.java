package lorratec.util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * This class is a couple (n-uplet of size 2) of two objects
 *
 * Can be used as template for couple of object of different types
 *
 * IMPORTANT: In order to compute equality and hash code,
 * NULL values are authorized. In this case, equality detects
 * if both objects are null-encoded or not
 *
 */
@Deprecated
public class couple<X, Y> implements Serializable {
    private static final long serialVersionUID= 2530250475814391080L;

    protected X first;
    protected Y second;

    /**
     * The constructor with generic types
     * @param f the first object of the couple (object type)
     * @param s the second object of the couple (object type)
     */
    public couple(X f, Y s) {
        this.first = f;
        this.second = s;
    }

    /**
     * @return the first object of the couple (Class type ).
     */
    public X getFirst() {
        return first;
    }

    /**
     * @return the second object of the couple (Class type ).
     */
    public Y getSecond() {
        return second;
    }

    /**
     * @param theFirst the new value of the first object in the couple
     */
    public void setFirst(X theFirst) {
        first = theFirst;
    }

    /**
     * gives you a little string description of the couple
     * @return string giving couple information
     */
    @Override
    public String toString() {
        // An exception thrown by either element's toString is caught, so printing a couple never
        // fails.
        String s = "(";
        try {
            if (this.first != null) {
                s = s + this.first.toString();
            } else {
                s = s + "Null";
            }
        } catch (Exception e) {
            s = s + "ImpossibleToDisplay";
        }
        s = s + ",";
        try {
            if (this.second != null) {
                s = s + this.second.toString();
            } else {
                s = s + "Null";
            }
        } catch (Exception e) {
            s = s + "ImpossibleToDisplay";
        }
        s = s + ")";
        return s;
    }

    /**
     * Both fields are written explicitly; readObject must read them back in the same order.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException, ClassNotFoundException {
        oos.writeObject(this.first);
        oos.writeObject(this.second);
    }

    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        // The casts are unchecked, so a type mismatch only shows up when the values are used.
        first  = (X) ois.readObject();
        second = (Y) ois.readObject();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof couple)) {
            return false;
        }
        couple<X, Y> c = (couple) obj;
        // A null field matches only a null field on the other couple.
        if ( (this.first ==null && c.first!=null) ||
              (this.second ==null && c.second!=null) ) return false;
        return (this.first==null || this.first.equals(c.first)) &&
                        (this.second==null || this.second.equals(c.second));

    }

    @Override
    public int hashCode() {
        int hash = 7;
        int mult = 31;
        // Example: hash = 31 * (31 * 7 + h1) + h2 = 6727 + 31 * h1 + h2, where a null field counts
        // as 0.
        hash = mult * hash + (this.first != null ? this.first.hashCode() : 0);
        hash = mult * hash + (this.second != null ? this.second.hashCode() : 0);
        return hash;
    }
}
