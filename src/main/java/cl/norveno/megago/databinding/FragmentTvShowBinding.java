/*
 * Gives typed access to the fragment_tv_show layout: a banner image, a vertical grid and an
 * included loading section exposed as its own LayoutIsLoadingBinding. The inflate overloads build
 * the tree and pass the root to bind. bind looks up each child in order and builds the object only
 * when all are present, throwing otherwise.
 */
package cl.norveno.megago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.norveno.megago.R;

public final class FragmentTvShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding wrapping the view found under R.id.is_loading rather than a raw View; use its
   * fields to reach the loading layout's children.
   */
  @NonNull
  public final LayoutIsLoadingBinding isLoading;

  @NonNull
  public final ImageView ivTvShowBanner;

  @NonNull
  public final VerticalGridView vgvTvShow;

  private FragmentTvShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutIsLoadingBinding isLoading, @NonNull ImageView ivTvShowBanner,
      @NonNull VerticalGridView vgvTvShow) {
    this.rootView = rootView;
    this.isLoading = isLoading;
    this.ivTvShowBanner = ivTvShowBanner;
    this.vgvTvShow = vgvTvShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. When attachToParent is true the root is added to parent by
    // hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_tv_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvShowBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, reported below.
    int id;
    missingId: {
      id = R.id.is_loading;
      View isLoading = ViewBindings.findChildViewById(rootView, id);
      if (isLoading == null) {
        break missingId;
      }
      // The found view is handed to LayoutIsLoadingBinding.bind before the banner and grid are
      // looked up, so the nested binding is built even if a later lookup then fails.
      LayoutIsLoadingBinding binding_isLoading = LayoutIsLoadingBinding.bind(isLoading);

      id = R.id.iv_tv_show_banner;
      ImageView ivTvShowBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivTvShowBanner == null) {
        break missingId;
      }

      id = R.id.vgv_tv_show;
      VerticalGridView vgvTvShow = ViewBindings.findChildViewById(rootView, id);
      if (vgvTvShow == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FragmentTvShowBinding((ConstraintLayout) rootView, binding_isLoading,
          ivTvShowBanner, vgvTvShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
