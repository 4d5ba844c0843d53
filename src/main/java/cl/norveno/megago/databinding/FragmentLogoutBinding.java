/*
 * Wraps the fragment_logout view tree, whose root is a LinearLayout, in an object with one field
 * per required child. bind resolves the two buttons and the text view in that order and throws
 * NullPointerException naming the first id it cannot find; the inflate overloads build the tree
 * and then delegate to bind.
 */
package cl.norveno.megago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.norveno.megago.R;

/**
 * Binding for fragment_logout: the question and its accept and cancel actions.
 */
public final class FragmentLogoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionAccept;

  @NonNull
  public final Button actionCancel;

  @NonNull
  public final TextView title;

  private FragmentLogoutBinding(@NonNull LinearLayout rootView, @NonNull Button actionAccept,
      @NonNull Button actionCancel, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionAccept = actionAccept;
    this.actionCancel = actionCancel;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent, as the one-argument overload passes, leaves the root without parent layout
    // params and cannot be combined with attachToParent true, since addView would then be called
    // on null.
    View root = inflater.inflate(R.layout.fragment_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_accept;
      Button actionAccept = ViewBindings.findChildViewById(rootView, id);
      if (actionAccept == null) {
        break missingId;
      }

      id = R.id.action_cancel;
      Button actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      // The title is checked last, so if both action_cancel and title are missing the error names
      // action_cancel.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting requires a LinearLayout root, matching the type getRoot returns.
      return new FragmentLogoutBinding((LinearLayout) rootView, actionAccept, actionCancel, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
