/*
 * Keeps a Hashtable with string keys that ignores case: each key is stored lowercased, and a side
 * map from lowercased key to the last spelling passed to put lets keys() and keySet() return that
 * spelling.
 */
package lorratec.util;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

// Table de hashage qui ne considère pas la casse
public class NoCaseHashtable<T> extends Hashtable<String, T> {
	public Hashtable<String, String> keyNamesMap = new Hashtable<String, String>();

	@Override
	public T get(Object key) {
		return super.get(((String) key).toLowerCase());
	}

	@Override
	public T put(String key, T value) {
		String toLowerCase = key.toLowerCase();
		// Putting "Abc" then "ABC" leaves one entry whose reported key is "ABC".
		keyNamesMap.put(toLowerCase, key);
		return super.put(toLowerCase, value);
	}

	@Override
	public boolean containsKey(Object key) {
		return super.containsKey(((String) key).toLowerCase());
	}

	@Override
	public T remove(Object key) {
		String toLowerCase = ((String) key).toLowerCase();
		keyNamesMap.remove(toLowerCase);
		return super.remove(toLowerCase);
	}

	@Override
	public synchronized Enumeration<String> keys() {
		return keyNamesMap.elements();
	}

	@Override
	public Set<String> keySet() {
		// A new set is built, so changes to it do not reach the table.
		return new HashSet<String>(keyNamesMap.values());
	}

	@Override
	public synchronized void clear() {
		super.clear();
		keyNamesMap.clear();
	}
}
