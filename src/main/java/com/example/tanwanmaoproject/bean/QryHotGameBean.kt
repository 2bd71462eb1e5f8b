/*
 * Game entry for a multi-type list that can be serialized and orders itself by its pinyin field.
 */
package com.example.tanwanmaoproject.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.tencent.qcloud.tuicore.util.SpConstant
import java.io.Serializable

data class QryHotGameBean(
    val gameIcon: String = "",
    val gameId: String = "",
    val gameName: String = "",
    var myStatus: Boolean = false,
    var pinyin : String = "", //拼音
    override val itemType: Int = SpConstant.TYPE_GAME
) : Serializable,MultiItemEntity,Comparable<QryHotGameBean>{

    //拼音比较排序
    override fun compareTo(other: QryHotGameBean): Int {
        // Plain String comparison by char code, so an empty pinyin sorts first and equal pinyin
        // gives zero.
        return pinyin.compareTo(other.pinyin)
    }
}
