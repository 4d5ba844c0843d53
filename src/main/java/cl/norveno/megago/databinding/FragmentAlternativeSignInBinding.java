/*
 * Wraps the view tree of the fragment_alternative_sign_in layout in one object whose nineteen
 * public final fields hold eighteen child views plus the binding of the nested loading layout, so
 * callers read them without repeated id lookups. Either inflate overload builds the tree and hands
 * it to bind, which resolves every id in a fixed order and fails fast with the resource name of
 * the first one absent. getRoot returns the FrameLayout root that bind cast from its argument, and
 * every field is set once in the private constructor.
 */
package cl.norveno.megago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.norveno.megago.R;

public final class FragmentAlternativeSignInBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as FrameLayout because bind
   * casts the root view to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button alternativeOptionButton;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView errorTxtView;

  @NonNull
  public final EditText formEmail;

  @NonNull
  public final EditText formPassword;

  @NonNull
  public final LinearLayout instructionLayout;

  @NonNull
  public final LinearLayout instructionsContainer;

  /**
   * Holds the LayoutIsLoadingBinding that bind builds from the view with id is_loading, rather
   * than that raw view.
   */
  @NonNull
  public final LayoutIsLoadingBinding isLoading;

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
  public final Button signIn;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private so instances come only from bind, which has already checked every argument for null;
   * the constructor itself does no checking.
   */
  private FragmentAlternativeSignInBinding(@NonNull FrameLayout rootView,
      @NonNull Button alternativeOptionButton, @NonNull LinearLayout errorLayout,
      @NonNull TextView errorTxtView, @NonNull EditText formEmail, @NonNull EditText formPassword,
      @NonNull LinearLayout instructionLayout, @NonNull LinearLayout instructionsContainer,
      @NonNull LayoutIsLoadingBinding isLoading, @NonNull LinearLayout linearLayout,
      @NonNull FrameLayout loginBackgroundContainer, @NonNull FrameLayout loginFragmentContainer,
      @NonNull ImageView logoTopRightImageView, @NonNull FrameLayout qrCodeContainer,
      @NonNull ImageView qrCodeImageView, @NonNull LinearLayout qrContainer,
      @NonNull TextView qrTitle, @NonNull TextView registro, @NonNull Button signIn,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.alternativeOptionButton = alternativeOptionButton;
    this.errorLayout = errorLayout;
    this.errorTxtView = errorTxtView;
    this.formEmail = formEmail;
    this.formPassword = formPassword;
    this.instructionLayout = instructionLayout;
    this.instructionsContainer = instructionsContainer;
    this.isLoading = isLoading;
    this.linearLayout = linearLayout;
    this.loginBackgroundContainer = loginBackgroundContainer;
    this.loginFragmentContainer = loginFragmentContainer;
    this.logoTopRightImageView = logoTopRightImageView;
    this.qrCodeContainer = qrCodeContainer;
    this.qrCodeImageView = qrCodeImageView;
    this.qrContainer = qrContainer;
    this.qrTitle = qrTitle;
    this.registro = registro;
    this.signIn = signIn;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root is inflated without a container to
   * resolve its layout params against.
   */
  @NonNull
  public static FragmentAlternativeSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlternativeSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes resolve against it; attaching is
    // forced off here so the inflater returns the root itself rather than the parent, and
    // attachment is done separately below.
    View root = inflater.inflate(R.layout.fragment_alternative_sign_in, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the descendants of rootView, not rootView itself, for each required id and builds the
   * binding only if all are found; rootView must also be a FrameLayout or the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentAlternativeSignInBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order and id is overwritten before each one, so if formEmail and
      // signIn were both absent the message would name formEmail only.
      id = R.id.alternativeOptionButton;
      Button alternativeOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (alternativeOptionButton == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.errorTxtView;
      TextView errorTxtView = ViewBindings.findChildViewById(rootView, id);
      if (errorTxtView == null) {
        break missingId;
      }

      id = R.id.formEmail;
      EditText formEmail = ViewBindings.findChildViewById(rootView, id);
      if (formEmail == null) {
        break missingId;
      }

      id = R.id.formPassword;
      EditText formPassword = ViewBindings.findChildViewById(rootView, id);
      if (formPassword == null) {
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

      id = R.id.is_loading;
      View is_loading = ViewBindings.findChildViewById(rootView, id);
      if (is_loading == null) {
        break missingId;
      }
      // The included loading layout is bound through its own class only after its root is
      // confirmed non-null; the resulting binding, not the View, goes into isLoading.
      LayoutIsLoadingBinding binding_is_loading = LayoutIsLoadingBinding.bind(is_loading);

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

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

      id = R.id.signIn;
      Button signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all nineteen constructor arguments are
      // non-null.
      return new FragmentAlternativeSignInBinding((FrameLayout) rootView, alternativeOptionButton,
          errorLayout, errorTxtView, formEmail, formPassword, instructionLayout,
          instructionsContainer, binding_is_loading, linearLayout, loginBackgroundContainer,
          loginFragmentContainer, logoTopRightImageView, qrCodeContainer, qrCodeImageView,
          qrContainer, qrTitle, registro, signIn, titleTextView);
    }
    // Reached only through a break, when id still holds the failing lookup's id; getResourceName
    // turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so callers need no catch block, and a layout that lacks
    // a view fails here at bind time rather than at the first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
