/*
 * Wraps the fragment_error layout, a LinearLayout root holding a go-back Button, an actions
 * container, and title and message TextViews. inflate builds the tree and bind resolves the four
 * ids in order, throwing a NullPointerException naming the first absent one; getRoot returns the
 * LinearLayout that bind cast from its argument.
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

public final class FragmentErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionGoBack;

  @NonNull
  public final LinearLayout errorDialogActionsContainer;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  /**
   * Private so instances come only from bind, after all four lookups succeeded.
   */
  private FragmentErrorBinding(@NonNull LinearLayout rootView, @NonNull Button actionGoBack,
      @NonNull LinearLayout errorDialogActionsContainer, @NonNull TextView message,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.actionGoBack = actionGoBack;
    this.errorDialogActionsContainer = errorDialogActionsContainer;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attaching off lets the root's layout params resolve against it while the
    // root itself is returned; attaching, if requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If both action_go_back and title are missing, id still equals action_go_back at the break,
      // so only that one is named.
      id = R.id.action_go_back;
      Button actionGoBack = ViewBindings.findChildViewById(rootView, id);
      if (actionGoBack == null) {
        break missingId;
      }

      id = R.id.error_dialog_actions_container;
      LinearLayout errorDialogActionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorDialogActionsContainer == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentErrorBinding((LinearLayout) rootView, actionGoBack,
          errorDialogActionsContainer, message, title);
    }
    // id holds the lookup that failed; its resource name becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
