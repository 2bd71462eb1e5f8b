/*
 * A home banner from qryBanner; NewHomeBannerAdapter binds only its bannerImg.
 */
package com.example.tanwanmaoproject.bean

data class QryBannerBean(val bannerImg: String = "", val jumpType: String = "", val jumpTarget: String = "")
