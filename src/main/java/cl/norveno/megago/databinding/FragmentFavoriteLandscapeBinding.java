/*
 * Wraps the fragment_favorite_landscape layout: a ConstraintLayout root with an empty-message
 * TextView, a nested loading layout, a background ImageView and a VerticalGridView. inflate
 * creates the tree and bind finds the four ids in order, binding the included loading layout
 * through LayoutIsLoadingBinding and throwing with the resource name of the first id it cannot
 * find. Every field is final and set once by the private constructor.
 */
package cl.norveno.megago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.norveno.megago.R;

public final class FragmentFavoriteLandscapeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyMsg;

  /**
   * Binding of the included is_loading layout, built in bind, rather than the raw view.
   */
  @NonNull
  public final LayoutIsLoadingBinding isLoading;

  @NonNull
  public final ImageView ivHomeBackground;

  @NonNull
  public final VerticalGridView vgvHome;

  private FragmentFavoriteLandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyMsg, @NonNull LayoutIsLoadingBinding isLoading,
      @NonNull ImageView ivHomeBackground, @NonNull VerticalGridView vgvHome) {
    this.rootView = rootView;
    this.emptyMsg = emptyMsg;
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
  public static FragmentFavoriteLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attaching off lets the root's layout params resolve against it while the
    // root itself is returned; attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_favorite_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteLandscapeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.emptyMsg;
      TextView emptyMsg = ViewBindings.findChildViewById(rootView, id);
      if (emptyMsg == null) {
        break missingId;
      }

      id = R.id.is_loading;
      View is_loading = ViewBindings.findChildViewById(rootView, id);
      if (is_loading == null) {
        break missingId;
      }
      // Created as soon as is_loading is found, before the background and grid lookups; if either
      // of those is missing this nested binding is discarded and bind throws.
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

      // Reached only when all four lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new FragmentFavoriteLandscapeBinding((ConstraintLayout) rootView, emptyMsg,
          binding_is_loading, ivHomeBackground, vgvHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
