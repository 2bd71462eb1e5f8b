/*
 * Binds the message fragment's layout to typed fields: a ConversationLayout and a title bar held
 * as its own ViewMessageTitleBinding. inflate creates the view tree and passes it to bind. bind
 * looks up the conversation layout first and the title bar second, and builds the binding only
 * when both are found. getRoot returns the ConstraintLayout at the top of the layout.
 */
package com.example.tanwanmaoproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.tanwanmaoproject.R;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.widget.ConversationLayout;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConversationLayout conversationLayout;

  @NonNull
  public final ViewMessageTitleBinding myTitleBar;

  private FragmentMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConversationLayout conversationLayout,
      @NonNull ViewMessageTitleBinding myTitleBar) {
    this.rootView = rootView;
    this.conversationLayout = conversationLayout;
    this.myTitleBar = myTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the result stays detached until the caller adds getRoot to
    // a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a null lookup the block is left with id still set to that view's id. The code after the
    // block turns that id into a resource name for the exception.
    missingId: {
      id = R.id.conversation_layout;
      ConversationLayout conversationLayout = ViewBindings.findChildViewById(rootView, id);
      if (conversationLayout == null) {
        break missingId;
      }

      id = R.id.myTitleBar;
      View myTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (myTitleBar == null) {
        break missingId;
      }
      // The title bar's own bind runs on the found view, so a failure inside that layout surfaces
      // from that call rather than from this method's check.
      ViewMessageTitleBinding binding_myTitleBar = ViewMessageTitleBinding.bind(myTitleBar);

      // Needs the root to be a ConstraintLayout; another root type makes this cast throw.
      return new FragmentMessageBinding((ConstraintLayout) rootView, conversationLayout,
          binding_myTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
