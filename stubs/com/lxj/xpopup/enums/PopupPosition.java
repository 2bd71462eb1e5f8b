// Stand-in for XPopup's com.lxj.xpopup.enums.PopupPosition.
package com.lxj.xpopup.enums;

/**
 * Only two values; XPopup's enum also has Left and Right.
 */
public enum PopupPosition { Top, Bottom }
