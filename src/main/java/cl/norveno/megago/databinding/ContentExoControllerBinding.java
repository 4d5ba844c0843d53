/*
 * Binds content_exo_controller, a ConstraintLayout root, to twelve required descendants. Most are
 * platform TextViews and ImageViews, plus ExoPlayer UI's DefaultTimeBar and SubtitleView. A
 * thirteenth public field, clExoController, is the root itself. Unlike the other bind methods
 * here, this bind casts the root before any lookup. It then checks the children in a fixed order
 * and throws, naming the first one missing. inflate inflates the layout without attaching it and
 * passes the result to bind.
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

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.SubtitleView;

public final class ContentExoControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clExoController;

  @NonNull
  public final ConstraintLayout exoBottomBar;

  @NonNull
  public final View exoControlsBackground;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageView exoPlayPause;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageView exoSubtitle;

  @NonNull
  public final SubtitleView exoSubtitles;

  @NonNull
  public final TextView tvExoSubtitle;

  @NonNull
  public final TextView tvExoTitle;

  @NonNull
  public final TextView tvTimeSeparator;

  @NonNull
  public final ImageView vodLogoControlBar;

  /**
   * The arguments arrive in bind's lookup order, with the root alias in second place. Several
   * parameters share the TextView or ImageView type, so a swap would still compile.
   */
  private ContentExoControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clExoController, @NonNull ConstraintLayout exoBottomBar,
      @NonNull View exoControlsBackground, @NonNull TextView exoDuration,
      @NonNull ImageView exoPlayPause, @NonNull TextView exoPosition,
      @NonNull DefaultTimeBar exoProgress, @NonNull ImageView exoSubtitle,
      @NonNull SubtitleView exoSubtitles, @NonNull TextView tvExoSubtitle,
      @NonNull TextView tvExoTitle, @NonNull TextView tvTimeSeparator,
      @NonNull ImageView vodLogoControlBar) {
    this.rootView = rootView;
    this.clExoController = clExoController;
    this.exoBottomBar = exoBottomBar;
    this.exoControlsBackground = exoControlsBackground;
    this.exoDuration = exoDuration;
    this.exoPlayPause = exoPlayPause;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoSubtitle = exoSubtitle;
    this.exoSubtitles = exoSubtitles;
    this.tvExoSubtitle = tvExoSubtitle;
    this.tvExoTitle = tvExoTitle;
    this.tvTimeSeparator = tvTimeSeparator;
    this.vodLogoControlBar = vodLogoControlBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentExoControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentExoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root rather than parent, which is the view that bind casts.
    View root = inflater.inflate(R.layout.content_exo_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentExoControllerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    ConstraintLayout clExoController = (ConstraintLayout) rootView;

    // Because the cast above runs first, a root of the wrong type throws ClassCastException before
    // any child is checked, even when children are also missing.
    int id;
    missingId: {
      id = R.id.exo_bottom_bar;
      ConstraintLayout exoBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (exoBottomBar == null) {
        break missingId;
      }

      id = R.id.exo_controls_background;
      View exoControlsBackground = ViewBindings.findChildViewById(rootView, id);
      if (exoControlsBackground == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_play_pause;
      ImageView exoPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPause == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_subtitle;
      ImageView exoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (exoSubtitle == null) {
        break missingId;
      }

      // Example: if exo_subtitle is found but exo_subtitles is not, id holds R.id.exo_subtitles at
      // the break, and the message names that id.
      id = R.id.exo_subtitles;
      SubtitleView exoSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (exoSubtitles == null) {
        break missingId;
      }

      id = R.id.tv_exo_subtitle;
      TextView tvExoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExoSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_exo_title;
      TextView tvExoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExoTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_separator;
      TextView tvTimeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSeparator == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return means all twelve children were found.
      id = R.id.vod_logo_control_bar;
      ImageView vodLogoControlBar = ViewBindings.findChildViewById(rootView, id);
      if (vodLogoControlBar == null) {
        break missingId;
      }

      // The root is cast again here, giving the same object that is already held in
      // clExoController.
      return new ContentExoControllerBinding((ConstraintLayout) rootView, clExoController,
          exoBottomBar, exoControlsBackground, exoDuration, exoPlayPause, exoPosition, exoProgress,
          exoSubtitle, exoSubtitles, tvExoSubtitle, tvExoTitle, tvTimeSeparator, vodLogoControlBar);
    }
    // If the first missing child is exo_duration, the message reads "Missing required view with
    // ID: cl.norveno.megago:id/exo_duration".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
