package mob.banking.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "mob.banking.android.samplebank";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "samplebankBase";

  public static final int VERSION_CODE = 231;

  public static final String VERSION_NAME = "12.3.1";

  public static final String FLAVOR_bank = "samplebank";

  public static final String FLAVOR_map = "base";
}
