/*
 * Constants shared across the app: the server base address, the TEN_XUN_IM_SDK_APP_ID and
 * WX_APP_ID identifiers, preference keys, item kinds for basic-parameter rows, and page addresses
 * under the server.
 */
package com.tencent.qcloud.tuicore.util;

public class SpConstant {
    /** The app's server; the setting "tanwanmao.baseUrl" points it at this machine. */
    public static String BASE_URL = System.getProperty("tanwanmao.baseUrl", "http://127.0.0.1:8080/");
    public static final int TEN_XUN_IM_SDK_APP_ID = 1400000000;
    public static final String WX_APP_ID = "wx0000000000000000";
    /**
     * Key of the logged-in user's JSON in MySPUtils; writing this key also drops MySPUtils' cached
     * user.
     */
    public static final String USER_INFO = "USER_INFO";
    public static final String APPLY_NO = "APPLY_NO";
    public static final int TYPE_GAME = 1;
    /**
     * Item kinds of basic-parameter rows. The adapter tests show BASIC_INPUT rows taking text,
     * BASIC_SELECT rows listing options to tap, and BASIC_CHOSE rows showing a single chosen
     * label.
     */
    public static final int BASIC_INPUT = 1;
    public static final int BASIC_SELECT = 2;
    public static final int BASIC_MULTISELECT = 3;
    public static final int BASIC_CHOSE = 4;
    /**
     * These are joined with BASE_URL once, when the class initialises; assigning BASE_URL later
     * leaves them pointing at the earlier value.
     */
    public static String PRIVACY_AGREEMENT_URL = BASE_URL + "h5/privacy.html";
    public static String USER_AGREEMENT_URL = BASE_URL + "h5/agreement.html";
    public static String Account_Compensation_URL = BASE_URL + "h5/compensation.html";
    /**
     * Ends in id= so that the caller can append a goods id.
     */
    public static String Game_details_URL = BASE_URL + "h5/goods.html?id=";
    public static String Signed_Safety_URL = BASE_URL + "h5/safety.html";
    public static String Signed_complain_URL = BASE_URL + "h5/complain.html";
    public static String Account_Recovery_URL = BASE_URL + "h5/recovery.html";
}
