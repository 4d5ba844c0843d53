/*
 * Binds the VOD layout: a RelativeLayout root holding ImageButtons, TextViews, a DefaultTimeBar, a
 * MediaRouteButton, an ImageView and several LinearLayout containers. Both inflate overloads
 * inflate the layout and hand the root to bind. bind resolves twenty-two children by id in a fixed
 * sequence, checking each for null, and also exposes the root itself as parent. The private
 * constructor runs only when every lookup succeeds, so each public field is non-null once an
 * instance exists; the first failed lookup stops binding with a NullPointerException naming that
 * id.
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

public final class VodBinding implements ViewBinding {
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
  public final MediaRouteButton mediaRouteButton;

  /**
   * Same object as rootView, cast a second time in bind, so the root is reachable under this name
   * and through getRoot.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final LinearLayout seekBarLayout;

  @NonNull
  public final LinearLayout vodBottom;

  @NonNull
  public final ImageButton vodBtnBackward;

  /**
   * The fullscreen off and on buttons are bound together, and bind requires both to be present in
   * the layout.
   */
  @NonNull
  public final ImageButton vodBtnFullscreenOff;

  @NonNull
  public final ImageButton vodBtnFullscreenOn;

  @NonNull
  public final ImageButton vodBtnSettings;

  @NonNull
  public final ImageButton vodBtnSubtitlesOn;

  /**
   * As with the fullscreen pair, both volume buttons must exist; bind does not pick one.
   */
  @NonNull
  public final ImageButton vodBtnVolumeOff;

  @NonNull
  public final ImageButton vodBtnVolumeOn;

  @NonNull
  public final ImageView vodLogoControlBar;

  @NonNull
  public final LinearLayout vodMiddle;

  @NonNull
  public final ImageButton vodNextBtn;

  @NonNull
  public final ImageButton vodPrevBtn;

  /**
   * Looked up by id under the root like the other children. The root itself is reached through
   * getRoot or parent, not through this field.
   */
  @NonNull
  public final LinearLayout vodRoot;

  @NonNull
  public final LinearLayout vodTop;

  @NonNull
  public final TextView vodTxtTitle;

  /**
   * Arguments are positional and many share a type, for example thirteen ImageButtons. Swapping
   * two of them in bind's call would still compile but bind the wrong views, so keep that call in
   * step with this parameter list.
   */
  private VodBinding(@NonNull RelativeLayout rootView, @NonNull TextView exoDuration,
      @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay, @NonNull TextView exoPosition,
      @NonNull DefaultTimeBar exoProgress, @NonNull MediaRouteButton mediaRouteButton,
      @NonNull RelativeLayout parent, @NonNull LinearLayout seekBarLayout,
      @NonNull LinearLayout vodBottom, @NonNull ImageButton vodBtnBackward,
      @NonNull ImageButton vodBtnFullscreenOff, @NonNull ImageButton vodBtnFullscreenOn,
      @NonNull ImageButton vodBtnSettings, @NonNull ImageButton vodBtnSubtitlesOn,
      @NonNull ImageButton vodBtnVolumeOff, @NonNull ImageButton vodBtnVolumeOn,
      @NonNull ImageView vodLogoControlBar, @NonNull LinearLayout vodMiddle,
      @NonNull ImageButton vodNextBtn, @NonNull ImageButton vodPrevBtn,
      @NonNull LinearLayout vodRoot, @NonNull LinearLayout vodTop, @NonNull TextView vodTxtTitle) {
    this.rootView = rootView;
    this.exoDuration = exoDuration;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.mediaRouteButton = mediaRouteButton;
    this.parent = parent;
    this.seekBarLayout = seekBarLayout;
    this.vodBottom = vodBottom;
    this.vodBtnBackward = vodBtnBackward;
    this.vodBtnFullscreenOff = vodBtnFullscreenOff;
    this.vodBtnFullscreenOn = vodBtnFullscreenOn;
    this.vodBtnSettings = vodBtnSettings;
    this.vodBtnSubtitlesOn = vodBtnSubtitlesOn;
    this.vodBtnVolumeOff = vodBtnVolumeOff;
    this.vodBtnVolumeOn = vodBtnVolumeOn;
    this.vodLogoControlBar = vodLogoControlBar;
    this.vodMiddle = vodMiddle;
    this.vodNextBtn = vodNextBtn;
    this.vodPrevBtn = vodPrevBtn;
    this.vodRoot = vodRoot;
    this.vodTop = vodTop;
    this.vodTxtTitle = vodTxtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to build the root's layout params; attaching is decided below, so
    // false is passed here.
    View root = inflater.inflate(R.layout.vod, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here, before
      // any lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. If exo_duration and vod_top are both
      // absent, only exo_duration is reported, so fixing one missing view can reveal the next.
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
      // A view with this id that is not a DefaultTimeBar fails with ClassCastException on
      // assignment rather than with the missing-id error.
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.media_route_button;
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after the first six
      // lookups have succeeded and before the remaining sixteen run.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.seek_bar_layout;
      LinearLayout seekBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekBarLayout == null) {
        break missingId;
      }

      id = R.id.vod_bottom;
      LinearLayout vodBottom = ViewBindings.findChildViewById(rootView, id);
      if (vodBottom == null) {
        break missingId;
      }

      id = R.id.vod_btn_backward;
      ImageButton vodBtnBackward = ViewBindings.findChildViewById(rootView, id);
      if (vodBtnBackward == null) {
        break missingId;
      }

      id = R.id.vod_btn_fullscreen_off;
      ImageButton vodBtnFullscreenOff = ViewBindings.findChildViewById(rootView, id);
      if (vodBtnFullscreenOff == null) {
        break missingId;
      }

      id = R.id.vod_btn_fullscreen_on;
      ImageButton vodBtnFullscreenOn = ViewBindings.findChildViewById(rootView, id);
      if (vodBtnFullscreenOn == null) {
        break missingId;
      }

      id = R.id.vod_btn_settings;
      ImageButton vodBtnSettings = ViewBindings.findChildViewById(rootView, id);
      if (vodBtnSettings == null) {
        break missingId;
      }

      id = R.id.vod_btn_subtitles_on;
      ImageButton vodBtnSubtitlesOn = ViewBindings.findChildViewById(rootView, id);
      if (vodBtnSubtitlesOn == null) {
        break missingId;
      }

      id = R.id.vod_btn_volume_off;
      ImageButton vodBtnVolumeOff = ViewBindings.findChildViewById(rootView, id);
      if (vodBtnVolumeOff == null) {
        break missingId;
      }

      id = R.id.vod_btn_volume_on;
      ImageButton vodBtnVolumeOn = ViewBindings.findChildViewById(rootView, id);
      if (vodBtnVolumeOn == null) {
        break missingId;
      }

      id = R.id.vod_logo_control_bar;
      ImageView vodLogoControlBar = ViewBindings.findChildViewById(rootView, id);
      if (vodLogoControlBar == null) {
        break missingId;
      }

      id = R.id.vod_middle;
      LinearLayout vodMiddle = ViewBindings.findChildViewById(rootView, id);
      if (vodMiddle == null) {
        break missingId;
      }

      id = R.id.vod_next_btn;
      ImageButton vodNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (vodNextBtn == null) {
        break missingId;
      }

      id = R.id.vod_prev_btn;
      ImageButton vodPrevBtn = ViewBindings.findChildViewById(rootView, id);
      if (vodPrevBtn == null) {
        break missingId;
      }

      id = R.id.vod_root;
      LinearLayout vodRoot = ViewBindings.findChildViewById(rootView, id);
      if (vodRoot == null) {
        break missingId;
      }

      id = R.id.vod_top;
      LinearLayout vodTop = ViewBindings.findChildViewById(rootView, id);
      if (vodTop == null) {
        break missingId;
      }

      id = R.id.vod_txt_title;
      TextView vodTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (vodTxtTitle == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so it and parent end up as the same object.
      return new VodBinding((RelativeLayout) rootView, exoDuration, exoPause, exoPlay, exoPosition,
          exoProgress, mediaRouteButton, parent, seekBarLayout, vodBottom, vodBtnBackward,
          vodBtnFullscreenOff, vodBtnFullscreenOn, vodBtnSettings, vodBtnSubtitlesOn,
          vodBtnVolumeOff, vodBtnVolumeOn, vodLogoControlBar, vodMiddle, vodNextBtn, vodPrevBtn,
          vodRoot, vodTop, vodTxtTitle);
    }
    // Converts the id of the first missing view into its resource name for the message; only that
    // one id is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
