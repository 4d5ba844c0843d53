/*
 * Binds the content_tv_show_seasons layout to a typed object holding its ConstraintLayout root and
 * its one HorizontalGridView. inflate creates the view tree and passes its root to bind. bind
 * looks up the grid by id and either returns a new instance or, if the grid is missing, throws a
 * NullPointerException with that id's resource name.
 */
package cl.norveno.megago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.norveno.megago.R;

public final class ContentTvShowSeasonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalGridView hgvTvShowSeasons;

  private ContentTvShowSeasonsBinding(@NonNull ConstraintLayout rootView, @NonNull HorizontalGridView hgvTvShowSeasons) {
    this.rootView = rootView;
    this.hgvTvShowSeasons = hgvTvShowSeasons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTvShowSeasonsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params based on a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTvShowSeasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_tv_show_seasons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTvShowSeasonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hgv_tv_show_seasons;
      HorizontalGridView hgvTvShowSeasons = ViewBindings.findChildViewById(rootView, id);
      if (hgvTvShowSeasons == null) {
        break missingId;
      }

      return new ContentTvShowSeasonsBinding((ConstraintLayout) rootView, hgvTvShowSeasons);
    }
    // Only reached after the break, when the grid lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
