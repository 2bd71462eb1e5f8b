// Stand-in for XPopup's com.lxj.xpopup.core.BasePopupView: shows getImplLayoutId() in a Dialog.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import com.lxj.xpopup.enums.PopupPosition;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private Dialog dialog;
    private boolean created;
    private Runnable afterDismiss;

    public BasePopupView(Context context) { super(context); }

    protected int getImplLayoutId() { return 0; }
    protected void onCreate() {}

    public boolean isShow() { return dialog != null && dialog.isShowing(); }

    /**
     * No animation or shadow runs, unlike XPopup, so dismissWith's runnable fires as soon as the
     * plain Dialog closes.
     */
    public BasePopupView show() {
        if (isShow()) return this;
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            onCreate();
        }
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(this);
        dialog.setCancelable(popupInfo.isDismissOnBackPressed);
        dialog.setCanceledOnTouchOutside(popupInfo.isDismissOnTouchOutside);
        dialog.setOnDismissListener(d -> {
            if (afterDismiss != null) { Runnable r = afterDismiss; afterDismiss = null; r.run(); }
        });
        Window w = dialog.getWindow();
        w.setBackgroundDrawable(new ColorDrawable(0));
        place(w);
        dialog.show();
        return this;
    }

    /** Centre by default; subclasses pin the window to the bottom or to popupInfo.atView. */
    protected void place(Window w) { w.setGravity(Gravity.CENTER); }

    protected void placeAt(Window w, boolean fullWidth) {
        View at = popupInfo.atView;
        if (at == null) { w.setGravity(Gravity.CENTER); return; }
        int[] loc = new int[2];
        at.getLocationOnScreen(loc);
        WindowManager.LayoutParams lp = w.getAttributes();
        boolean top = popupInfo.popupPosition == PopupPosition.Top;
        lp.gravity = (top ? Gravity.BOTTOM : Gravity.TOP) | Gravity.START;
        lp.x = fullWidth ? 0 : loc[0];
        lp.y = top ? at.getRootView().getHeight() - loc[1] : loc[1] + at.getHeight();
        lp.width = fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        w.setAttributes(lp);
    }

    public void dismiss() { if (dialog != null) dialog.dismiss(); }

    public void dismissWith(Runnable r) {
        if (!isShow()) { if (r != null) r.run(); return; }
        afterDismiss = r;
        dismiss();
    }
}
