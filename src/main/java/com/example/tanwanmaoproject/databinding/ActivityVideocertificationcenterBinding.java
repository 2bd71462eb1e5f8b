/*
 * Wraps the inflated video certification center layout so its views are reachable as typed fields.
 * The inflate overloads build the view tree and pass it to bind. bind looks up each of the six
 * required children by id and wraps the title bar view in its own binding. It creates the instance
 * only when every lookup succeeds. Otherwise it throws an exception naming the first view it could
 * not find.
 */
package com.example.tanwanmaoproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.tanwanmaoproject.R;

public final class ActivityVideocertificationcenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clShowVideoState;

  @NonNull
  public final ViewBgwhiteTitleBarBinding myTitleBar;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvContext;

  @NonNull
  public final TextView tvMsg1;

  @NonNull
  public final TextView tvMsg2;

  private ActivityVideocertificationcenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clShowVideoState, @NonNull ViewBgwhiteTitleBarBinding myTitleBar,
      @NonNull TextView tvCommit, @NonNull TextView tvContext, @NonNull TextView tvMsg1,
      @NonNull TextView tvMsg2) {
    this.rootView = rootView;
    this.clShowVideoState = clShowVideoState;
    this.myTitleBar = myTitleBar;
    this.tvCommit = tvCommit;
    this.tvContext = tvContext;
    this.tvMsg1 = tvMsg1;
    this.tvMsg2 = tvMsg2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideocertificationcenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideocertificationcenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params; the attach is
    // done just below instead.
    View root = inflater.inflate(R.layout.activity_videocertificationcenter, parent, false);
    // attachToParent true requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideocertificationcenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a null result leaves the block with id naming the
    // missing view. For example, if tvCommit is absent, id holds R.id.tvCommit, and tvContext,
    // tvMsg1 and tvMsg2 are never looked up.
    missingId: {
      id = R.id.clShowVideoState;
      ConstraintLayout clShowVideoState = ViewBindings.findChildViewById(rootView, id);
      if (clShowVideoState == null) {
        break missingId;
      }

      id = R.id.myTitleBar;
      View myTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (myTitleBar == null) {
        break missingId;
      }
      ViewBgwhiteTitleBarBinding binding_myTitleBar = ViewBgwhiteTitleBarBinding.bind(myTitleBar);

      id = R.id.tvCommit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tvContext;
      TextView tvContext = ViewBindings.findChildViewById(rootView, id);
      if (tvContext == null) {
        break missingId;
      }

      id = R.id.tvMsg1;
      TextView tvMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg1 == null) {
        break missingId;
      }

      id = R.id.tvMsg2;
      TextView tvMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg2 == null) {
        break missingId;
      }

      // The inflated root must be a ConstraintLayout; any other root type makes this cast throw a
      // ClassCastException.
      return new ActivityVideocertificationcenterBinding((ConstraintLayout) rootView,
          clShowVideoState, binding_myTitleBar, tvCommit, tvContext, tvMsg1, tvMsg2);
    }
    // Turns the numeric id left by the failed lookup into its full resource name, so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
