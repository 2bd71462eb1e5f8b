// Stand-in for TUIContact's com.tencent.qcloud.tuikit.tuicontact.classicui.util.ContactStartChatUtils: records chat starts.
package com.tencent.qcloud.tuikit.tuicontact.classicui.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContactStartChatUtils {
    /** Each started chat: chatId, chatType, chatName, then the caller's further arguments. */
    public static final List<List<String>> startedChats = new ArrayList<>();

    public static void startChatActivity(String chatId, int chatType, String chatName, String draft, String goodsId) {
        startedChats.add(Arrays.asList(chatId, String.valueOf(chatType), chatName, draft, goodsId));
    }

    public static void startOderChatActivity(String groupId, int chatType, String chatName, String groupType,
                                             String goodsId, String orderId, String payId, String cusId) {
        startedChats.add(Arrays.asList(groupId, String.valueOf(chatType), chatName, groupType, goodsId, orderId, payId, cusId));
    }
}
