/*
 * Holds typed references to the seven views of the item_tv_show_content layout under a
 * ConstraintLayout root, so callers reach them through fields instead of id lookups. Either
 * inflate overload builds the view tree and passes it to bind, which resolves each view in a fixed
 * order and calls the private constructor only after all have been found. A binding therefore
 * exists only when every view is present, and its final fields are set once.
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

public final class ItemTvShowContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnTvShowNow;

  @NonNull
  public final CardView cvTvShow;

  @NonNull
  public final ImageView ivEpisodePosterTvShow;

  @NonNull
  public final ProgressBar pbEpisodeProgressTvShow;

  @NonNull
  public final ImageView playButtonTvShow;

  @NonNull
  public final TextView tvEpisodeInfoTvShow;

  @NonNull
  public final TextView tvEpisodeTitleTvShow;

  private ItemTvShowContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnTvShowNow, @NonNull CardView cvTvShow,
      @NonNull ImageView ivEpisodePosterTvShow, @NonNull ProgressBar pbEpisodeProgressTvShow,
      @NonNull ImageView playButtonTvShow, @NonNull TextView tvEpisodeInfoTvShow,
      @NonNull TextView tvEpisodeTitleTvShow) {
    this.rootView = rootView;
    this.btnTvShowNow = btnTvShowNow;
    this.cvTvShow = cvTvShow;
    this.ivEpisodePosterTvShow = ivEpisodePosterTvShow;
    this.pbEpisodeProgressTvShow = pbEpisodeProgressTvShow;
    this.playButtonTvShow = playButtonTvShow;
    this.tvEpisodeInfoTvShow = tvEpisodeInfoTvShow;
    this.tvEpisodeTitleTvShow = tvEpisodeTitleTvShow;
  }

  /**
   * Returns the ConstraintLayout handed to bind; on the inflate path that is the top view of
   * item_tv_show_content, whether or not it was added to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvShowContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvShowContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; parent is still passed so the root gets layout params
    // from it, and the view is added by hand below. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_tv_show_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvShowContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks straight to the error path. The lookups run in field order, so if
    // several views are missing, only the first is reported, e.g. btn_tv_show_now ahead of
    // cv_tv_show.
    missingId: {
      id = R.id.btn_tv_show_now;
      ConstraintLayout btnTvShowNow = ViewBindings.findChildViewById(rootView, id);
      if (btnTvShowNow == null) {
        break missingId;
      }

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

      id = R.id.pb_episode_progress_tv_show;
      ProgressBar pbEpisodeProgressTvShow = ViewBindings.findChildViewById(rootView, id);
      if (pbEpisodeProgressTvShow == null) {
        break missingId;
      }

      id = R.id.playButton_tv_show;
      ImageView playButtonTvShow = ViewBindings.findChildViewById(rootView, id);
      if (playButtonTvShow == null) {
        break missingId;
      }

      id = R.id.tv_episode_info_tv_show;
      TextView tvEpisodeInfoTvShow = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeInfoTvShow == null) {
        break missingId;
      }

      id = R.id.tv_episode_title_tv_show;
      TextView tvEpisodeTitleTvShow = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeTitleTvShow == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires the view given to bind to
      // be a ConstraintLayout and throws ClassCastException otherwise.
      return new ItemTvShowContentBinding((ConstraintLayout) rootView, btnTvShowNow, cvTvShow,
          ivEpisodePosterTvShow, pbEpisodeProgressTvShow, playButtonTvShow, tvEpisodeInfoTvShow,
          tvEpisodeTitleTvShow);
    }
    // id still holds the failed lookup's id; getResourceName turns it into a package:type/entry
    // string, such as one ending in id/pb_episode_progress_tv_show, which is then thrown inside a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
