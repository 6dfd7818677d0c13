/*
 * Holds app-wide defaults as public static fields, none of them final, so any code can reassign
 * them at runtime. MEDIA_DIR is built at class load by appending MEDIA_FOLDER_PATH to the external
 * storage path. That works only because MEDIA_FOLDER_PATH is declared first. EVENT_BUS has no
 * initializer here, so it stays null until something assigns it.
 */
package com.telralor.mentimunpay.constants;

import android.os.Environment;

import com.squareup.otto.Bus;

public class GenericConstantValue {

  public static int
      DEFAULT_LIST_SIZE = 40,
      DEFAULT_PADDING = 16,
      PROMO_PAGER_PADDING = 32
  ;

  /**
   * ACRAReportSenderFactory passes SUPPORT_EMAIL and SUPPORT_EMAIL_PASSWORD to the crash report
   * sender as its sender address and password.
   */
  public static String
      STATUS_DONE = "done",
      ACTION_FINISH = "finish",
      BILLER_FIF_CODE = "MENTIMUN_BILLER_FIF",
      SUPPORT_EMAIL = "crash.sender@mail.example",
      SUPPORT_EMAIL_PASSWORD = "YOUR_EMAIL_PASSWORD",
      IMAGE_CACHE_DIR = "image_cache"
  ;

  /**
   * Sizes in bytes: 40 * 1024 * 1024 is 41,943,040 (40 MiB), 10 MiB is 10,485,760 and 2 MiB is
   * 2,097,152, all within int range.
   */
  public static int
      IMAGE_CACHE_SIZE = 40 * 1024 * 1024,
      MAX_FILE_SIZE = 10 * 1024 * 1024,
      MAX_THUMBNAIL_SIZE = 2 * 1024 * 1024
  ;

  /** Font Path Config **/
  public static String
      FONT_BOLD_PATH = "fonts/Rubik-Medium.ttf",
      FONT_REGULAR_PATH = "fonts/Rubik-Regular.ttf",
      FONT_ITALIC_PATH = "fonts/Rubik-Italic.ttf",
      FONT_MEDIUM_PATH = "fonts/Rubik-Medium.ttf"
  ;

  public static int
      DEFAULT_VERSION_FLAG = 1
  ;

  /**
   * TIMEOUT_MS is 1000 * 60 * 5 = 300,000 ms, or five minutes; REFRESH_INTERVAL_SEC is in seconds,
   * unlike the two millisecond values beside it.
   */
  public static int
      TIMEOUT_MS = 1000 * 60 * 5,
      DELAY_MS = 500,
      REFRESH_INTERVAL_SEC = 60
  ;

  /** No Image Url **/
  public static String
      NO_IMAGE_URL = "http://www.store.example/images/store/020900076m_No_Image.jpg"
  ;

  /** Event Bus **/
  public static Bus
      EVENT_BUS
  ;

  public static int
      DEFAULT_MODE_FLAG = 1,
      TOPUP_RESULT_CODE = 88
  ;


  /** Stored files static path **/
  public static String
      MEDIA_FOLDER_PATH = "/MentimunPay/MentimunPayMedia/",
      MEDIA_DIR = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + MEDIA_FOLDER_PATH
  ;

  /** Biller Code Constant **/
  public static String
  TELKOM_POSTPAID_CODE = "telkompascabayar",
  HALO_CODE = "halo",
  XPLOR_CODE = "xplor",
  MATRIX_CODE = "matrix",
  TELKOMSEL_PREPAID_CODE = "telkomselprepaid",
  INDOSAT_PREPAID_CODE = "indosatprepaid",
  XL_PREPAID_CODE = "xlprepaid",
  SMARTFREN_PREPAID_CODE = "smartfrenprepaid",
  AXIS_PREPAID_CODE = "axisprepaid",
  PLN_PREPAID_CODE = "plnprepaid",
  PLN_POSTPAID_CODE = "plnpascabayar",
  BPJS_CODE = "bpjs"
  ;

}
