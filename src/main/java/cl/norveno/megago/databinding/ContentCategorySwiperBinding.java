/*
 * Binds content_category_swiper, a ConstraintLayout root with eleven required descendants: a
 * Barrier, a Guideline, seven TextViews, an ImageView and a LinearLayout. A twelfth public field,
 * contentCategorySwiper, is the root itself. bind looks the eleven up one by one in a fixed order
 * and stops at the first missing id, which then goes into the exception message. The root cast for
 * the alias field sits partway through that sequence. inflate inflates the layout and passes it to
 * bind, so both entry points share the same checks.
 */
package cl.norveno.megago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.norveno.megago.R;

public final class ContentCategorySwiperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Guideline are ConstraintLayout helpers that are used for positioning. bind still
   * requires them, so removing either one from the layout makes binding fail even if no code reads
   * the field.
   */
  @NonNull
  public final Barrier barrier1;

  /**
   * Typed as TextView. A Button under btn_swiper_episodes would also bind, since Button extends
   * TextView.
   */
  @NonNull
  public final TextView btnSwiperEpisodes;

  @NonNull
  public final TextView btnSwiperWatchNow;

  /**
   * This is an alias of rootView, because bind assigns it the cast root, so both fields refer to
   * one view.
   */
  @NonNull
  public final ConstraintLayout contentCategorySwiper;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ImageView ivCategoryLogo;

  @NonNull
  public final LinearLayout llDotsIndicator;

  @NonNull
  public final TextView tvSwiperOverview;

  @NonNull
  public final TextView tvSwiperQuality;

  @NonNull
  public final TextView tvSwiperRating;

  @NonNull
  public final TextView tvSwiperTitle;

  @NonNull
  public final TextView tvSwiperTvShowLastEpisode;

  /**
   * The argument order must match the call in bind exactly. Many neighbouring parameters share the
   * TextView type, so swapping two of them would still compile but would bind the wrong views.
   */
  private ContentCategorySwiperBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier1, @NonNull TextView btnSwiperEpisodes,
      @NonNull TextView btnSwiperWatchNow, @NonNull ConstraintLayout contentCategorySwiper,
      @NonNull Guideline guideline1, @NonNull ImageView ivCategoryLogo,
      @NonNull LinearLayout llDotsIndicator, @NonNull TextView tvSwiperOverview,
      @NonNull TextView tvSwiperQuality, @NonNull TextView tvSwiperRating,
      @NonNull TextView tvSwiperTitle, @NonNull TextView tvSwiperTvShowLastEpisode) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.btnSwiperEpisodes = btnSwiperEpisodes;
    this.btnSwiperWatchNow = btnSwiperWatchNow;
    this.contentCategorySwiper = contentCategorySwiper;
    this.guideline1 = guideline1;
    this.ivCategoryLogo = ivCategoryLogo;
    this.llDotsIndicator = llDotsIndicator;
    this.tvSwiperOverview = tvSwiperOverview;
    this.tvSwiperQuality = tvSwiperQuality;
    this.tvSwiperRating = tvSwiperRating;
    this.tvSwiperTitle = tvSwiperTitle;
    this.tvSwiperTvShowLastEpisode = tvSwiperTvShowLastEpisode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCategorySwiperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCategorySwiperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached. It is added to parent only when attachToParent is true, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.content_category_swiper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCategorySwiperBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.btn_swiper_episodes;
      TextView btnSwiperEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (btnSwiperEpisodes == null) {
        break missingId;
      }

      id = R.id.btn_swiper_watch_now;
      TextView btnSwiperWatchNow = ViewBindings.findChildViewById(rootView, id);
      if (btnSwiperWatchNow == null) {
        break missingId;
      }

      // This cast runs between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, after barrier1 and the two button-named TextViews were found and
      // before guideline1 is checked.
      ConstraintLayout contentCategorySwiper = (ConstraintLayout) rootView;

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.iv_category_logo;
      ImageView ivCategoryLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryLogo == null) {
        break missingId;
      }

      // Example: if guideline1 and iv_category_logo are present but ll_dots_indicator is absent,
      // id holds R.id.ll_dots_indicator when the break fires, so that name appears in the message.
      id = R.id.ll_dots_indicator;
      LinearLayout llDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llDotsIndicator == null) {
        break missingId;
      }

      id = R.id.tv_swiper_overview;
      TextView tvSwiperOverview = ViewBindings.findChildViewById(rootView, id);
      if (tvSwiperOverview == null) {
        break missingId;
      }

      id = R.id.tv_swiper_quality;
      TextView tvSwiperQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvSwiperQuality == null) {
        break missingId;
      }

      id = R.id.tv_swiper_rating;
      TextView tvSwiperRating = ViewBindings.findChildViewById(rootView, id);
      if (tvSwiperRating == null) {
        break missingId;
      }

      id = R.id.tv_swiper_title;
      TextView tvSwiperTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSwiperTitle == null) {
        break missingId;
      }

      // This is the last lookup. Passing it means all eleven children exist with the expected
      // types.
      id = R.id.tv_swiper_tv_show_last_episode;
      TextView tvSwiperTvShowLastEpisode = ViewBindings.findChildViewById(rootView, id);
      if (tvSwiperTvShowLastEpisode == null) {
        break missingId;
      }

      // The root is cast again here. It is the same object already held in contentCategorySwiper.
      return new ContentCategorySwiperBinding((ConstraintLayout) rootView, barrier1,
          btnSwiperEpisodes, btnSwiperWatchNow, contentCategorySwiper, guideline1, ivCategoryLogo,
          llDotsIndicator, tvSwiperOverview, tvSwiperQuality, tvSwiperRating, tvSwiperTitle,
          tvSwiperTvShowLastEpisode);
    }
    // getResourceName turns the int id into its name for the message, e.g.
    // "cl.norveno.megago:id/tv_swiper_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
