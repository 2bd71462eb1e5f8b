/*
 * Binds the web view screen's layout, a RelativeLayout holding a title bar and a WebView, to typed
 * fields. inflate builds the tree and hands it to bind. bind finds the title bar first and wraps
 * it in its own binding, then finds the WebView. If either view is missing, it throws with that
 * view's resource name.
 */
package com.example.tanwanmaoproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.tanwanmaoproject.R;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewBgwhiteTitleBarBinding myTitleBar;

  @NonNull
  public final WebView myWebView;

  private ActivityWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewBgwhiteTitleBarBinding myTitleBar, @NonNull WebView myWebView) {
    this.rootView = rootView;
    this.myTitleBar = myTitleBar;
    this.myWebView = myWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params. Adding to the parent happens in the next step
    // when attachToParent is true, and that step then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If myTitleBar is missing, id stays R.id.myTitleBar, so the exception names it and the
    // WebView is never looked up.
    missingId: {
      id = R.id.myTitleBar;
      View myTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (myTitleBar == null) {
        break missingId;
      }
      ViewBgwhiteTitleBarBinding binding_myTitleBar = ViewBgwhiteTitleBarBinding.bind(myTitleBar);

      id = R.id.myWebView;
      WebView myWebView = ViewBindings.findChildViewById(rootView, id);
      if (myWebView == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout, or this cast throws.
      return new ActivityWebviewBinding((RelativeLayout) rootView, binding_myTitleBar, myWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
