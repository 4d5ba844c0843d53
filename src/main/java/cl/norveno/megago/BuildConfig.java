package cl.norveno.megago;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "cl.norveno.megago.tv";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 340216018;
  public static final String VERSION_NAME = "1.6.0";
  public static final String URL_API_MFB = "https://api-mfb.media.example/mfb/api/v1/";
  public static final String URL_API_MTLBX = "https://api-mtlbx.media.example/tlbx/api/v1/";
  public static final String URL_API_SSO = "https://sso.broadcaster.example/auth/realms/media/";
  public static final String URL_API_MDS = "https://api.broadcaster.example/api/v2/";
  public static final String URL_API_MEGANOTICIAS = "https://www.newsportal.example/";
  public static final String URL_API_NOTIFY = "https://api-notify.media.example/mn/api/v2/";
  public static final String URL_API_OTT = "https://api-ott.media.example/ott/api/v2/";
  public static final String URL_API_PAY = "https://api-pay.media.example/ms/api/v3/";
  public static final Boolean DEBUG_URL = false;
}
