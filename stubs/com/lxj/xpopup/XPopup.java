// Stand-in for XPopup's com.lxj.xpopup.XPopup (the Builder the app calls).
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;

public class XPopup {
    public static class Builder {
        private final PopupInfo info = new PopupInfo();

        /**
         * The context is dropped here, while XPopup's own Builder keeps it for the popup.
         */
        public Builder(Context context) {}
        public Builder dismissOnTouchOutside(Boolean b) { info.isDismissOnTouchOutside = b; return this; }
        public Builder dismissOnBackPressed(Boolean b) { info.isDismissOnBackPressed = b; return this; }
        public Builder atView(View v) { info.atView = v; return this; }
        public Builder popupPosition(PopupPosition p) { info.popupPosition = p; return this; }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.popupInfo = info;
            return popup;
        }
    }
}
