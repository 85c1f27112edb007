package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * Texts read from plain key=value resource files. A bundle named a.b.Name is the resource
 * /a/b/Name_&lt;language&gt;.properties for the default language where that file has the key, else
 * /a/b/Name.properties.
 */
public final class ResourceBundle {

	/** Loaded bundles by resource path. */
	private static final Hashtable bundles = new Hashtable();

	private ResourceBundle() {
	}

	/**
	 * @return the bundle's text for the key, or defaultValue when it has none
	 */
	public static final String getString(String bundleName, String key, String defaultValue) {
		String base = "/" + bundleName.replace('.', '/');
		String value = null;
		LocaleManager locale = LocaleManager.getDefault();
		if (locale != null) {
			value = lookup(base + "_" + locale.language + ".properties", key);
		}
		if (value == null) {
			value = lookup(base + ".properties", key);
		}
		return value != null ? value : defaultValue;
	}

	private static final String lookup(String path, String key) {
		Hashtable texts = load(path);
		return texts == null ? null : (String) texts.get(key);
	}

	/**
	 * @return the texts of the resource, or null when there is no such resource
	 */
	private static final synchronized Hashtable load(String path) {
		if (bundles.containsKey(path)) {
			return (Hashtable) bundles.get(path);
		}
		InputStream in = ResourceBundle.class.getResourceAsStream(path);
		if (in == null) {
			return null;
		}
		Hashtable texts = new Hashtable();
		try {
			InputStreamReader reader = new InputStreamReader(in, "UTF-8");
			StringBuffer all = new StringBuffer();
			for (int c = reader.read(); c >= 0; c = reader.read()) {
				all.append((char) c);
			}
			reader.close();
			String content = all.append('\n').toString();
			for (int start = 0, end; (end = content.indexOf('\n', start)) >= 0; start = end + 1) {
				String line = content.substring(start, end).trim();
				int eq = line.indexOf('=');
				if (eq > 0 && !line.startsWith("#")) {
					texts.put(line.substring(0, eq).trim(), unescape(line.substring(eq + 1).trim()));
				}
			}
		} catch (IOException e) {
			return null;
		}
		bundles.put(path, texts);
		return texts;
	}

	/**
	 * Turns the two-character sequence \n into a line break.
	 */
	private static final String unescape(String value) {
		StringBuffer out = new StringBuffer();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '\\' && i + 1 < value.length() && value.charAt(i + 1) == 'n') {
				out.append('\n');
				i++;
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}
}
