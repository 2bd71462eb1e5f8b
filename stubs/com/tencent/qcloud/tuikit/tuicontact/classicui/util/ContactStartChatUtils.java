// Stand-in for TUIContact's com.tencent.qcloud.tuikit.tuicontact.classicui.util.ContactStartChatUtils: the chat UI is not rebuilt, a start opens nothing.
package com.tencent.qcloud.tuikit.tuicontact.classicui.util;

public class ContactStartChatUtils {
    public static void startChatActivity(String chatId, int chatType, String chatName, String draft, String goodsId) {
    }

    public static void startOderChatActivity(String groupId, int chatType, String chatName, String groupType,
                                             String goodsId, String orderId, String payId, String cusId) {
    }
}
