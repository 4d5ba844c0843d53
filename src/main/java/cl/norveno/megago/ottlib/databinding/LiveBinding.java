/*
 * Gives typed, non-null access to the views of the live layout: a control bar built from
 * live_-prefixed buttons, containers, logo and title, plus the exo_ play, pause, position,
 * duration and time-bar views and the route button, which use the same R.id names as the full
 * playback controls. inflate builds the tree and passes it to bind. bind checks the ids one by one
 * in a fixed order and either returns a complete binding through the private constructor or throws
 * a NullPointerException naming the first id it could not find. Unlike the full control view, it
 * has no previous, next, back-ten, dismiss or live-banner views.
 */
package cl.norveno.megago.ottlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.norveno.megago.ottlib.R;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

public final class LiveBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as parent. bind makes both by casting its argument, so the
   * layout must have a RelativeLayout at its top.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final LinearLayout liveBottom;

  @NonNull
  public final ImageButton liveBtnFullscreenOff;

  @NonNull
  public final ImageButton liveBtnFullscreenOn;

  @NonNull
  public final ImageButton liveBtnSettings;

  @NonNull
  public final ImageButton liveBtnSubtitlesOn;

  @NonNull
  public final ImageButton liveBtnVolumeOff;

  @NonNull
  public final ImageButton liveBtnVolumeOn;

  @NonNull
  public final ImageButton liveIcLive;

  @NonNull
  public final ImageView liveLogoControlBar;

  @NonNull
  public final LinearLayout liveMiddle;

  /**
   * A LinearLayout inside the tree with id live_root, not the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout liveRoot;

  @NonNull
  public final LinearLayout liveSeekBarLayout;

  @NonNull
  public final LinearLayout liveTop;

  @NonNull
  public final TextView liveTxtTitle;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  /**
   * The same object as rootView; it is not found by id.
   */
  @NonNull
  public final RelativeLayout parent;

  /**
   * Private, so instances come only from bind, after each view argument has been checked for null.
   */
  private LiveBinding(@NonNull RelativeLayout rootView, @NonNull TextView exoDuration,
      @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay, @NonNull TextView exoPosition,
      @NonNull DefaultTimeBar exoProgress, @NonNull LinearLayout liveBottom,
      @NonNull ImageButton liveBtnFullscreenOff, @NonNull ImageButton liveBtnFullscreenOn,
      @NonNull ImageButton liveBtnSettings, @NonNull ImageButton liveBtnSubtitlesOn,
      @NonNull ImageButton liveBtnVolumeOff, @NonNull ImageButton liveBtnVolumeOn,
      @NonNull ImageButton liveIcLive, @NonNull ImageView liveLogoControlBar,
      @NonNull LinearLayout liveMiddle, @NonNull LinearLayout liveRoot,
      @NonNull LinearLayout liveSeekBarLayout, @NonNull LinearLayout liveTop,
      @NonNull TextView liveTxtTitle, @NonNull MediaRouteButton mediaRouteButton,
      @NonNull RelativeLayout parent) {
    this.rootView = rootView;
    this.exoDuration = exoDuration;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.liveBottom = liveBottom;
    this.liveBtnFullscreenOff = liveBtnFullscreenOff;
    this.liveBtnFullscreenOn = liveBtnFullscreenOn;
    this.liveBtnSettings = liveBtnSettings;
    this.liveBtnSubtitlesOn = liveBtnSubtitlesOn;
    this.liveBtnVolumeOff = liveBtnVolumeOff;
    this.liveBtnVolumeOn = liveBtnVolumeOn;
    this.liveIcLive = liveIcLive;
    this.liveLogoControlBar = liveLogoControlBar;
    this.liveMiddle = liveMiddle;
    this.liveRoot = liveRoot;
    this.liveSeekBarLayout = liveSeekBarLayout;
    this.liveTop = liveTop;
    this.liveTxtTitle = liveTxtTitle;
    this.mediaRouteButton = mediaRouteButton;
    this.parent = parent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The tree is inflated unattached, with parent used only for layout parameters, so bind always
    // gets the layout's own root. Attaching happens in a separate addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveBinding bind(@NonNull View rootView) {
    // Declared outside the label so that the value set just before a failed lookup survives the
    // break and can be reported.
    int id;
    // Each lookup searches below rootView and breaks out on null. With the ids checked in this
    // order, a tree lacking both live_top and live_txt_title stops at live_top, so only that name
    // appears in the error.
    missingId: {
      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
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

      id = R.id.live_bottom;
      LinearLayout liveBottom = ViewBindings.findChildViewById(rootView, id);
      if (liveBottom == null) {
        break missingId;
      }

      id = R.id.live_btn_fullscreen_off;
      ImageButton liveBtnFullscreenOff = ViewBindings.findChildViewById(rootView, id);
      if (liveBtnFullscreenOff == null) {
        break missingId;
      }

      id = R.id.live_btn_fullscreen_on;
      ImageButton liveBtnFullscreenOn = ViewBindings.findChildViewById(rootView, id);
      if (liveBtnFullscreenOn == null) {
        break missingId;
      }

      id = R.id.live_btn_settings;
      ImageButton liveBtnSettings = ViewBindings.findChildViewById(rootView, id);
      if (liveBtnSettings == null) {
        break missingId;
      }

      id = R.id.live_btn_subtitles_on;
      ImageButton liveBtnSubtitlesOn = ViewBindings.findChildViewById(rootView, id);
      if (liveBtnSubtitlesOn == null) {
        break missingId;
      }

      id = R.id.live_btn_volume_off;
      ImageButton liveBtnVolumeOff = ViewBindings.findChildViewById(rootView, id);
      if (liveBtnVolumeOff == null) {
        break missingId;
      }

      id = R.id.live_btn_volume_on;
      ImageButton liveBtnVolumeOn = ViewBindings.findChildViewById(rootView, id);
      if (liveBtnVolumeOn == null) {
        break missingId;
      }

      id = R.id.live_ic_live;
      ImageButton liveIcLive = ViewBindings.findChildViewById(rootView, id);
      if (liveIcLive == null) {
        break missingId;
      }

      id = R.id.live_logo_control_bar;
      ImageView liveLogoControlBar = ViewBindings.findChildViewById(rootView, id);
      if (liveLogoControlBar == null) {
        break missingId;
      }

      id = R.id.live_middle;
      LinearLayout liveMiddle = ViewBindings.findChildViewById(rootView, id);
      if (liveMiddle == null) {
        break missingId;
      }

      id = R.id.live_root;
      LinearLayout liveRoot = ViewBindings.findChildViewById(rootView, id);
      if (liveRoot == null) {
        break missingId;
      }

      id = R.id.live_seek_bar_layout;
      LinearLayout liveSeekBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveSeekBarLayout == null) {
        break missingId;
      }

      id = R.id.live_top;
      LinearLayout liveTop = ViewBindings.findChildViewById(rootView, id);
      if (liveTop == null) {
        break missingId;
      }

      id = R.id.live_txt_title;
      TextView liveTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveTxtTitle == null) {
        break missingId;
      }

      id = R.id.media_route_button;
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      // Runs after every lookup has succeeded, so the cast is the only thing that can still fail
      // here.
      RelativeLayout parent = (RelativeLayout) rootView;

      // Reached only when all 20 lookups returned a view; rootView and parent receive the same
      // cast root.
      return new LiveBinding((RelativeLayout) rootView, exoDuration, exoPause, exoPlay, exoPosition,
          exoProgress, liveBottom, liveBtnFullscreenOff, liveBtnFullscreenOn, liveBtnSettings,
          liveBtnSubtitlesOn, liveBtnVolumeOff, liveBtnVolumeOn, liveIcLive, liveLogoControlBar,
          liveMiddle, liveRoot, liveSeekBarLayout, liveTop, liveTxtTitle, mediaRouteButton, parent);
    }
    // Converts the failed id to its full resource name for the exception text; an id unknown to
    // these resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
