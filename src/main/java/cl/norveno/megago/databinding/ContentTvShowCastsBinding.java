/*
 * Gives typed access to the single HorizontalGridView of the content_tv_show_casts layout,
 * alongside its ConstraintLayout root. inflate builds the layout and passes the root to bind. bind
 * looks up the grid by id and, when it is absent, throws a NullPointerException naming that id.
 * The constructor is private, which leaves bind as the only way to get an instance.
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

public final class ContentTvShowCastsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalGridView hgvTvShowCasts;

  private ContentTvShowCastsBinding(@NonNull ConstraintLayout rootView, @NonNull HorizontalGridView hgvTvShowCasts) {
    this.rootView = rootView;
    this.hgvTvShowCasts = hgvTvShowCasts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTvShowCastsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTvShowCastsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.content_tv_show_casts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTvShowCastsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hgv_tv_show_casts;
      HorizontalGridView hgvTvShowCasts = ViewBindings.findChildViewById(rootView, id);
      if (hgvTvShowCasts == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout at the top of the layout.
      return new ContentTvShowCastsBinding((ConstraintLayout) rootView, hgvTvShowCasts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
