// Stand-in for TUIConversation's com.tencent.qcloud.tuikit.tuiconversation.classicui.widget.ConversationLayout.
package com.tencent.qcloud.tuikit.tuiconversation.classicui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Empty here, while TUIConversation's class inflates a conversation list.
 */
public class ConversationLayout extends RelativeLayout {
    public ConversationLayout(Context context) { super(context); }
    public ConversationLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
