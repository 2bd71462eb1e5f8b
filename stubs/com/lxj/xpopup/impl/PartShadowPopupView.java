// Stand-in for XPopup's com.lxj.xpopup.impl.PartShadowPopupView: full-width drop-down under atView.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Window;
import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) { super(context); }

    @Override protected void place(Window w) { placeAt(w, true); }
}
