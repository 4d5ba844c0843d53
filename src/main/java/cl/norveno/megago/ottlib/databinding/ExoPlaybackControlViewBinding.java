/*
 * Gives typed, non-null access to the views of the exo_playback_control_view layout: the play and
 * pause buttons, time bar and position and duration texts, the fullscreen, volume, subtitle and
 * settings buttons, the live markers, logo, title and route button. Both inflate overloads create
 * the view tree and pass it to bind, the only path to the private constructor, so an instance
 * exists only once every required child has been found. bind walks the ids in a fixed order and
 * stops at the first absent one, reporting its resource name in a NullPointerException rather than
 * returning a partly filled binding.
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

public final class ExoPlaybackControlViewBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. bind obtains it by casting the view it was given, so
   * the layout's top element has to be a RelativeLayout or bind fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final ImageButton btnBackTen;

  @NonNull
  public final ImageButton btnFullscreenOff;

  @NonNull
  public final ImageButton btnFullscreenOn;

  @NonNull
  public final ImageButton btnSettings;

  @NonNull
  public final ImageButton btnSubtitlesOn;

  @NonNull
  public final ImageButton btnVolumeOff;

  @NonNull
  public final ImageButton btnVolumeOn;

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
  public final ImageButton icDismiss;

  @NonNull
  public final ImageButton icLive;

  @NonNull
  public final ImageButton icLiveBanner;

  @NonNull
  public final ImageView logoControlBar;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final LinearLayout middle;

  @NonNull
  public final ImageButton nextBtn;

  /**
   * Not looked up by id: bind assigns the same cast root here, so parent and getRoot() are one
   * object.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final ImageButton prevBtn;

  /**
   * A LinearLayout found by R.id.root inside the tree; it is a different view from getRoot(),
   * which returns the RelativeLayout at the top.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout seekBarLayout;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so every instance comes from bind with each view already checked for null; it only
   * stores the arguments.
   */
  private ExoPlaybackControlViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottom, @NonNull ImageButton btnBackTen,
      @NonNull ImageButton btnFullscreenOff, @NonNull ImageButton btnFullscreenOn,
      @NonNull ImageButton btnSettings, @NonNull ImageButton btnSubtitlesOn,
      @NonNull ImageButton btnVolumeOff, @NonNull ImageButton btnVolumeOn,
      @NonNull TextView exoDuration, @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay,
      @NonNull TextView exoPosition, @NonNull DefaultTimeBar exoProgress,
      @NonNull ImageButton icDismiss, @NonNull ImageButton icLive, @NonNull ImageButton icLiveBanner,
      @NonNull ImageView logoControlBar, @NonNull MediaRouteButton mediaRouteButton,
      @NonNull LinearLayout middle, @NonNull ImageButton nextBtn, @NonNull RelativeLayout parent,
      @NonNull ImageButton prevBtn, @NonNull LinearLayout root,
      @NonNull LinearLayout seekBarLayout, @NonNull LinearLayout top, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnBackTen = btnBackTen;
    this.btnFullscreenOff = btnFullscreenOff;
    this.btnFullscreenOn = btnFullscreenOn;
    this.btnSettings = btnSettings;
    this.btnSubtitlesOn = btnSubtitlesOn;
    this.btnVolumeOff = btnVolumeOff;
    this.btnVolumeOn = btnVolumeOn;
    this.exoDuration = exoDuration;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.icDismiss = icDismiss;
    this.icLive = icLive;
    this.icLiveBanner = icLiveBanner;
    this.logoControlBar = logoControlBar;
    this.mediaRouteButton = mediaRouteButton;
    this.middle = middle;
    this.nextBtn = nextBtn;
    this.parent = parent;
    this.prevBtn = prevBtn;
    this.root = root;
    this.seekBarLayout = seekBarLayout;
    this.top = top;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoPlaybackControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoPlaybackControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that parent only supplies layout parameters and inflate
    // returns the layout's own root rather than the parent. Attaching is then done separately
    // below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.exo_playback_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoPlaybackControlViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id of the
    // lookup that failed.
    int id;
    // Each step sets id first, then searches beneath rootView, and a null result breaks out of the
    // block. Because the checks run in this order, only the first absent view is reported: if
    // bottom and btn_back_ten exist but btn_fullscreen_off does not, id equals
    // R.id.btn_fullscreen_off when the message is built and the later ids are never examined.
    missingId: {
      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btn_back_ten;
      ImageButton btnBackTen = ViewBindings.findChildViewById(rootView, id);
      if (btnBackTen == null) {
        break missingId;
      }

      id = R.id.btn_fullscreen_off;
      ImageButton btnFullscreenOff = ViewBindings.findChildViewById(rootView, id);
      if (btnFullscreenOff == null) {
        break missingId;
      }

      id = R.id.btn_fullscreen_on;
      ImageButton btnFullscreenOn = ViewBindings.findChildViewById(rootView, id);
      if (btnFullscreenOn == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      ImageButton btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btn_subtitles_on;
      ImageButton btnSubtitlesOn = ViewBindings.findChildViewById(rootView, id);
      if (btnSubtitlesOn == null) {
        break missingId;
      }

      id = R.id.btn_volume_off;
      ImageButton btnVolumeOff = ViewBindings.findChildViewById(rootView, id);
      if (btnVolumeOff == null) {
        break missingId;
      }

      id = R.id.btn_volume_on;
      ImageButton btnVolumeOn = ViewBindings.findChildViewById(rootView, id);
      if (btnVolumeOn == null) {
        break missingId;
      }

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

      id = R.id.ic_dismiss;
      ImageButton icDismiss = ViewBindings.findChildViewById(rootView, id);
      if (icDismiss == null) {
        break missingId;
      }

      id = R.id.ic_live;
      ImageButton icLive = ViewBindings.findChildViewById(rootView, id);
      if (icLive == null) {
        break missingId;
      }

      id = R.id.ic_live_banner;
      ImageButton icLiveBanner = ViewBindings.findChildViewById(rootView, id);
      if (icLiveBanner == null) {
        break missingId;
      }

      id = R.id.logo_control_bar;
      ImageView logoControlBar = ViewBindings.findChildViewById(rootView, id);
      if (logoControlBar == null) {
        break missingId;
      }

      id = R.id.media_route_button;
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.middle;
      LinearLayout middle = ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.next_btn;
      ImageButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // The root itself fills the parent field. This step cannot fail for a missing view, only on
      // the cast, and it sits between the next_btn and prev_btn checks.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.prev_btn;
      ImageButton prevBtn = ViewBindings.findChildViewById(rootView, id);
      if (prevBtn == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.seek_bar_layout;
      LinearLayout seekBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekBarLayout == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all 25 lookups returned a view; the root is cast again for the rootView
      // field, giving the same object as parent.
      return new ExoPlaybackControlViewBinding((RelativeLayout) rootView, bottom, btnBackTen,
          btnFullscreenOff, btnFullscreenOn, btnSettings, btnSubtitlesOn, btnVolumeOff,
          btnVolumeOn, exoDuration, exoPause, exoPlay, exoPosition, exoProgress, icDismiss,
          icLive, icLiveBanner, logoControlBar, mediaRouteButton, middle, nextBtn, parent,
          prevBtn, root, seekBarLayout, top, txtTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; if
    // the id is unknown to rootView's resources it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
