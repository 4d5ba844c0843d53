/*
 * Gives typed access to the fragment_welcome layout: a button layout, a logo, description and
 * trial text views, and login and register buttons. The inflate overloads create the tree and pass
 * its root to bind. bind resolves the six children in order and constructs the object only when
 * all exist, so its public fields are never null. A missing view makes bind throw instead.
 */
package cl.norveno.megago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.norveno.megago.R;

public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up first in bind, so a layout missing it fails before any other view is checked.
   */
  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final TextView trialTextView;

  /**
   * Private, so instances come only from bind after every view was found.
   */
  private FragmentWelcomeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout buttonLayout,
      @NonNull TextView descriptionTextView, @NonNull Button loginButton,
      @NonNull ImageView logoImageView, @NonNull Button registerButton,
      @NonNull TextView trialTextView) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.descriptionTextView = descriptionTextView;
    this.loginButton = loginButton;
    this.logoImageView = logoImageView;
    this.registerButton = registerButton;
    this.trialTextView = trialTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. If attachToParent is true the root is added to parent afterward, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, reported below.
    int id;
    // id tracks the lookup in progress; on a break it names the first of the six views that was
    // absent.
    missingId: {
      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.registerButton;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.trialTextView;
      TextView trialTextView = ViewBindings.findChildViewById(rootView, id);
      if (trialTextView == null) {
        break missingId;
      }

      // All six views were found; the cast requires a FrameLayout root.
      return new FragmentWelcomeBinding((FrameLayout) rootView, buttonLayout, descriptionTextView,
          loginButton, logoImageView, registerButton, trialTextView);
    }
    // Example: a layout with buttonLayout and descriptionTextView but no loginButton leaves id =
    // R.id.loginButton, so the message ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
