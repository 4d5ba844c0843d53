/*
 * Inflates the fragment_sign_in_q_r layout, or wraps an already inflated tree, and exposes its
 * FrameLayout root along with one final field per required child: text, images, a button, and
 * several containers. Callers go through inflate or bind, and inflate itself defers to bind. bind
 * looks up the fifteen children in a fixed order and aborts at the first one missing with a
 * NullPointerException naming its id. Only a complete set reaches the private constructor, so a
 * returned binding never holds a null view.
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

/**
 * Only bind constructs instances, so each holds views taken from a single layout tree.
 */
public final class FragmentSignInQRBinding implements ViewBinding {
  /**
   * bind casts the passed root to FrameLayout, so a layout with another root type fails with a
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button alternativeOptionButton;

  @NonNull
  public final TextView codeTextView;

  @NonNull
  public final TextView ingresaATextView;

  @NonNull
  public final LinearLayout instructionLayout;

  @NonNull
  public final LinearLayout instructionsContainer;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FrameLayout loginBackgroundContainer;

  @NonNull
  public final FrameLayout loginFragmentContainer;

  @NonNull
  public final ImageView logoTopRightImageView;

  @NonNull
  public final FrameLayout qrCodeContainer;

  @NonNull
  public final ImageView qrCodeImageView;

  @NonNull
  public final LinearLayout qrContainer;

  @NonNull
  public final TextView qrTitle;

  @NonNull
  public final TextView registro;

  @NonNull
  public final TextView titleTextView;

  /**
   * Assigns the arguments as given, with no checks. The checks all happen in bind, which is the
   * only caller.
   */
  private FragmentSignInQRBinding(@NonNull FrameLayout rootView,
      @NonNull Button alternativeOptionButton, @NonNull TextView codeTextView,
      @NonNull TextView ingresaATextView, @NonNull LinearLayout instructionLayout,
      @NonNull LinearLayout instructionsContainer, @NonNull LinearLayout linearLayout,
      @NonNull FrameLayout loginBackgroundContainer, @NonNull FrameLayout loginFragmentContainer,
      @NonNull ImageView logoTopRightImageView, @NonNull FrameLayout qrCodeContainer,
      @NonNull ImageView qrCodeImageView, @NonNull LinearLayout qrContainer,
      @NonNull TextView qrTitle, @NonNull TextView registro, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.alternativeOptionButton = alternativeOptionButton;
    this.codeTextView = codeTextView;
    this.ingresaATextView = ingresaATextView;
    this.instructionLayout = instructionLayout;
    this.instructionsContainer = instructionsContainer;
    this.linearLayout = linearLayout;
    this.loginBackgroundContainer = loginBackgroundContainer;
    this.loginFragmentContainer = loginFragmentContainer;
    this.logoTopRightImageView = logoTopRightImageView;
    this.qrCodeContainer = qrCodeContainer;
    this.qrCodeImageView = qrCodeImageView;
    this.qrContainer = qrContainer;
    this.qrTitle = qrTitle;
    this.registro = registro;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes have no container to resolve against and
   * the view is left unattached for the caller to place.
   */
  @NonNull
  public static FragmentSignInQRBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInQRBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater never adds the view. The parent, when
    // present, only supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_sign_in_q_r, parent, false);
    // Attaching is done by hand when asked for. That requires a non-null parent, or addView throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInQRBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, on a break, it holds the id that was not found.
    int id;
    // All fifteen lookups sit inside this labeled block. Any null result breaks out to the failure
    // code below it.
    missingId: {
      // The lookup order decides which id is reported: if alternativeOptionButton and registro
      // were both missing, only alternativeOptionButton would appear in the message.
      id = R.id.alternativeOptionButton;
      Button alternativeOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (alternativeOptionButton == null) {
        break missingId;
      }

      id = R.id.codeTextView;
      TextView codeTextView = ViewBindings.findChildViewById(rootView, id);
      if (codeTextView == null) {
        break missingId;
      }

      id = R.id.ingresaATextView;
      TextView ingresaATextView = ViewBindings.findChildViewById(rootView, id);
      if (ingresaATextView == null) {
        break missingId;
      }

      id = R.id.instructionLayout;
      LinearLayout instructionLayout = ViewBindings.findChildViewById(rootView, id);
      if (instructionLayout == null) {
        break missingId;
      }

      id = R.id.instructionsContainer;
      LinearLayout instructionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (instructionsContainer == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The two login containers are plain FrameLayouts and are required like every other child.
      // Either one missing ends binding at this point in the order.
      id = R.id.loginBackgroundContainer;
      FrameLayout loginBackgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginBackgroundContainer == null) {
        break missingId;
      }

      id = R.id.loginFragmentContainer;
      FrameLayout loginFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginFragmentContainer == null) {
        break missingId;
      }

      id = R.id.logoTopRightImageView;
      ImageView logoTopRightImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoTopRightImageView == null) {
        break missingId;
      }

      id = R.id.qrCodeContainer;
      FrameLayout qrCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeContainer == null) {
        break missingId;
      }

      id = R.id.qrCodeImageView;
      ImageView qrCodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImageView == null) {
        break missingId;
      }

      id = R.id.qrContainer;
      LinearLayout qrContainer = ViewBindings.findChildViewById(rootView, id);
      if (qrContainer == null) {
        break missingId;
      }

      id = R.id.qrTitle;
      TextView qrTitle = ViewBindings.findChildViewById(rootView, id);
      if (qrTitle == null) {
        break missingId;
      }

      id = R.id.registro;
      TextView registro = ViewBindings.findChildViewById(rootView, id);
      if (registro == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The root cast to FrameLayout is the last
      // way binding can fail.
      return new FragmentSignInQRBinding((FrameLayout) rootView, alternativeOptionButton,
          codeTextView, ingresaATextView, instructionLayout, instructionsContainer, linearLayout,
          loginBackgroundContainer, loginFragmentContainer, logoTopRightImageView, qrCodeContainer,
          qrCodeImageView, qrContainer, qrTitle, registro, titleTextView);
    }
    // getResourceName maps the failing integer id to its "package:type/entry" name, so the message
    // names the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
