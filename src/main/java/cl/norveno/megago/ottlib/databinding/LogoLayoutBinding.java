/*
 * Wraps the logo layout's RelativeLayout root and its four corner ImageViews so callers get typed
 * references without doing their own lookups. Both inflate overloads inflate the layout resource
 * and pass the root to bind. bind resolves each child by id in a fixed order and builds the
 * instance through the private constructor. It fails fast: the first absent child aborts with a
 * NullPointerException naming that id, so no instance ever holds a null view.
 */
package cl.norveno.megago.ottlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.norveno.megago.ottlib.R;

public final class LogoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView logoBottomLeft;

  @NonNull
  public final ImageView logoBottomRight;

  @NonNull
  public final ImageView logoTopLeft;

  @NonNull
  public final ImageView logoTopRight;

  /**
   * Holds the same object as rootView, cast again in bind, so the layout root is reachable both
   * under this name and through getRoot.
   */
  @NonNull
  public final RelativeLayout parent;

  private LogoLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView logoBottomLeft,
      @NonNull ImageView logoBottomRight, @NonNull ImageView logoTopLeft,
      @NonNull ImageView logoTopRight, @NonNull RelativeLayout parent) {
    this.rootView = rootView;
    this.logoBottomLeft = logoBottomLeft;
    this.logoBottomRight = logoBottomRight;
    this.logoTopLeft = logoTopLeft;
    this.logoTopRight = logoTopRight;
    this.parent = parent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately below, which is why false is always passed here.
    View root = inflater.inflate(R.layout.logo_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.logo_bottom_left;
      ImageView logoBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (logoBottomLeft == null) {
        break missingId;
      }

      id = R.id.logo_bottom_right;
      ImageView logoBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (logoBottomRight == null) {
        break missingId;
      }

      id = R.id.logo_top_left;
      ImageView logoTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (logoTopLeft == null) {
        break missingId;
      }

      id = R.id.logo_top_right;
      ImageView logoTopRight = ViewBindings.findChildViewById(rootView, id);
      if (logoTopRight == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, but only after all
      // four lookups have succeeded.
      RelativeLayout parent = (RelativeLayout) rootView;

      return new LogoLayoutBinding((RelativeLayout) rootView, logoBottomLeft, logoBottomRight,
          logoTopLeft, logoTopRight, parent);
    }
    // Turns the numeric id of the first missing view into its resource name so the error message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
