// Stand-in for TUIOfflinePush's com.tencent.qcloud.tim.tuiofflinepush.PrivateConstants (vendor push business IDs, unset: 0 as shipped).
package com.tencent.qcloud.tim.tuiofflinepush;

public class PrivateConstants {
    public static final long xiaomiPushBussinessId = 0, huaweiPushBussinessId = 0, meizuPushBussinessId = 0,
            oppoPushBussinessId = 0, vivoPushBussinessId = 0, honorPushBussinessId = 0, fcmPushBussinessId = 0;
}
