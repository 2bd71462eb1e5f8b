/*
 * Renders a form of basic parameters and picks one of four row layouts by each item's type: a text
 * field, a single-select or multi-select option list, or a 区服选择 row. Rows never change items
 * themselves. They pass user actions to the OnItemClickListener given in the constructor, with the
 * row position and either the typed text or the tapped option index. The 区服选择 row's text comes
 * from the options' stStatus flags through backStatus. To see a change there, the caller has to
 * update those flags and rebind the row.
 */
package com.example.tanwanmaoproject.adapter

import android.annotation.SuppressLint
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.tanwanmaoproject.R
import com.example.tanwanmaoproject.bean.MyBasicParametersBean
import com.tencent.qcloud.tuicore.util.SpConstant

/**
 * 多种样式 基本参数列表
 */
class BasicParametersAdapter(private val onItemClickListener: OnItemClickListener) :
    BaseMultiItemQuickAdapter<MyBasicParametersBean, BaseViewHolder>(null) {
    /**
     * convert fills only rows whose item type is one of these four constants.
     */
    init {
        addItemType(SpConstant.BASIC_INPUT, R.layout.item_basicparameters_input) //input
        addItemType(SpConstant.BASIC_SELECT, R.layout.item_basicparameters_select) // select
        addItemType(SpConstant.BASIC_MULTISELECT, R.layout.item_basicparameters_multiselec) // 多选
        addItemType(SpConstant.BASIC_CHOSE, R.layout.item_basicparameters_chose) // 区服选择
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: MyBasicParametersBean) {
        holder.setText(R.id.tvCnName, item.cnName)
        holder.setGone(R.id.tvRequire, item.require)
        when (holder.itemViewType) {
            SpConstant.BASIC_INPUT -> {
                // string 标准格式 number 数字格式
                val edCnName = holder.getView<EditText>(R.id.edCnName)
                // Any other inputType leaves the field with the input type of its previous binding
                // or of the layout.
                if (item.inputType == "string") {
                    edCnName.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
                } else if (item.inputType == "number") {
                    edCnName.inputType = InputType.TYPE_CLASS_NUMBER
                }
                edCnName.hint = item.placeHolder
                // The listener reads holder.layoutPosition when the text changes, not when the row
                // is bound, so it reports the row's current position. A recycled field drops the
                // watcher of its earlier binding, kept in its tag.
                (edCnName.tag as? TextWatcher)?.let { edCnName.removeTextChangedListener(it) }
                edCnName.tag = object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        onItemClickListener.inputBackText(
                            holder.layoutPosition,
                            edCnName.text.toString()
                        )
                    }

                }
                edCnName.addTextChangedListener(edCnName.tag as TextWatcher)
                // This runs after the watcher is attached, so restoring edContext fires
                // inputBackText with the same text. An empty edContext empties the field.
                edCnName.setText(item.edContext)
            }
            // Both list types share one layout. Every bind creates a new child adapter and a new
            // click handler for the inner RecyclerView.
            SpConstant.BASIC_SELECT, SpConstant.BASIC_MULTISELECT -> {
                val basicParametersSelectMultiselectAdapter =
                    BasicParametersSelectMultiselectAdapter()
                val myAccountSourceRecyclerView =
                    holder.getView<RecyclerView>(R.id.myAccountSourceRecyclerView)
                myAccountSourceRecyclerView.adapter =
                    basicParametersSelectMultiselectAdapter
                basicParametersSelectMultiselectAdapter.setList(item.options)
                // Passes the outer row's position, read at click time, together with the tapped
                // option index. Selection state itself is not changed here.
                basicParametersSelectMultiselectAdapter.setOnItemClickListener { adapter, view, position ->
                    onItemClickListener.onItemClickListener(holder.layoutPosition, position)
                }
            }
            SpConstant.BASIC_CHOSE -> {
                // Shows 已选择 when at least one option has stStatus set. Otherwise it clears the
                // text so that the hint set below shows.
                if (backStatus(holder.layoutPosition)) {
                    holder.setText(R.id.tvGameAreaClothing, "已选择")
                } else {
                    holder.setText(R.id.tvGameAreaClothing, "")
                }

                holder.getView<TextView>(R.id.tvGameAreaClothing).hint="请选择${item.cnName}"
            }
        }
    }

    /**
     * Returns true at the first option whose stStatus is true. It returns false when the options
     * list is empty or when no option is set.
     */
    private fun backStatus(position: Int): Boolean {
        val list = getItem(position).options
        for (s in list) {
            if (s.stStatus) {
                return true
            }
        }
        return false
    }

    /**
     * onItemClickListener receives the outer row position and the option index inside that row.
     * inputBackText receives the row position and the field's whole current text after every edit.
     */
    interface OnItemClickListener {
        fun onItemClickListener(position: Int, childPosition: Int)
        fun inputBackText(position: Int, edContext: String)
    }
}
