package lorratec.util;

import com.lorratec.core.collection.CollectionsUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Utility methods for collections
 */
@Deprecated
public final class VectorUtilities {
    /**
     * Only static helpers; no instances are made.
     */
    private VectorUtilities() {}

    /**
     * A vector containing only one element
     * @param o the element to put in the vector
     * @param <T> the class of the element
     * @return a Vector<T> with element as unique component
     */
    public static <T> Vector<T> newVector (T o) {
        Vector<T> result = new Vector<>();
        result.addElement(o);
        return result;
    }

    /**
     * A set containing only one element
     * @param o the element to put in the set
     * @param <T> the class of the element
     * @return a Set<T> with element as unique component
     */
    public static <T> Set<T> newSet (T o) {
        Set<T> result = new HashSet<>();
        result.add(o);
        return result;
    }

    /**
     * Add to a list the objects of another list which it does not contain yet
     * @param to the list to which objects have to be added
     * @param from the list of objects to add
     */
    @Deprecated
    public static void addUniqueElements(List to,List from) {
        if (from==null) return;
        for (Object o : from) {
            if (!to.contains(o)) to.add(o);
        }
    }

    /**
     * add an element to a vector if not already in
     */
    public static <T> void addElementUnique (List<T> to,T element) {
        if (!to.contains(element))
            to.add(element);
    }

    /**
     * add an element to a vector if not already in
     */
    public static void addElementUnique (List to,Object element, Comparator comparator) {
        if (!atLeastOne(to, object -> comparator.compare(object, element)==0))
            to.add(element);
    }

    /**
     * Compute vector1.minus(vector2), but with comparator
     * <p>
     * Kind of the Collection.removeAll, but with specific comparison
     * @param vector one vector
     * @param toRemove the elements to remove
     * @param comparator a comparator returning 0 when two elements are equal
     * @param <T> the class of the elements
     * @return a list with the elements of vector which are not in toRemove
     */
    public static <T> List<T> difference(Iterable<? extends T> vector,final Iterable<? extends T> toRemove, final Comparator<T> comparator) {
        // The result keeps the order and any duplicates of vector. Every element is checked
        // against all of toRemove, so toRemove must be iterable many times.
        return collect(vector, (T object) -> ! contains(toRemove, object, comparator));
    }

    /**
     * Compares two strings, alphabetically, with or without case sensitivity.
     *
     */
    public static class StringComparator implements Comparator<String>
    {
        /**
         * Defaults to false, which makes the no-argument constructor case-sensitive.
         */
        private boolean ignoreCase;

        /**
         * Creates an instance which is case-sensitive.
         */
        public StringComparator() {
        }

        /**
         * Creates an instance which may be case-sensitive or not, as specified.
         *
         * @param ignoreCase trus if case of characters does not matter
         */
        public StringComparator(boolean ignoreCase) {
            this.ignoreCase = ignoreCase;
        }

        public int compare(String object1, String object2) {
            if (ignoreCase)
                return object1.compareToIgnoreCase(object2);
            else
                return object1.compareTo(object2);
        }
    }

    /**
     * Compares two strings, descending
     */
    public static class StringComparatorDesc implements Comparator<String>
    {
        public int compare(String object1, String object2) {
            return object2.compareTo(object1);
        }
    }

    public static class IntegerComparator implements Comparator<Integer> {
        @Override
        public int compare(Integer object1, Integer object2) {
            return Integer.compare(object1, object2);
        }
    }

    /**
     * Nulls sort after every non-null value. Unequal objects are ordered by their toString values,
     * so unequal objects whose toString values match also compare as 0.
     */
    public static class EqualComparator<T> implements Comparator<T> {
        @Override
        public int compare(T object1, T object2) {
            if (object1==null && object2!=null)
                return 1;
            if (object1!=null && object2==null)
                return -1;
            if (object1==null && object2==null)
                return 0;
            if (object1.equals(object2)) return 0;
            // Put inequality otherwise, with a compareTo on strings
            return object1.toString().compareTo(object2.toString());
        }

    }
    /**
     * Null objects sort last, and objects with a null date sort after those with a date. Equal
     * objects compare as 0 before their dates are read.
     */
    public static class ChronologyComparator<T extends ChronologyComparable> implements Comparator<T> {
        @Override
        public int compare(T object1, T object2) {
            if (object1==null && object2!=null)
                return 1;
            if (object1!=null && object2==null)
                return -1;
            if (object1 == null)
                return 0;
            if (object1.equals(object2)) return 0;
            Calendar date1 = object1.getDateToCompare();
            Calendar date2 = object2.getDateToCompare();
            if (date1==null && date2!=null)
                return 1;
            if (date1!=null && date2==null)
                return -1;
            if (date1==null)
                return 0;

            if (date1.equals(date2)) return 0;
            return date1.compareTo(date2);
        }

    }

    /**
     * Remove from a Vector any object matching a specified condition.
     * <p>
     * If No object matches, no object is removed. The object is modified
     * directly.
     * @param vector a vector of objects
     * @param condition a condition for test on objects. If the object matches the condition, it is removed from the vector
     * @param <T> the class of the objects
     */
    @Deprecated
    public static <T> void removeIf (Collection<T> vector,Condition<T> condition) {
        // Removal goes through the iterator, so the collection must support Iterator.remove.
        Iterator<T> iter = vector.iterator();
        while (iter.hasNext()) {
            T item = iter.next();
            if (condition.test(item))
                iter.remove();
        }
    }

    @Deprecated
    public static <T> void removeIfNull(List<T> vector) {
        removeIf(vector, new Condition<T>() {
            @Override
            public boolean test(T obj) {
                return obj==null;
            }
        });
    }

    /**
     * Collects the elements of a collection which match a condition.
     *
     * @param vector   a collection of objects to be selected
     * @param condition the condition which have to be matched by the collected objects
     * @param <T> the class of the elements of the list
     * @return a Vector containing the elements matching the condition
     */
    public static <T> Vector<T> collect (Iterable<? extends T> vector,Condition<T> condition) {
        // The order of the source is kept, and a new Vector is returned even when nothing matches.
        Vector<T> result = new Vector<>();
        for (T obj : vector) {
            if (condition.test(obj))
                result.addElement(obj);
        }
        return result;
    }

    /**
     * Collect the results of an operation performed on each element of a collection.
     *
     * @param vector The vector of objects on which is performed the operation
     * @param operation The operation which is performed on each of the objects in vector
     * @param <T> the result class that is the result of the computation on each element of the vector
     * @param  <U> the class of the elements of the vector
     * @return A vector of contruction on each object
     */
    public static <T, U> Vector<T> collect (Iterable<U> vector,Operation<U, T> operation) {
        Vector<T> result = new Vector<>();
        for (U obj : vector) {
            result.add(operation.perform(obj));
        }
        return result;
    }

    /**
     * Collect the results of an operation performed on each element of an array.
     *
     */
    public static <T, U> Vector<T> collect (U[] vector, Operation<U, T> operation) {
        Vector<T> result = new Vector<>();
        for (U obj : vector) {
            result.add(operation.perform(obj));
        }
        return result;
    }

    /**
     * At least one of the elements in the list satisfy the condition received.
     * <p/>
     * @return true if one of the elements of the list match the predicate,
     *         else false
     */
    public static <T> boolean atLeastOne (Iterable<? extends T> vector,Condition<T> condition) {
        // A null source gives false rather than an exception. Iteration stops at the first match.
        if (vector != null) {
            for (T element : vector) {
                if (condition.test(element)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * check the condition for each object in the vector and return true if one element matches the condition
     *
     */
    public static <T> boolean atLeastOne (T[] vector,Condition<T> condition) {
        if (vector != null) {
            for (T element : vector) {
                if (condition.test(element))
                    return true;
            }
        }
        return false;
    }

    /**
     * check the condition for each object in the vector and return true if every element matches the condition
     *
     */
    public static <T> boolean all (Iterable<? extends T> vector,final Condition<T> condition) {
        // Written as "no element fails", so a null or empty source gives true. Example: all(null,
        // c) is true without ever calling c.
        return !atLeastOne(vector,(T o) -> !condition.test(o));
    }

    /**
     * check the condition for each object in the vector and return true if every element matches the condition
     *
     */
    public static <T> boolean all (T[] vector,final Condition<T> condition) {
        return !atLeastOne(vector, (T o) -> !condition.test(o));
    }

    /**
     * Use a specified operation to transform each element of a vector.
     *
     * @param vector     collection.
     * @param operation the function to apply to each element of the vector
     * @param <T> the class of the elements in the list
     * @param <V> the class of the results
     * @return a vector of the transformed objects <V>
     */
    public static <T, V> Vector<V> transform (final List<T> vector,Operation<T, V> operation) {
        // The size is read first only to give the result its initial capacity.
        int size = vector.size();
        Vector result = new Vector(size);
        for (T element : vector) {
            result.addElement(operation.perform(element));
        }
        return result;
    }

    /**
     * conversion of an array to a vector of the same class as the elements of the array
     * @param array an array of things <T>
     * @param <T> the class of the elements of the final vector
     * @return a Vector<T> with all the elements of the array
     * @exception IllegalArgumentException if the array is null.
     */
    public static <T> Vector<T> toVector(T[] array) {
        if (array == null) throw new IllegalArgumentException("VectorUtilities.toVector: array may not be null");
        Vector<T> result = new Vector<>(array.length);
        for (T element : array) {
            result.addElement(element);
        }
        return result;
    }

    /**
     * Convert an enumeration to a vector.
     * <p>
     * @return a Vector with the content of the specified enumeration.
     * @param   enumeration an enumeration
     * @exception IllegalArgumentException if the parameter is nil.
     */
    public static Vector toVector(Enumeration enumeration) {
        if (enumeration == null) throw new IllegalArgumentException("VectorUtilities.toVector: enumeration may not be null");

        Vector result = new Vector();
        while (enumeration.hasMoreElements()) {
            result.addElement(enumeration.nextElement());
        }
        return result;
    }

    /**
     * Sort a Vector and return the sorted Vector.
     * <p>
     * @return a Vector with elements of receiver, sorted
     */
    public static <T> Vector<T> sort(final List<T> vector,final Comparator<T> comparator) {
        // Both buffers start as full copies, because the merge sort swaps their roles at each
        // level of recursion. The input list is never modified, and a new Vector is returned.
        List<T> original = new Vector<>(vector);
        Vector<T> destination = new Vector<>(vector);
        shuttlesort(original, destination, 0, vector.size(), comparator);
        return destination;
    }

    public static Vector toVector(Collection c) {
        // A Vector argument is returned itself, not copied, so changes to the result also change
        // the argument. A null collection fails in addAll.
        if (c instanceof Vector) {
            return (Vector)c;
        }
        Vector to = new Vector();
        to.addAll(c);
        return to;
    }

    /**
     * a simple merge sort of the range [low, high) of from into to.
     * Loop invariant: p points to smallest element of lower unmerged range, q
     * points to smallest element of upper unmerged range.
     */
    private static void shuttlesort(final List from, final List to, final int low, final int high, final Comparator comparator) {
        // Ranges of 0 or 1 elements are already sorted. They also need no copy, because both
        // buffers start with the same content.
        if (high - low < 2)
            return;

        // Example: low 0 and high 5 give middle 2, so the halves are [0,2) and [2,5).
        int middle = (low + high) / 2;
        // The halves are sorted into from, reading from to, so that this level can merge from into
        // to. This swap is why both lists must hold the same data at the start.
        shuttlesort(to, from, low, middle, comparator);
        shuttlesort(to, from, middle, high, comparator);

        int p = low;
        int q = middle;

        /* shortcut when the two halves are already in order */
        if (high - low >= 4 && comparator.compare(from.get(middle - 1), from.get(middle))<=0) {
            for (int i = low; i < high; i++)
                to.set(i, from.get(i));
            return;
        }

        // a standard loop for merging two ranges
        for (int i = low; i < high; i++) {
            // On ties, the element from the lower half is taken first (<= 0), so equal elements
            // keep their original order.
            if (q >= high || (p < middle && comparator.compare(from.get(p),from.get(q))<=0))
                to.set(i, from.get(p++));
            else
                to.set(i, from.get(q++));
        }
    }

    /**
     * add to a vector maintaining the order given by the comparison.
     *
     */
    public static <T> void addInSortedVector(final List<T> vector,final T object,final Comparator<T> comparison) {
        // The list must already be sorted by comparison. Checking both ends first avoids a scan
        // for items that go at the front or the back.
        if (vector.isEmpty()) {
            vector.add(object);
        } else if (comparison.compare(object, vector.get(0))<=0) {
            vector.add(0,object);
        } else if (comparison.compare(vector.get(vector.size()-1), object)<=0) {
            vector.add(object);

        } else {
            int i=0;
            // Stops at the first element strictly greater, so the new element goes after any
            // elements equal to it.
            for (T t : vector) {
                if (comparison.compare(object, t)<0) {
                    break;
                }
                i++;
            }
            vector.add(i, object);
        }
    }

    /**
     * remove to a vector elements which are doubled with the given comparison
     * Keep the first one
     *
     * @param vector the vector from which doubled elements are removed
     * @param comparison the criterion which makes two objects "equal"
     * @param <T> the class of the elements in the list
     */
    public static <T> void removeDoubleEntries(final List<T> vector,final Comparator<T> comparison) {
        // Each element is compared with every later one, so the cost is quadratic. The earliest
        // occurrence is kept.
        if (vector==null || vector.isEmpty()) return;
        for (int i=0;i<vector.size();i++) {
            final T o1 = vector.get(i);
            int j=i+1;
            while (j<vector.size()) {
                // j is not advanced after a removal, because the next element has shifted into
                // position j.
                if (comparison.compare(o1,vector.get(j))==0) {
                    vector.remove(j);
                } else
                    j++;
            }
        }
    }

    /**
     * remove to a vector elements which are doubled in the vector, with the simple equals as comparison
     *
     * @param vector the vector from which doubled elements are removed
     * @param <T> the class of the elements in the list
     */
    public static <T> void removeDoubleEntries(final List<T> vector) {
        // Uses EqualComparator, so elements count as duplicates when equals holds, when both are
        // null, or when their toString values match.
        removeDoubleEntries(vector, new EqualComparator<T>());
    }

    /**
     * Sort List of Date
     *
     * WARNING: The List is sorted *in-place*
     *
     * @param list The list to sort
     * @param comparison How to sort list, by the date attribute
     */
    public static <T> void sortChronology(List<T> list, Comparator<T> comparison) {
        list.sort(comparison);
    }
    /**
     * Sort List Chronologically
     *
     * WARNING: The List is sorted *in-place*
     *
     * @param list The list to sort
     * @param reference true for an ascending order (earliest first), false for a descending one
     */
    public static <T> void sortChronology(final List<T> list, final boolean reference) {
        if (list==null || list.isEmpty()) return;
        // The raw comparator puts null objects and null dates last; the reversed one puts them
        // first.
        sortChronology(list, reference?new VectorUtilities.ChronologyComparator():new VectorUtilities.ChronologyComparator().reversed());
    }

    /**
     * Implements a binary search over a list assuming it is sorted. We return position,
     * or -1 if not in list. The comparator must sort in the same way as the list.
     * The key can be null, for computing key from element.
     * <p/>
     *
     * @param  v vector of data to work with
     * @param  objp the object to search for
     * @param  op the comparator to sort on within list or array
     * @param  key the key extractor (can be null)
     * @return position of object in list or array, or -1 if not there
     */
    public static int binarySearch (List v, Object objp, Comparator op, CollectionsUtils.KeyExtractor key) {
        // The list must be sorted by op, and objp is always the first argument to op. When a key
        // extractor is given, objp is compared with the extracted key, not with the element.
        if (v == null || objp == null || op == null) throw new IllegalArgumentException("null arg");
        int low = 0;
        // An empty list gives high = -1, so the loop is skipped and -1 is returned.
        int high = v.size()-1;
        int mid;
        int c;
        while (low <= high) {
            // When several elements compare as equal, the index of any one of them may be
            // returned, not necessarily the first.
            mid = (low+high)/2;
            if (key == null)
                c = op.compare(objp, v.get(mid));
            else
                c = op.compare(objp, key.getKey(v.get(mid)));
            if (c < 0)
                high = mid-1;
            else if (c > 0)
                low = mid+1;
            else
                return mid;
        }
        return -1; // not found
    }

    /**
     * Implements a binary search over a list assuming it is sorted. We return position,
     * or -1 if not in list. The comparator must sort in the same way as the list.
     * <p/>
     *
     * @param  v vector of data to work with
     * @param  objp the object to search for
     * @param  op the comparator to sort on within list or array
     * @return position of object in list or array, or -1 if not there
     */
    public static int binarySearch (List v, Object objp, Comparator op) {
        return binarySearch(v, objp, op, null);
    }

    /**
     * Convert a list to an array of String, by using the toString method on each element of the list
     *
     * @param v the list to convert
     * @return an array of String
     */
    public static String[] toStringArray(List v) {
        if (v==null) return null;
        String[] result = new String[v.size()];
        for (int i=0;i<result.length;i++) {
            // Null elements become the text "null" instead of causing an exception.
            result[i] = v.get(i)==null?"null":v.get(i).toString();
        }
        return result;
    }

    /**
     * Convert a list to a String, by joining the toString of each element of the list with the separator
     *
     * @param v the list to convert
     * @return the joined String
     */
    public static String toString(List v, String separator) {
        if (v==null) return null;
        // An empty list gives "", while a null list gives null.
        String result = "";
        for (int i=0;i<v.size();i++) {
            if (i>0) result += separator;
            result += v.get(i)==null?"null":v.get(i).toString();
        }
        return result;
    }

    /**
     * Convert a collection to a String, by joining the toString of each element with the separator
     *
     * @param v the collection to convert
     * @return the joined String
     */
    public static String toString(Collection v, String separator) {
        // The order of the parts follows the collection's iteration order.
        return toString(new ArrayList(v), separator);
    }

    /**
     * create and fill a vector with a given capacity with a given object
     *
     * @param capacity to store data in v 
     * @param filler the object to add in the vector
     * @return a vector filled with filler object
     */
    public static Vector createAndFill(int capacity, Object filler) {
        // The same filler reference is added capacity times. A capacity of 0 or less gives an
        // empty vector.
        Vector v = new Vector();
        for (int i=0;i<capacity;i++)
            v.addElement(filler);
        return v;
    }

    /**
     * determine the number of occurence of object in v
     *
     * @param v sequence to test
     * @param o object to test
     * @return an int between 0 and v.size()
     */
    public static int count (List v, Object o) {
        int result = 0;
        for (Object element : v) {
            // The call is made on the element, so every element must be non-null; a null o matches
            // only if an element's equals says so.
            if (element.equals(o)) 
                result++;
        }
        return result;
    }

    /**
     * determine the number of elements satisfying the condition received
     *
     * @param v sequence to test
     * @param condition the condition to test
     * @param <T> the class of the elements in the list
     * @return an int between 0 and v.size()
     */
    public static <T> int count (List<T> v,Condition<T> condition) {
        int result = 0;
        for (T t : v) {
            if (condition.test(t)) 
                result++;
        }
        return result;
    }

    /**
     * same lists of elements (elementwise) in same order
     *
     * @param v1 a list
     * @param v2 a list
     * @return true is they are both null or composed of equals
     *                 elements in the same order
     */
    public static boolean equals(List v1,List v2, Comparator comparator) {
        // Two null lists count as equal, unlike setEqual.
        if (v1==null && v2==null) return true;
        if (v1==null || v2==null) return false;
        if (v1.size()!=v2.size()) return false;
        for (int i=0;i<v1.size();i++) {
            if (comparator.compare(v1.get(i),v2.get(i))!=0) return false;
        }
        return true;
    }

    /**
     * same sets of elements
     *
     * @param list1 a list
     * @param list2 a list
     * @return true if each list has the same elements, with the same cardinality, in any order
     */
    public static boolean equalsSet(List list1,List list2) {
        // subtract respects multiplicity. Example: [a,a,b] and [a,b] leave [a] after subtraction,
        // so the result is false.
        return org.apache.commons.collections4.CollectionUtils.subtract(list1,list2).isEmpty()
                && org.apache.commons.collections4.CollectionUtils.subtract(list2,list1).isEmpty();
    }

    /**
     * same sets of elements
     *
     * @param set1 a list
     * @param set2 a list
     * @return true is they are both (existing) sets of equals elements
     */
    public static <T> boolean setEqual(List<T> set1, List<T> set2) {
        // Multiplicity is ignored. Example: [a,a,b] and [a,b] give true. If either list is null
        // the result is false, even when both are.
        return (set1!=null && set2!=null && set1.containsAll(set2) && set2.containsAll(set1));
    }

    /**
     * element membership with a specific comparison
     *
     * @param list a list
     * @param object an object to test with equality
     * @param comparator a object to compare two objects (0 means equal)
     * @return true if one element of the list is equal to the object according to the comparator
     */
    public static <T> boolean contains(Iterable<? extends T> list, T object, Comparator<T> comparator) {
        for (T t : list) {
            // The searched object is always passed as the first argument.
            if (comparator.compare(object,t)==0) return true;
        }
        return false;
    }
    /**
     * split a list in chunk of maximal length.
     * return list is always ordered in the same way
     *
     * @param list a list to split
     * @param maxLength the maximal number of element in any of the returned list
     * @param <T> the class of the elements in the list
     * @return a list of list coming from the splitting operation
     */
    public static <T> List<List<T>> computeSublistOfLength(final List<T> list, final int maxLength) {
        if (list==null) return null;
        // Checked only after a null list has already returned null.
        if (maxLength<=0) throw new IllegalArgumentException("maxLength cannot be 0 or less");
        List<List<T>> result = new ArrayList<>();
        List<T> currentSublist=null;
        for (T t : list) {
            // The next chunk is created lazily, so an exact multiple of maxLength never leaves an
            // empty trailing chunk. Example: 5 elements with maxLength 2 give [[1,2],[3,4],[5]].
            // An empty list gives an empty result.
            if (currentSublist==null) {
                currentSublist = new ArrayList<>();
            }
            currentSublist.add(t);
            if (currentSublist.size()>=maxLength) {
                result.add(currentSublist);
                currentSublist = null;
            }
        }
        if (currentSublist!=null) result.add(currentSublist);
        return result;
    }

    /**
     * position of the first element of the list whose extracted key equals elt, or -1
     */
    public static <T,V> int indexOf(T elt, List<V> list, CollectionsUtils.KeyExtractor<T,V> keyExtractor) {
        int index=0;
        for (V v :list) {
            // The extracted key must be non-null, because equals is called on it. The first match
            // wins.
            if (keyExtractor.getKey(v).equals(elt)) return index;
            index++;
        }
        return -1;
    }

    /**
     * create a sequence of strings from a StringTokenizer
     */
    public static List<String> StringTokenizerToList(StringTokenizer st) {
        if (st==null) return null;
        List<String> result = new ArrayList<>();
        while (st.hasMoreTokens()) {
            result.add(st.nextToken());
        }
        return result;
    }

    /**
     * create a sequence of strings from a StringMultiTokenizer
     */
    public static List<String> StringTokenizerToList(StringMultiTokenizer st) {
        if (st==null) return null;
        List<String> result = new ArrayList<>();
        while (st.hasMoreTokens()) {
            result.add(st.nextToken());
        }
        return result;
    }

    /**
     * add all the elements of a list to another list
     * @param to the list receiving the elements
     * @param from the list of elements to add
     */
    public static void addAllElements(List to, List from) {
        // Duplicates and nulls are copied as they are, and a null source fails.
        for (Object element : from) {
            to.add(element);
        }
    }

    /**
     * a copy of a vector
     * @param vector a vector
     * @return a duplicate vector
     */
    public static Vector copy(Vector vector) {
        if (vector==null) return null;
        // Only the Vector itself is new; the elements are shared with the original.
        Vector result = new Vector(vector.size());
        addAllElements(result, vector);
        return result;
    }


    /**
     * The same buffer-swapping merge sort as the List version, written for Vector and Comparison.
     */
    private static void shuttlesort(Vector from, Vector to, int low, int high, Comparison comparator) {
        if (high - low < 2)
            return;

        int middle = (low + high) / 2;
        shuttlesort(to, from, low, middle, comparator);
        shuttlesort(to, from, middle, high, comparator);

        int p = low;
        int q = middle;

        /* shortcut when the two halves are already in order */
        if (high - low >= 4 && comparator.compare(from.elementAt(middle - 1), from.elementAt(middle))<=0) {
            for (int i = low; i < high; i++)
                to.setElementAt(from.elementAt(i), i);
            return;
        }

        // a standard loop for merging two ranges
        for (int i = low; i < high; i++) {
            if (q >= high || (p < middle && comparator.compare(from.elementAt(p),from.elementAt(q))<=0))
                to.setElementAt(from.elementAt(p++), i);
            else
                to.setElementAt(from.elementAt(q++), i);
        }
    }

    public static interface Comparison {
        int compare(Object op1,Object op2);
    }

    /**
     * The same insertion rules as the List version: equal to the first element goes in front,
     * equal to the last goes at the end, otherwise after any elements equal to it.
     */
    public static void addInSortedVector(final Vector vector,final Object object,final Comparison comparison) {
        if (vector.isEmpty()) {
            vector.addElement(object);
        } else if (comparison.compare(object, vector.elementAt(0))<=0) {
            vector.insertElementAt(object,0);
        } else if (comparison.compare(vector.lastElement(), object)<=0) {
            vector.addElement(object);
        } else {
            int i;
            for (i=0;i<vector.size();i++) {
                final Object obj2 = vector.elementAt(i);
                if (comparison.compare(object, obj2)<0) {
                    break;
                }
            }
            vector.insertElementAt(object,i);
        }
    }

    public static void moveVectorElement (Vector v, int originalPosition, int destinationPosition) {
        // Bad positions are ignored or clamped instead of raising an exception.
        if (originalPosition == destinationPosition || v == null || v.size() < 2) return;
        if (originalPosition < 0 || originalPosition >= v.size()) return;
        if (destinationPosition < 0) destinationPosition = 0;
        // Clamping to size - 1 makes an oversized destination move the element to the end once it
        // has been removed.
        if (destinationPosition >= v.size()) destinationPosition = v.size() - 1;

        final Object object = v.elementAt(originalPosition);
        // The element is removed before it is inserted, so destinationPosition is an index in the
        // shortened vector. Example: moving position 0 to 2 in [a,b,c,d] gives [b,c,a,d].
        v.removeElementAt(originalPosition);
        v.insertElementAt(object, destinationPosition);
    }

}
