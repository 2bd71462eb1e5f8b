/*
 * Binds the fragment_new_purchase_no layout to typed fields: a search container and icon, a
 * RecyclerView, a SmartRefreshLayout, a VerticalBannerView and a SideBarSortView. inflate builds
 * the tree and passes it to bind. bind looks the six views up in a fixed order and throws on the
 * first one missing, naming it by resource name. On success, getRoot returns the ConstraintLayout
 * root and the fields hold the found views.
 */
package com.example.tanwanmaoproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.tanwanmaoproject.R;
import com.example.tanwanmaoproject.view.verticalbannerview.VerticalBannerView;
import com.lzj.sidebar.SideBarSortView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentNewPurchaseNoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field's type, RelativeLayout, must match the class of the view with this id in the layout,
   * since the lookup below casts to it.
   */
  @NonNull
  public final RelativeLayout clSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView myRecyclerView;

  @NonNull
  public final SmartRefreshLayout mySmartRefreshLayout;

  @NonNull
  public final VerticalBannerView myVerticalBannerView;

  @NonNull
  public final SideBarSortView sortView;

  private FragmentNewPurchaseNoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout clSearch, @NonNull ImageView ivSearch,
      @NonNull RecyclerView myRecyclerView, @NonNull SmartRefreshLayout mySmartRefreshLayout,
      @NonNull VerticalBannerView myVerticalBannerView, @NonNull SideBarSortView sortView) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.ivSearch = ivSearch;
    this.myRecyclerView = myRecyclerView;
    this.mySmartRefreshLayout = mySmartRefreshLayout;
    this.myVerticalBannerView = myVerticalBannerView;
    this.sortView = sortView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewPurchaseNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewPurchaseNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params here. Attaching happens below, and it
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_new_purchase_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewPurchaseNoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order. If mySmartRefreshLayout were absent, the search views and
    // RecyclerView would already be found and id would hold R.id.mySmartRefreshLayout. The banner
    // and sort views would never be looked up.
    missingId: {
      id = R.id.clSearch;
      RelativeLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.myRecyclerView;
      RecyclerView myRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myRecyclerView == null) {
        break missingId;
      }

      id = R.id.mySmartRefreshLayout;
      SmartRefreshLayout mySmartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mySmartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.myVerticalBannerView;
      VerticalBannerView myVerticalBannerView = ViewBindings.findChildViewById(rootView, id);
      if (myVerticalBannerView == null) {
        break missingId;
      }

      id = R.id.sortView;
      // The found view is cast to the declared type on assignment, so a view with this id of
      // another class fails with a ClassCastException rather than reaching the null check.
      SideBarSortView sortView = ViewBindings.findChildViewById(rootView, id);
      if (sortView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast to succeed.
      return new FragmentNewPurchaseNoBinding((ConstraintLayout) rootView, clSearch, ivSearch,
          myRecyclerView, mySmartRefreshLayout, myVerticalBannerView, sortView);
    }
    // getResourceName gives the full package:id/name form, so the message identifies exactly which
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
