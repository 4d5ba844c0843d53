/*
 * Holds typed references to the fragment_home layout. It has a ConstraintLayout root, an included
 * loading layout wrapped in its own binding, three ImageViews, a LinearLayout, three TextViews and
 * two VerticalGridViews. inflate builds the layout and hands its root to bind. bind looks up each
 * view by id in declaration order and stops at the first one missing, throwing a
 * NullPointerException named after that id. The included layout is bound by its own binding class
 * as soon as its root is found, before the remaining lookups run.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.norveno.megago.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is a nested binding, not a view, so its root and children are reached through that
   * object.
   */
  @NonNull
  public final LayoutIsLoadingBinding isLoading;

  @NonNull
  public final ImageView ivCategoryLogo;

  @NonNull
  public final ImageView ivHomeBackground;

  @NonNull
  public final ImageView ivHomeBackgroundCw;

  @NonNull
  public final LinearLayout linearTop;

  @NonNull
  public final TextView tvSwiperOverview;

  @NonNull
  public final TextView tvSwiperTitle;

  @NonNull
  public final TextView tvSwiperTvShowLastEpisode;

  @NonNull
  public final VerticalGridView vgvHome;

  @NonNull
  public final VerticalGridView vgvStaticHome;

  /**
   * Private, and bind calls it only after all ten lookups succeed.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutIsLoadingBinding isLoading, @NonNull ImageView ivCategoryLogo, @NonNull ImageView ivHomeBackground, @NonNull ImageView ivHomeBackgroundCw, @NonNull LinearLayout linearTop, @NonNull TextView tvSwiperOverview, @NonNull TextView tvSwiperTitle, @NonNull TextView tvSwiperTvShowLastEpisode, @NonNull VerticalGridView vgvHome, @NonNull VerticalGridView vgvStaticHome) {
    this.rootView = rootView;
    this.isLoading = isLoading;
    this.ivCategoryLogo = ivCategoryLogo;
    this.ivHomeBackground = ivHomeBackground;
    this.ivHomeBackgroundCw = ivHomeBackgroundCw;
    this.linearTop = linearTop;
    this.tvSwiperOverview = tvSwiperOverview;
    this.tvSwiperTitle = tvSwiperTitle;
    this.tvSwiperTvShowLastEpisode = tvSwiperTvShowLastEpisode;
    this.vgvHome = vgvHome;
    this.vgvStaticHome = vgvStaticHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is attached by hand afterwards, so the returned view is the layout root, which
    // bind requires.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id tracks the last id attempted, so after a break it names the missing view in the message.
    int id;
    missingId: {
      id = R.id.is_loading;
      // Fetched as a plain View because only its presence matters here, and the included layout's
      // binding types its children.
      View isLoading = ViewBindings.findChildViewById(rootView, id);
      if (isLoading == null) {
        break missingId;
      }
      // Runs before the later ids are checked, and its result is discarded if a later lookup
      // fails.
      LayoutIsLoadingBinding binding_isLoading = LayoutIsLoadingBinding.bind(isLoading);

      id = R.id.iv_category_logo;
      ImageView ivCategoryLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryLogo == null) {
        break missingId;
      }

      id = R.id.iv_home_background;
      ImageView ivHomeBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeBackground == null) {
        break missingId;
      }

      id = R.id.iv_home_background_cw;
      ImageView ivHomeBackgroundCw = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeBackgroundCw == null) {
        break missingId;
      }

      id = R.id.linear_top;
      LinearLayout linearTop = ViewBindings.findChildViewById(rootView, id);
      if (linearTop == null) {
        break missingId;
      }

      id = R.id.tv_swiper_overview;
      TextView tvSwiperOverview = ViewBindings.findChildViewById(rootView, id);
      if (tvSwiperOverview == null) {
        break missingId;
      }

      id = R.id.tv_swiper_title;
      TextView tvSwiperTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSwiperTitle == null) {
        break missingId;
      }

      id = R.id.tv_swiper_tv_show_last_episode;
      TextView tvSwiperTvShowLastEpisode = ViewBindings.findChildViewById(rootView, id);
      if (tvSwiperTvShowLastEpisode == null) {
        break missingId;
      }

      id = R.id.vgv_home;
      VerticalGridView vgvHome = ViewBindings.findChildViewById(rootView, id);
      if (vgvHome == null) {
        break missingId;
      }

      id = R.id.vgv_static_home;
      VerticalGridView vgvStaticHome = ViewBindings.findChildViewById(rootView, id);
      if (vgvStaticHome == null) {
        break missingId;
      }

      // Passes the nested binding for the isLoading field, not the raw included view. The root
      // cast requires a ConstraintLayout at the top.
      return new FragmentHomeBinding((ConstraintLayout) rootView, binding_isLoading, ivCategoryLogo, ivHomeBackground, ivHomeBackgroundCw, linearTop, tvSwiperOverview, tvSwiperTitle, tvSwiperTvShowLastEpisode, vgvHome, vgvStaticHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time, so a layout lacking any of these ids fails before any field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
