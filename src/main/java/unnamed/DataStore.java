package unnamed;

import java.io.IOException;

/**
 * A store of byte records by number; Tree(int, DataStore) loads its node table from one.
 */
public interface DataStore {

	/**
	 * @return the bytes of the record that starts at oid
	 */
	byte[] getRecord(int oid) throws IOException;
}
