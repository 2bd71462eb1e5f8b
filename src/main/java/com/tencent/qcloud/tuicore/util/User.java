/*
 * The logged-in user as Gson parses it from the USER_INFO preference; fields absent from the JSON
 * keep null or 0.
 */
package com.tencent.qcloud.tuicore.util;

public class User {
    public String uid;
    public String token;
    public String imSign;
    public String time;
    public int needPhone;
    public String thirdInfoToken;
    public int loginState;
    public int accBigSeller;
    public int hireBigSeller;
    public int permCoverMer;
    public int videoCheck;
    public int realCheck;
}
