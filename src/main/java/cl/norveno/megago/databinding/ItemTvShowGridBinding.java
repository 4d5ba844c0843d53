/*
 * Binds the item_tv_show_grid layout: a ConstraintLayout root holding a poster image, three text
 * views and a constraint Barrier, all exposed as final fields. inflate builds the tree and hands
 * it to bind, which finds the five child views in field order. It constructs the binding only if
 * none is missing, and otherwise throws naming the first absent id.
 */
package cl.norveno.megago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.norveno.megago.R;

public final class ItemTvShowGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A layout helper rather than a content view, yet still required, so a layout without barrier1
   * makes bind throw before any other view is checked.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final ImageView ivTvShowPoster;

  @NonNull
  public final TextView tvTvShowLastEpisode;

  @NonNull
  public final TextView tvTvShowQuality;

  @NonNull
  public final TextView tvTvShowTitle;

  private ItemTvShowGridBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier1,
      @NonNull ImageView ivTvShowPoster, @NonNull TextView tvTvShowLastEpisode,
      @NonNull TextView tvTvShowQuality, @NonNull TextView tvTvShowTitle) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.ivTvShowPoster = ivTvShowPoster;
    this.tvTvShowLastEpisode = tvTvShowLastEpisode;
    this.tvTvShowQuality = tvTvShowQuality;
    this.tvTvShowTitle = tvTvShowTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvShowGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvShowGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterward only when attachToParent is true, which then needs a
    // non-null parent, because addView on null throws.
    View root = inflater.inflate(R.layout.item_tv_show_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvShowGridBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every break jumps past the constructor call, so a returned binding always has all five
    // fields set to views found under rootView.
    missingId: {
      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.iv_tv_show_poster;
      ImageView ivTvShowPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivTvShowPoster == null) {
        break missingId;
      }

      id = R.id.tv_tv_show_last_episode;
      TextView tvTvShowLastEpisode = ViewBindings.findChildViewById(rootView, id);
      if (tvTvShowLastEpisode == null) {
        break missingId;
      }

      id = R.id.tv_tv_show_quality;
      TextView tvTvShowQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvTvShowQuality == null) {
        break missingId;
      }

      id = R.id.tv_tv_show_title;
      TextView tvTvShowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTvShowTitle == null) {
        break missingId;
      }

      return new ItemTvShowGridBinding((ConstraintLayout) rootView, barrier1, ivTvShowPoster,
          tvTvShowLastEpisode, tvTvShowQuality, tvTvShowTitle);
    }
    // id keeps the value of the lookup that failed, e.g. R.id.tv_tv_show_quality when the barrier,
    // poster and last-episode views exist but the quality text does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
