/*
 * Gives typed access to the item_live_continue_watching layout: a ConstraintLayout root holding a
 * poster, ivLock, a progress bar, and released-year and title texts. Inflating creates the tree
 * from that layout and passes the root to bind. bind resolves five ids in a fixed order and wraps
 * them with the root in a new binding. A missing id makes bind throw a NullPointerException naming
 * the first one it could not find. Unlike the grid and list live items, this layout has a progress
 * bar and no quality text or Barrier.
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

public final class ItemLiveContinueWatchingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLivePoster;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ProgressBar pbLiveProgress;

  @NonNull
  public final TextView tvLiveReleasedYear;

  @NonNull
  public final TextView tvLiveTitle;

  /**
   * Private, so instances come only from bind, which has already checked each view against null.
   */
  private ItemLiveContinueWatchingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLivePoster, @NonNull ImageView ivLock,
      @NonNull ProgressBar pbLiveProgress, @NonNull TextView tvLiveReleasedYear,
      @NonNull TextView tvLiveTitle) {
    this.rootView = rootView;
    this.ivLivePoster = ivLivePoster;
    this.ivLock = ivLock;
    this.pbLiveProgress = pbLiveProgress;
    this.tvLiveReleasedYear = tvLiveReleasedYear;
    this.tvLiveTitle = tvLiveTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveContinueWatchingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveContinueWatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and then added by hand. This keeps the returned root
    // the layout's own view. It also means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_live_continue_watching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveContinueWatchingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The poster is checked first, so if it and pb_live_progress are both absent, the message
      // names iv_live_poster.
      id = R.id.iv_live_poster;
      ImageView ivLivePoster = ViewBindings.findChildViewById(rootView, id);
      if (ivLivePoster == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      // Third lookup; a layout lacking only the progress bar throws here after the poster and
      // ivLock resolve.
      id = R.id.pb_live_progress;
      ProgressBar pbLiveProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbLiveProgress == null) {
        break missingId;
      }

      id = R.id.tv_live_released_year;
      TextView tvLiveReleasedYear = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveReleasedYear == null) {
        break missingId;
      }

      id = R.id.tv_live_title;
      TextView tvLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTitle == null) {
        break missingId;
      }

      // Requires the bound root to be a ConstraintLayout; a different root type throws
      // ClassCastException.
      return new ItemLiveContinueWatchingBinding((ConstraintLayout) rootView, ivLivePoster, ivLock,
          pbLiveProgress, tvLiveReleasedYear, tvLiveTitle);
    }
    // The message carries the full resource name, e.g. "cl.norveno.megago:id/pb_live_progress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
