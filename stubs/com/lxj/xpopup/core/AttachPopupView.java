// Stand-in for XPopup's com.lxj.xpopup.core.AttachPopupView: opens beside the Builder's atView.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Window;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) { super(context); }

    @Override protected void place(Window w) { placeAt(w, false); }
}
