/*
 * Shows a web page with JavaScript enabled; page() supplies the url and title, read here from the
 * "url" and "title" extras and overridden by subclasses such as the agreement page.
 */
package com.example.tanwanmaoproject.ui

import android.content.Context
import android.content.Intent
import android.webkit.WebViewClient
import com.example.tanwanmaoproject.base.BaseViewModel
import com.example.tanwanmaoproject.base.BaseVmActivity
import com.example.tanwanmaoproject.databinding.ActivityWebviewBinding

/**
 * 网页
 */
open class WebViewActivity : BaseVmActivity<ActivityWebviewBinding, BaseViewModel>() {
    companion object {
        fun startIntent(context: Context, url: String, title: String = "") =
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("url", url).putExtra("title", title))
    }

    override fun getViewBinding() = ActivityWebviewBinding.inflate(layoutInflater)

    override fun viewModelClass() = BaseViewModel::class.java

    /** url to title */
    open fun page() = (intent.getStringExtra("url") ?: "") to (intent.getStringExtra("title") ?: "")

    /**
     * Missing extras give an empty title and an empty url to load.
     */
    override fun initView() {
        val (url, title) = page()
        mBinding.myTitleBar.tvTitle.text = title
        mBinding.myWebView.settings.javaScriptEnabled = true
        // Setting a WebViewClient keeps link navigation inside this WebView rather than handing it
        // to an external browser.
        mBinding.myWebView.webViewClient = WebViewClient()
        mBinding.myWebView.loadUrl(url)
    }
}
