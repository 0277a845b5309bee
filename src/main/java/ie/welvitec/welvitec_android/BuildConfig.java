/**
 * Automatically generated file. DO NOT MODIFY
 */
package ie.welvitec.welvitec_android;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "ie.welvitec.fd10817";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.3.0";
  // Field from default config.
  public static final boolean IS_DEVELOPER_BUILD = false;
  // Field from default config.
  public static final ie.welvitec.welvitec_android.misc.Menus.MenuMode MENU_MODE = ie.welvitec.welvitec_android.misc.Menus.MenuMode.MOBILE;
}
