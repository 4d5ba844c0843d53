/*
 * Wraps the item_episode_for_episode layout, whose ConstraintLayout root contains a card view plus
 * six inner views: the poster, ivLock, a progress bar and three text views, one of them for the
 * episode number. The inflate methods create that tree and call bind on its root. bind checks the
 * seven ids in a set order and builds the binding once every one resolves. Otherwise it stops at
 * the first gap and throws a NullPointerException carrying that view's resource name. Callers then
 * reach the views through the public final fields and the root through getRoot.
 */
package cl.norveno.megago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.norveno.megago.R;

/**
 * Each field is set once in the private constructor and never reassigned, so a binding always
 * points at the same views for its whole life.
 */
public final class ItemEpisodeForEpisodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The card is bound as its own field, separate from the poster and text views, so callers can
   * act on it directly.
   */
  @NonNull
  public final CardView cvTvShow;

  @NonNull
  public final ImageView ivEpisodePosterTvShow;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ProgressBar pbEpisodeProgressTvShow;

  @NonNull
  public final TextView tvEpisodeInfoTvShow;

  @NonNull
  public final TextView tvEpisodeNumber;

  @NonNull
  public final TextView tvEpisodeTitleTvShow;

  /**
   * Receives the seven children in the order bind finds them, after the root.
   */
  private ItemEpisodeForEpisodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvTvShow, @NonNull ImageView ivEpisodePosterTvShow,
      @NonNull ImageView ivLock, @NonNull ProgressBar pbEpisodeProgressTvShow,
      @NonNull TextView tvEpisodeInfoTvShow, @NonNull TextView tvEpisodeNumber,
      @NonNull TextView tvEpisodeTitleTvShow) {
    this.rootView = rootView;
    this.cvTvShow = cvTvShow;
    this.ivEpisodePosterTvShow = ivEpisodePosterTvShow;
    this.ivLock = ivLock;
    this.pbEpisodeProgressTvShow = pbEpisodeProgressTvShow;
    this.tvEpisodeInfoTvShow = tvEpisodeInfoTvShow;
    this.tvEpisodeNumber = tvEpisodeNumber;
    this.tvEpisodeTitleTvShow = tvEpisodeTitleTvShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeForEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root is neither given container layout parameters nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeForEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only serves to build layout parameters here. Attaching happens through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_episode_for_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeForEpisodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The card view is looked up first. If both it and tv_episode_number are missing, the
      // message names cv_tv_show.
      id = R.id.cv_tv_show;
      CardView cvTvShow = ViewBindings.findChildViewById(rootView, id);
      if (cvTvShow == null) {
        break missingId;
      }

      id = R.id.iv_episode_poster_tv_show;
      ImageView ivEpisodePosterTvShow = ViewBindings.findChildViewById(rootView, id);
      if (ivEpisodePosterTvShow == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.pb_episode_progress_tv_show;
      ProgressBar pbEpisodeProgressTvShow = ViewBindings.findChildViewById(rootView, id);
      if (pbEpisodeProgressTvShow == null) {
        break missingId;
      }

      id = R.id.tv_episode_info_tv_show;
      TextView tvEpisodeInfoTvShow = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeInfoTvShow == null) {
        break missingId;
      }

      // This is the sixth of seven lookups; a layout lacking only the number text fails here after
      // the first five succeed.
      id = R.id.tv_episode_number;
      TextView tvEpisodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeNumber == null) {
        break missingId;
      }

      id = R.id.tv_episode_title_tv_show;
      TextView tvEpisodeTitleTvShow = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeTitleTvShow == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException, not with
      // the missing-view message.
      return new ItemEpisodeForEpisodeBinding((ConstraintLayout) rootView, cvTvShow,
          ivEpisodePosterTvShow, ivLock, pbEpisodeProgressTvShow, tvEpisodeInfoTvShow,
          tvEpisodeNumber, tvEpisodeTitleTvShow);
    }
    // Produces package:type/entry, e.g. "cl.norveno.megago:id/tv_episode_number", for the
    // message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
