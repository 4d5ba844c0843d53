package cl.norveno.megago.ottlib;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "cl.norveno.megago.ottlib";
  public static final String BUILD_TYPE = "release";
  public static final String URL_API_MEGANOTICIAS = "https://www.news.example/";
  public static final String URL_API_MTLBX = "https://api-mtlbx.media.example/tlbx/api/v1/";
  public static final String URL_API_MDS = "https://api-mds.media.example/mds/api/v1/";
  public static final String URL_API_MFB = "https://api-mfb.media.example/mfb/api/v1/";
  public static final String URL_API_PAY = "https://api-pay.media.example/ms/api/v3/";
  public static final String URL_API_SSO = "https://sso.media.example/auth/realms/media/";
  public static final String URL_API_OTT = "https://api-ott.media.example/ott/api/v1/";
  public static final String URL_API_NOTIFY = "https://api-notify.media.example/mn/api/v2/";
}
