// Stand-in for TUIOfflinePush's com.tencent.qcloud.tim.tuiofflinepush.utils.BrandUtil: brand code from Build.
package com.tencent.qcloud.tim.tuiofflinepush.utils;

import android.os.Build;

public class BrandUtil {
    /** 2000 xiaomi, 2001 huawei, 2002 other/FCM, 2003 meizu, 2004 oppo, 2005 vivo, 2006 honor. */
    public static int getInstanceType() {
        String b = (Build.BRAND + " " + Build.MANUFACTURER).toLowerCase();
        if (b.contains("honor")) return 2006;
        if (b.contains("xiaomi") || b.contains("redmi")) return 2000;
        if (b.contains("huawei")) return 2001;
        if (b.contains("meizu")) return 2003;
        if (b.contains("oppo") || b.contains("realme") || b.contains("oneplus")) return 2004;
        if (b.contains("vivo")) return 2005;
        return 2002;
    }

    /**
     * Only looks for the Play services class here, while TUIOfflinePush asks whether Play services
     * are available.
     */
    public static boolean isGoogleServiceSupport() {
        try {
            Class.forName("com.google.android.gms.common.GoogleApiAvailability");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
