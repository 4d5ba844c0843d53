/*
 * Wraps the fragment_category_landscape layout: a ConstraintLayout root holding a nested loading
 * layout, a background ImageView and a leanback VerticalGridView. The inflate overloads build the
 * tree and pass it to bind, which resolves the three ids in order, binds the nested layout through
 * LayoutIsLoadingBinding, and throws with the resource name of the first id it cannot find.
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

public final class FragmentCategoryLandscapeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of the included is_loading layout, built in bind, rather than the raw view.
   */
  @NonNull
  public final LayoutIsLoadingBinding isLoading;

  @NonNull
  public final ImageView ivHomeBackground;

  @NonNull
  public final VerticalGridView vgvHome;

  private FragmentCategoryLandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutIsLoadingBinding isLoading, @NonNull ImageView ivHomeBackground,
      @NonNull VerticalGridView vgvHome) {
    this.rootView = rootView;
    this.isLoading = isLoading;
    this.ivHomeBackground = ivHomeBackground;
    this.vgvHome = vgvHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attaching off lets the root's layout params resolve against it while the
    // root itself is returned; attaching, if requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_category_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryLandscapeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // is_loading is checked first, so a tree missing all three views reports is_loading.
      id = R.id.is_loading;
      View is_loading = ViewBindings.findChildViewById(rootView, id);
      if (is_loading == null) {
        break missingId;
      }
      LayoutIsLoadingBinding binding_is_loading = LayoutIsLoadingBinding.bind(is_loading);

      id = R.id.iv_home_background;
      ImageView ivHomeBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeBackground == null) {
        break missingId;
      }

      id = R.id.vgv_home;
      VerticalGridView vgvHome = ViewBindings.findChildViewById(rootView, id);
      if (vgvHome == null) {
        break missingId;
      }

      return new FragmentCategoryLandscapeBinding((ConstraintLayout) rootView,
          binding_is_loading, ivHomeBackground, vgvHome);
    }
    // id still holds the failing lookup here; its resource name goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
