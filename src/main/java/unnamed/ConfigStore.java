package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import com.synevio.msviewer.MSViewerMIDlet;

/**
 * The settings, kept as one record of key and value pairs in a record store, so they outlive a
 * restart.
 */
public final class ConfigStore {

	private static final String STORE_NAME = "settings";

	private final Hashtable values = new Hashtable();

	private RecordStore store;

	/**
	 * Reads the stored settings; a missing or unreadable store leaves them empty.
	 */
	public final void load() {
		try {
			store = RecordStore.openRecordStore(STORE_NAME, true);
			if (store.getNumRecords() > 0) {
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
				for (int n = in.readInt(); n > 0; n--) {
					values.put(in.readUTF(), in.readUTF());
				}
			}
		} catch (Exception e) {
			MSViewerMIDlet.logException("ConfigStore.load()", e);
		}
	}

	/**
	 * Writes all settings back to the store opened by load.
	 */
	public final void save() {
		if (store == null) {
			return;
		}
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(values.size());
			for (Enumeration e = values.keys(); e.hasMoreElements();) {
				String key = (String) e.nextElement();
				out.writeUTF(key);
				out.writeUTF((String) values.get(key));
			}
			byte[] data = bytes.toByteArray();
			if (store.getNumRecords() > 0) {
				store.setRecord(1, data, 0, data.length);
			} else {
				store.addRecord(data, 0, data.length);
			}
		} catch (IOException e) {
			MSViewerMIDlet.logException("ConfigStore.save()", e);
		} catch (RecordStoreException e) {
			MSViewerMIDlet.logException("ConfigStore.save()", e);
		}
	}

	public final void close() {
		try {
			if (store != null) {
				store.closeRecordStore();
			}
		} catch (RecordStoreException e) {
			MSViewerMIDlet.logException("ConfigStore.close()", e);
		}
		store = null;
	}

	/**
	 * @return the value, or null when it is not set
	 */
	public final String getValue(String key) {
		return (String) values.get(key);
	}

	/**
	 * Sets the value; null removes it.
	 */
	public final void setValue(String key, String value) {
		if (value == null) {
			values.remove(key);
		} else {
			values.put(key, value);
		}
	}
}
