/*
 * Binds the fragment_lives layout to typed fields for its loading section and a vertical grid. An
 * instance comes from inflate, which creates the tree and hands it to bind, or from bind on an
 * existing tree; bind checks both required ids in turn and only constructs the object when both
 * are found.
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

public final class FragmentLivesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutIsLoadingBinding isLoading;

  @NonNull
  public final VerticalGridView vgvLives;

  private FragmentLivesBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutIsLoadingBinding isLoading, @NonNull VerticalGridView vgvLives) {
    this.rootView = rootView;
    this.isLoading = isLoading;
    this.vgvLives = vgvLives;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so adding to the parent is done explicitly below, and only
    // when asked; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_lives, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the shared error
    // path with id still holding the id that failed.
    missingId: {
      id = R.id.is_loading;
      View isLoading = ViewBindings.findChildViewById(rootView, id);
      if (isLoading == null) {
        break missingId;
      }
      LayoutIsLoadingBinding binding_isLoading = LayoutIsLoadingBinding.bind(isLoading);

      id = R.id.vgv_lives;
      VerticalGridView vgvLives = ViewBindings.findChildViewById(rootView, id);
      if (vgvLives == null) {
        break missingId;
      }

      return new FragmentLivesBinding((ConstraintLayout) rootView, binding_isLoading, vgvLives);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
