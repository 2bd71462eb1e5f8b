// Stand-in for XPopup's com.lxj.xpopup.core.PopupInfo: the options a Builder hands to its popup.
package com.lxj.xpopup.core;

import android.view.View;
import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {
    public Boolean isDismissOnTouchOutside = true, isDismissOnBackPressed = true;
    public View atView;
    public PopupPosition popupPosition;
}
