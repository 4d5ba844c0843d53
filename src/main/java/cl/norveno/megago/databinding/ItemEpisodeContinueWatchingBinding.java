/*
 * Binds the item_episode_continue_watching layout: a ConstraintLayout root holding the show
 * poster, ivLock, an episode progress bar, an info text and the show title. The inflate overloads
 * create the tree and pass it to bind. bind resolves the five children by id, one after another.
 * When all five exist, it wraps them together with the root in a new instance. When one is
 * missing, it turns the last id it tried into a resource name and throws, so the caller never
 * receives a half-filled binding.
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

public final class ItemEpisodeContinueWatchingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEpisodeTvShowPoster;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ProgressBar pbEpisodeProgress;

  @NonNull
  public final TextView tvEpisodeInfo;

  @NonNull
  public final TextView tvEpisodeTvShowTitle;

  /**
   * Private, so bind is the only way to obtain an instance, and it always passes five non-null
   * views.
   */
  private ItemEpisodeContinueWatchingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEpisodeTvShowPoster, @NonNull ImageView ivLock,
      @NonNull ProgressBar pbEpisodeProgress, @NonNull TextView tvEpisodeInfo,
      @NonNull TextView tvEpisodeTvShowTitle) {
    this.rootView = rootView;
    this.ivEpisodeTvShowPoster = ivEpisodeTvShowPoster;
    this.ivLock = ivLock;
    this.pbEpisodeProgress = pbEpisodeProgress;
    this.tvEpisodeInfo = tvEpisodeInfo;
    this.tvEpisodeTvShowTitle = tvEpisodeTvShowTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeContinueWatchingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeContinueWatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView separately means the result is always
    // the layout's own root view, never the parent. That root is what bind needs. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_episode_continue_watching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeContinueWatchingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so a layout missing every child reports iv_episode_tv_show_poster.
      id = R.id.iv_episode_tv_show_poster;
      ImageView ivEpisodeTvShowPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivEpisodeTvShowPoster == null) {
        break missingId;
      }

      // ivLock shares its id with the other episode and live item layouts, yet the lookup only
      // searches this root's tree.
      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.pb_episode_progress;
      ProgressBar pbEpisodeProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbEpisodeProgress == null) {
        break missingId;
      }

      id = R.id.tv_episode_info;
      TextView tvEpisodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeInfo == null) {
        break missingId;
      }

      id = R.id.tv_episode_tv_show_title;
      TextView tvEpisodeTvShowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeTvShowTitle == null) {
        break missingId;
      }

      // The root itself is not looked up by id; it is cast directly and must be a
      // ConstraintLayout.
      return new ItemEpisodeContinueWatchingBinding((ConstraintLayout) rootView,
          ivEpisodeTvShowPoster, ivLock, pbEpisodeProgress, tvEpisodeInfo, tvEpisodeTvShowTitle);
    }
    // Turns the numeric id into a readable name such as
    // "cl.norveno.megago:id/pb_episode_progress" for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
