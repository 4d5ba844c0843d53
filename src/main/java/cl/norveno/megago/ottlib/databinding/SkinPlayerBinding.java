/*
 * Binds the skin player layout: a FrameLayout root holding two PlayerViews, one under the live id
 * and one under the VOD id. inflate inflates the layout and passes the root to bind. bind looks up
 * both views in order and returns a binding only when both exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package cl.norveno.megago.ottlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.norveno.megago.ottlib.R;

import com.google.android.exoplayer2.ui.PlayerView;

public final class SkinPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PlayerView videoSkinLive;

  @NonNull
  public final PlayerView videoSkinVod;

  private SkinPlayerBinding(@NonNull FrameLayout rootView, @NonNull PlayerView videoSkinLive,
      @NonNull PlayerView videoSkinVod) {
    this.rootView = rootView;
    this.videoSkinLive = videoSkinLive;
    this.videoSkinVod = videoSkinVod;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkinPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkinPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is optional and done below.
    View root = inflater.inflate(R.layout.skin_player, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkinPlayerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The live view is looked up first, so when both views are missing the error names
      // video_skin_live.
      id = R.id.video_skin_live;
      PlayerView videoSkinLive = ViewBindings.findChildViewById(rootView, id);
      if (videoSkinLive == null) {
        break missingId;
      }

      id = R.id.video_skin_vod;
      PlayerView videoSkinVod = ViewBindings.findChildViewById(rootView, id);
      if (videoSkinVod == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after both lookups have
      // passed.
      return new SkinPlayerBinding((FrameLayout) rootView, videoSkinLive, videoSkinVod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
