/*
 * Holds typed references to the content_tv_show layout, which has a ConstraintLayout root and
 * nineteen child views. inflate builds the layout and hands its root to bind. bind looks up each
 * child by id in a fixed order and builds the object only when all of them are found. The first
 * missing id ends the search and is reported by resource name in a NullPointerException. The
 * constructor is private, so bind is the only way to get an instance, and every field is non-null
 * once it exists.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.norveno.megago.R;

/**
 * Every field is final and assigned once in the constructor, so a binding never points at a
 * different view later.
 */
public final class ContentTvShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fifteen of the nineteen child fields are TextViews. The others are two ImageViews, a
   * ProgressBar and the ConstraintLayout btnTvShowNow.
   */
  @NonNull
  public final TextView btSSerieFavorite;

  @NonNull
  public final TextView btThumbDown;

  @NonNull
  public final TextView btThumbUP;

  @NonNull
  public final TextView btnTvShowCw;

  @NonNull
  public final ConstraintLayout btnTvShowNow;

  @NonNull
  public final TextView episodes;

  @NonNull
  public final ImageView ivEpisodePosterTvShow;

  @NonNull
  public final ImageView ivTvShowPoster;

  @NonNull
  public final ProgressBar pbEpisodeProgressTvShow;

  @NonNull
  public final TextView tvEpisodeInfoTvShow;

  @NonNull
  public final TextView tvEpisodeTitleTvShow;

  @NonNull
  public final TextView tvParentalGuideline;

  @NonNull
  public final TextView tvSeasonsNumber;

  @NonNull
  public final TextView tvTvShowOverview;

  @NonNull
  public final TextView tvTvShowQuality;

  @NonNull
  public final TextView tvTvShowRating;

  @NonNull
  public final TextView tvTvShowReleased;

  @NonNull
  public final TextView tvTvShowRuntime;

  @NonNull
  public final TextView tvTvShowTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is checked here.
   */
  private ContentTvShowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btSSerieFavorite, @NonNull TextView btThumbDown, @NonNull TextView btThumbUP, @NonNull TextView btnTvShowCw, @NonNull ConstraintLayout btnTvShowNow, @NonNull TextView episodes, @NonNull ImageView ivEpisodePosterTvShow, @NonNull ImageView ivTvShowPoster, @NonNull ProgressBar pbEpisodeProgressTvShow, @NonNull TextView tvEpisodeInfoTvShow, @NonNull TextView tvEpisodeTitleTvShow, @NonNull TextView tvParentalGuideline, @NonNull TextView tvSeasonsNumber, @NonNull TextView tvTvShowOverview, @NonNull TextView tvTvShowQuality, @NonNull TextView tvTvShowRating, @NonNull TextView tvTvShowReleased, @NonNull TextView tvTvShowRuntime, @NonNull TextView tvTvShowTitle) {
    this.rootView = rootView;
    this.btSSerieFavorite = btSSerieFavorite;
    this.btThumbDown = btThumbDown;
    this.btThumbUP = btThumbUP;
    this.btnTvShowCw = btnTvShowCw;
    this.btnTvShowNow = btnTvShowNow;
    this.episodes = episodes;
    this.ivEpisodePosterTvShow = ivEpisodePosterTvShow;
    this.ivTvShowPoster = ivTvShowPoster;
    this.pbEpisodeProgressTvShow = pbEpisodeProgressTvShow;
    this.tvEpisodeInfoTvShow = tvEpisodeInfoTvShow;
    this.tvEpisodeTitleTvShow = tvEpisodeTitleTvShow;
    this.tvParentalGuideline = tvParentalGuideline;
    this.tvSeasonsNumber = tvSeasonsNumber;
    this.tvTvShowOverview = tvTvShowOverview;
    this.tvTvShowQuality = tvTvShowQuality;
    this.tvTvShowRating = tvTvShowRating;
    this.tvTvShowReleased = tvTvShowReleased;
    this.tvTvShowRuntime = tvTvShowRuntime;
    this.tvTvShowTitle = tvTvShowTitle;
  }

  /**
   * Returns the view bind received, cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from XML are not resolved against any
   * container.
   */
  @NonNull
  public static ContentTvShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTvShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching by hand below keeps the returned
    // view the layout root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.content_tv_show, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout's own root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ContentTvShowBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a failed lookup it names the missing view for the
    // error.
    int id;
    // Any null lookup breaks out of this labeled block, so reaching the return means all nineteen
    // children were found.
    missingId: {
      id = R.id.btSSerieFavorite;
      // Lookups run in the order below, and that order decides which id is reported when several
      // views are missing.
      TextView btSSerieFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btSSerieFavorite == null) {
        break missingId;
      }

      id = R.id.btThumbDown;
      TextView btThumbDown = ViewBindings.findChildViewById(rootView, id);
      if (btThumbDown == null) {
        break missingId;
      }

      id = R.id.btThumbUP;
      TextView btThumbUP = ViewBindings.findChildViewById(rootView, id);
      if (btThumbUP == null) {
        break missingId;
      }

      id = R.id.btn_tv_show_cw;
      TextView btnTvShowCw = ViewBindings.findChildViewById(rootView, id);
      if (btnTvShowCw == null) {
        break missingId;
      }

      id = R.id.btn_tv_show_now;
      // This is the only ConstraintLayout among the children. If the view with this id were
      // another type, the implicit cast would throw ClassCastException here instead of the
      // missing-view error.
      ConstraintLayout btnTvShowNow = ViewBindings.findChildViewById(rootView, id);
      if (btnTvShowNow == null) {
        break missingId;
      }

      id = R.id.episodes;
      TextView episodes = ViewBindings.findChildViewById(rootView, id);
      if (episodes == null) {
        break missingId;
      }

      id = R.id.iv_episode_poster_tv_show;
      ImageView ivEpisodePosterTvShow = ViewBindings.findChildViewById(rootView, id);
      if (ivEpisodePosterTvShow == null) {
        break missingId;
      }

      id = R.id.iv_tv_show_poster;
      ImageView ivTvShowPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivTvShowPoster == null) {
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

      id = R.id.tv_episode_title_tv_show;
      TextView tvEpisodeTitleTvShow = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeTitleTvShow == null) {
        break missingId;
      }

      id = R.id.tv_parental_guideline;
      TextView tvParentalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (tvParentalGuideline == null) {
        break missingId;
      }

      id = R.id.tv_seasons_number;
      TextView tvSeasonsNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasonsNumber == null) {
        break missingId;
      }

      id = R.id.tv_tv_show_overview;
      TextView tvTvShowOverview = ViewBindings.findChildViewById(rootView, id);
      if (tvTvShowOverview == null) {
        break missingId;
      }

      id = R.id.tv_tv_show_quality;
      TextView tvTvShowQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvTvShowQuality == null) {
        break missingId;
      }

      id = R.id.tv_tv_show_rating;
      TextView tvTvShowRating = ViewBindings.findChildViewById(rootView, id);
      if (tvTvShowRating == null) {
        break missingId;
      }

      id = R.id.tv_tv_show_released;
      TextView tvTvShowReleased = ViewBindings.findChildViewById(rootView, id);
      if (tvTvShowReleased == null) {
        break missingId;
      }

      id = R.id.tv_tv_show_runtime;
      TextView tvTvShowRuntime = ViewBindings.findChildViewById(rootView, id);
      if (tvTvShowRuntime == null) {
        break missingId;
      }

      id = R.id.tv_tv_show_title;
      TextView tvTvShowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTvShowTitle == null) {
        break missingId;
      }

      // Casting rootView requires the layout's top element to be a ConstraintLayout, and any other
      // type throws ClassCastException.
      return new ContentTvShowBinding((ConstraintLayout) rootView, btSSerieFavorite, btThumbDown, btThumbUP, btnTvShowCw, btnTvShowNow, episodes, ivEpisodePosterTvShow, ivTvShowPoster, pbEpisodeProgressTvShow, tvEpisodeInfoTvShow, tvEpisodeTitleTvShow, tvParentalGuideline, tvSeasonsNumber, tvTvShowOverview, tvTvShowQuality, tvTvShowRating, tvTvShowReleased, tvTvShowRuntime, tvTvShowTitle);
    }
    // getResourceName gives the package:type/entry form, so a failed btThumbDown lookup yields a
    // name ending in id/btThumbDown.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails as soon as bind runs, not later when its field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
