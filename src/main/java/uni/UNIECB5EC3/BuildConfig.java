package uni.UNIECB5EC3;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "uni.UNIECB5EC3";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 370;
  public static final String VERSION_NAME = "1.5.3";
}
