/*
 * Binds the fragment_tv_shows layout to typed fields: a vertical grid plus an included loading
 * section wrapped as a LayoutIsLoadingBinding. inflate creates the tree and calls bind. bind
 * checks the included view first and then the grid, and constructs the object only after both are
 * found. A missing view ends in a NullPointerException naming its resource.
 */
package cl.norveno.megago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.norveno.megago.R;

public final class FragmentTvShowsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutIsLoadingBinding isLoading;

  @NonNull
  public final VerticalGridView vgvTvShows;

  private FragmentTvShowsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutIsLoadingBinding isLoading, @NonNull VerticalGridView vgvTvShows) {
    this.rootView = rootView;
    this.isLoading = isLoading;
    this.vgvTvShows = vgvTvShows;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvShowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvShowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so a true value with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.fragment_tv_shows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvShowsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, reported below.
    int id;
    missingId: {
      id = R.id.is_loading;
      View isLoading = ViewBindings.findChildViewById(rootView, id);
      if (isLoading == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding here, so the isLoading field gives typed
      // access to that layout's children.
      LayoutIsLoadingBinding binding_isLoading = LayoutIsLoadingBinding.bind(isLoading);

      id = R.id.vgv_tv_shows;
      VerticalGridView vgvTvShows = ViewBindings.findChildViewById(rootView, id);
      if (vgvTvShows == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; getRoot returns this same view.
      return new FragmentTvShowsBinding((ConstraintLayout) rootView, binding_isLoading, vgvTvShows);
    }
    // id still holds the id of the lookup that failed, for example R.id.vgv_tv_shows when only the
    // grid is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
