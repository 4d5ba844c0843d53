/*
 * Inflates or binds the fragment_season layout and exposes its ConstraintLayout root, the title
 * text, the episodes grid, and a nested binding for the included loading layout. inflate always
 * ends in bind. bind checks the include first, then the other two children, and throws a
 * NullPointerException naming the first id it cannot find. On success, every field refers into the
 * same view tree as the root.
 */
package cl.norveno.megago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.norveno.megago.R;

public final class FragmentSeasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the included is_loading layout, so the loading views are reached through this binding
   * rather than through their own fields here.
   */
  @NonNull
  public final LayoutIsLoadingBinding isLoading;

  @NonNull
  public final TextView tvSeasonTitle;

  @NonNull
  public final VerticalGridView vgvEpisodes;

  private FragmentSeasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutIsLoadingBinding isLoading, @NonNull TextView tvSeasonTitle,
      @NonNull VerticalGridView vgvEpisodes) {
    this.rootView = rootView;
    this.isLoading = isLoading;
    this.tvSeasonTitle = tvSeasonTitle;
    this.vgvEpisodes = vgvEpisodes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params. The root is added to it solely when
    // attachToParent is true, and a null parent in that case fails at addView.
    View root = inflater.inflate(R.layout.fragment_season, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeasonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The include comes first in the lookup order, so its absence is reported before any missing
      // title or grid.
      id = R.id.is_loading;
      View isLoading = ViewBindings.findChildViewById(rootView, id);
      if (isLoading == null) {
        break missingId;
      }
      // Built only after the null check, so the nested bind never receives null. The resulting
      // object is what gets stored, not the raw view.
      LayoutIsLoadingBinding binding_isLoading = LayoutIsLoadingBinding.bind(isLoading);

      id = R.id.tv_season_title;
      TextView tvSeasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasonTitle == null) {
        break missingId;
      }

      id = R.id.vgv_episodes;
      VerticalGridView vgvEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (vgvEpisodes == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root view is not a ConstraintLayout.
      return new FragmentSeasonBinding((ConstraintLayout) rootView, binding_isLoading, tvSeasonTitle,
          vgvEpisodes);
    }
    // Runs only after a break, with id set to the lookup that failed, and turns it into a resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
