/*
 * Binds activity_maintabs, a RelativeLayout root, to four required children: a BrowseFrameLayout,
 * an ImageView, a LeftMenuView and a plain View. bind checks them in this order:
 * browseFrameLayout, ivBg, rlLeftMenu, transView. It reuses one id variable, so the thrown message
 * names the first child that is absent. inflate passes its freshly inflated root straight into
 * bind.
 */
package cl.norveno.megago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.norveno.megago.R;
import cl.norveno.megago.ui.widget.LeftMenuView;

public final class ActivityMaintabsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BrowseFrameLayout browseFrameLayout;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LeftMenuView rlLeftMenu;

  /**
   * Declared as a plain View, so any view type under R.id.transView satisfies bind.
   */
  @NonNull
  public final View transView;

  private ActivityMaintabsBinding(@NonNull RelativeLayout rootView,
      @NonNull BrowseFrameLayout browseFrameLayout, @NonNull ImageView ivBg,
      @NonNull LeftMenuView rlLeftMenu, @NonNull View transView) {
    this.rootView = rootView;
    this.browseFrameLayout = browseFrameLayout;
    this.ivBg = ivBg;
    this.rlLeftMenu = rlLeftMenu;
    this.transView = transView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaintabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaintabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. The returned view is the layout's RelativeLayout root,
    // which bind casts.
    View root = inflater.inflate(R.layout.activity_maintabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaintabsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.browseFrameLayout;
      BrowseFrameLayout browseFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (browseFrameLayout == null) {
        break missingId;
      }

      // Example: if both ivBg and transView are missing, the break below fires first and the
      // message names ivBg. rlLeftMenu and transView are then never looked up.
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.rlLeftMenu;
      LeftMenuView rlLeftMenu = ViewBindings.findChildViewById(rootView, id);
      if (rlLeftMenu == null) {
        break missingId;
      }

      id = R.id.transView;
      View transView = ViewBindings.findChildViewById(rootView, id);
      if (transView == null) {
        break missingId;
      }

      // By this point every child argument has passed its null check, which is what allows all the
      // fields to be @NonNull.
      return new ActivityMaintabsBinding((RelativeLayout) rootView, browseFrameLayout, ivBg,
          rlLeftMenu, transView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
