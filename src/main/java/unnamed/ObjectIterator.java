package unnamed;

/**
 * Walks a collection of objects.
 */
public interface ObjectIterator {

    boolean hasNext();

    Object next();
}
