/*
 * Wraps the fragment_episode_season layout: a ConstraintLayout root with an order TextView, a
 * VerticalGridView, two ImageViews and two nested layouts. The inflate overloads produce the tree
 * and hand it to bind, which resolves six ids in a fixed order; for the two included layouts it
 * first confirms their root exists and then delegates to their own binding classes. Any absent id
 * stops bind with a NullPointerException naming it, so every constructed instance has all six
 * fields set.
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
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.norveno.megago.R;

public final class FragmentEpisodeSeasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView episodesOrder;

  /**
   * Binding of the included episodes_season_content layout rather than its root View, built in
   * bind by ContentSeasonsForEpisodesBinding.bind.
   */
  @NonNull
  public final ContentSeasonsForEpisodesBinding episodesSeasonContent;

  @NonNull
  public final VerticalGridView hgvShowEpisodes;

  @NonNull
  public final LayoutIsLoadingBinding isLoading;

  @NonNull
  public final ImageView ivTvShowBanner;

  @NonNull
  public final ImageView ivTvShowPoster;

  private FragmentEpisodeSeasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView episodesOrder, @NonNull ContentSeasonsForEpisodesBinding episodesSeasonContent,
      @NonNull VerticalGridView hgvShowEpisodes, @NonNull LayoutIsLoadingBinding isLoading,
      @NonNull ImageView ivTvShowBanner, @NonNull ImageView ivTvShowPoster) {
    this.rootView = rootView;
    this.episodesOrder = episodesOrder;
    this.episodesSeasonContent = episodesSeasonContent;
    this.hgvShowEpisodes = hgvShowEpisodes;
    this.isLoading = isLoading;
    this.ivTvShowBanner = ivTvShowBanner;
    this.ivTvShowPoster = ivTvShowPoster;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpisodeSeasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpisodeSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attaching off lets the root's layout params resolve against it while the
    // root itself is returned; attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_episode_season, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpisodeSeasonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters for error reporting: episodesOrder is checked first, so if it and
      // iv_tv_show_poster were both missing the message would name episodesOrder.
      id = R.id.episodesOrder;
      TextView episodesOrder = ViewBindings.findChildViewById(rootView, id);
      if (episodesOrder == null) {
        break missingId;
      }

      id = R.id.episodes_season_content;
      View episodesSeasonContent = ViewBindings.findChildViewById(rootView, id);
      if (episodesSeasonContent == null) {
        break missingId;
      }
      // Reached only after the included root was found; this nested binding is created before the
      // remaining lookups, so it is built even when a later id is missing and bind then throws.
      ContentSeasonsForEpisodesBinding binding_episodesSeasonContent = ContentSeasonsForEpisodesBinding.bind(episodesSeasonContent);

      id = R.id.hgv_show_episodes;
      VerticalGridView hgvShowEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (hgvShowEpisodes == null) {
        break missingId;
      }

      id = R.id.is_loading;
      View is_loading = ViewBindings.findChildViewById(rootView, id);
      if (is_loading == null) {
        break missingId;
      }
      LayoutIsLoadingBinding binding_is_loading = LayoutIsLoadingBinding.bind(is_loading);

      id = R.id.iv_tv_show_banner;
      ImageView ivTvShowBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivTvShowBanner == null) {
        break missingId;
      }

      id = R.id.iv_tv_show_poster;
      ImageView ivTvShowPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivTvShowPoster == null) {
        break missingId;
      }

      // Each argument passed a null check above; the root cast requires a ConstraintLayout or
      // throws ClassCastException.
      return new FragmentEpisodeSeasonBinding((ConstraintLayout) rootView, episodesOrder,
          binding_episodesSeasonContent, hgvShowEpisodes, binding_is_loading, ivTvShowBanner,
          ivTvShowPoster);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
