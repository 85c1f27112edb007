package unnamed;

/**
 * The language whose bundle files the texts come from.
 */
public final class LocaleManager {

	private static LocaleManager defaultLocale;

	public final String language;

	public LocaleManager(String language) {
		this.language = language;
	}

	public static final void setDefault(LocaleManager locale) {
		defaultLocale = locale;
	}

	/**
	 * @return the language set last, or null when none is set
	 */
	public static final LocaleManager getDefault() {
		return defaultLocale;
	}
}
