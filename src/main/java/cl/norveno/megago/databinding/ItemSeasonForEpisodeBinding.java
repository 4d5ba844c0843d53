/*
 * Gives typed access to the item_season_for_episode layout, which uses the same poster and title
 * ids as item_season but its own layout resource. inflate builds that tree and passes it to bind,
 * which requires both children and throws NullPointerException naming the first id not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.norveno.megago.R;

public final class ItemSeasonForEpisodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSeasonPoster;

  @NonNull
  public final TextView tvSeasonTitle;

  private ItemSeasonForEpisodeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSeasonPoster, @NonNull TextView tvSeasonTitle) {
    this.rootView = rootView;
    this.ivSeasonPoster = ivSeasonPoster;
    this.tvSeasonTitle = tvSeasonTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeasonForEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeasonForEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.item_season_for_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeasonForEpisodeBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each search, the exception after the block always names the lookup
    // that failed, never one that succeeded.
    missingId: {
      id = R.id.iv_season_poster;
      ImageView ivSeasonPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivSeasonPoster == null) {
        break missingId;
      }

      id = R.id.tv_season_title;
      TextView tvSeasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasonTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast, after both
      // lookups succeed.
      return new ItemSeasonForEpisodeBinding((ConstraintLayout) rootView, ivSeasonPoster, tvSeasonTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
