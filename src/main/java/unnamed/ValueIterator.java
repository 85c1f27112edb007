package unnamed;

import multime.MultiME;

/**
 * Iterator for the values.
 */
public final class ValueIterator implements ObjectIterator {
	/**
	 * Create a new iterator.
	 */
	public ValueIterator(ValueCollection values) {
		owner=values;
		// Walks the entries of the owner's map and yields only their values.
		delegate = ValueCollection.mapOf(owner).entries().iterator();
	}

	private final ValueCollection owner;
	/**
	 * The delegate.
	 */
	private ObjectIterator delegate;

	/**
	 * Tells whether there is a next element.
	 * 
	 * @return true if there is a next element.
	 */

	public final boolean hasNext() {
		return delegate.hasNext();
	}

	/**
	 * Get the value of the next element.
	 * 
	 * @return the value.
	 */
	public final Object next() {
		// Each entry must be a MapEntry; its key is dropped.
		return ((MapEntry) delegate.next()).getValue();
	}
	static {
		MultiME.classLoaded("pg");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("pg");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
