/*
 * Binds the item_live layout: a ConstraintLayout root with a Barrier, the poster image, ivLock,
 * and text views for quality, released year and title. The inflate methods turn the layout into a
 * view tree and forward its root to bind. bind fetches the six children by id in sequence and
 * constructs the binding only when every lookup succeeds. On the first failed lookup, it leaves
 * the labelled block and throws, naming that id. Callers set content through the public fields and
 * add getRoot to a container.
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

public final class ItemLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Barrier is bound along with the visible views, so the layout must keep an element with the
   * barrier1 id or binding fails.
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
   * Only bind calls this, after checking that all six children are non-null.
   */
  private ItemLiveBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier1,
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
  public static ItemLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent gives layout parameters only. attachToParent true adds the root through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.barrier1;
      // Checked first, so a layout that dropped the Barrier fails here before any visible view is
      // examined.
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

      // tv_live_quality follows ivLock; a layout missing only the quality text reports
      // tv_live_quality after three successful lookups.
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

      id = R.id.tv_live_title;
      TextView tvLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, and must be a ConstraintLayout, or a ClassCastException
      // occurs.
      return new ItemLiveBinding((ConstraintLayout) rootView, barrier1, ivLivePoster, ivLock,
          tvLiveQuality, tvLiveReleasedYear, tvLiveTitle);
    }
    // The name comes out as package:type/entry, e.g. "cl.norveno.megago:id/barrier1".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
