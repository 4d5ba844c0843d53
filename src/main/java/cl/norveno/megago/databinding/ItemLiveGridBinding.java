/*
 * Binds the item_live_grid layout, which has the same six children as item_live: a Barrier, the
 * poster, ivLock, and the quality, year and title texts. The two inflate overloads create the tree
 * from item_live_grid and send its root to bind. bind looks up each id in turn and returns a
 * binding only if all six are found. Otherwise it throws a NullPointerException with the first
 * missing id's resource name. Since the field set matches the list item, code filling either
 * binding can set the same fields, though the two classes share no type.
 */
package cl.norveno.megago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.norveno.megago.R;

public final class ItemLiveGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A missing barrier1 id stops binding just as a missing visible view would.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final ImageView ivLivePoster;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final TextView tvLiveQuality;

  @NonNull
  public final TextView tvLiveReleasedYear;

  @NonNull
  public final TextView tvLiveTitle;

  /**
   * Takes the root and six children in the order bind resolves them.
   */
  private ItemLiveGridBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier1,
      @NonNull ImageView ivLivePoster, @NonNull ImageView ivLock, @NonNull TextView tvLiveQuality,
      @NonNull TextView tvLiveReleasedYear, @NonNull TextView tvLiveTitle) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.ivLivePoster = ivLivePoster;
    this.ivLock = ivLock;
    this.tvLiveQuality = tvLiveQuality;
    this.tvLiveReleasedYear = tvLiveReleasedYear;
    this.tvLiveTitle = tvLiveTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters. attachToParent true calls addView, so parent
    // must not be null in that case.
    View root = inflater.inflate(R.layout.item_live_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveGridBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.barrier1;
      // First of six lookups; a layout without any of these ids reports barrier1.
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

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

      id = R.id.tv_live_quality;
      TextView tvLiveQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveQuality == null) {
        break missingId;
      }

      id = R.id.tv_live_released_year;
      TextView tvLiveReleasedYear = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveReleasedYear == null) {
        break missingId;
      }

      // Last lookup; reaching it means the first five ids were all found.
      id = R.id.tv_live_title;
      TextView tvLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a ConstraintLayout.
      return new ItemLiveGridBinding((ConstraintLayout) rootView, barrier1, ivLivePoster, ivLock,
          tvLiveQuality, tvLiveReleasedYear, tvLiveTitle);
    }
    // Resolves to a name like "cl.norveno.megago:id/tv_live_quality" for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
