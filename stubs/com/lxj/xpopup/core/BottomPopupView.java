// Stand-in for XPopup's com.lxj.xpopup.core.BottomPopupView: full width at the screen bottom.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) { super(context); }

    @Override protected void place(Window w) {
        // There is no drag-to-dismiss here, which XPopup's BottomPopupView offers.
        w.setGravity(Gravity.BOTTOM);
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
