/*
 * Compile-time constants giving the application package, build type, flavor, debug flag, and
 * version code and name.
 */
package app.config;

/**
 * Holds app-wide configuration values.
 */
public final class AppConfig {

	public static final String APPLICATION_ID = "com.zalraria.easymarathivoicetypingkeyboard";
	public static final String BUILD_TYPE = "release";
	public static final String FLAVOR = "";
	public static final boolean DEBUG = false;
	public static final int VERSION_CODE = 6;
	public static final String VERSION_NAME = "1.5";
}
