/*
 * Wraps the fragment_upgrade_plan_q_r layout, exposing its thirteen required child views as typed
 * public fields. Both inflate overloads create the tree and route its root through bind. bind
 * resolves every id in field order and only then calls the private constructor, so any instance
 * has all fields set. The fields share their names with FragmentSignUpQRBinding except registro,
 * and add plans and suscribeTextView. A layout missing any of them makes bind throw a
 * NullPointerException that names the absent id.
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

public final class FragmentUpgradePlanQRBinding implements ViewBinding {
  /**
   * The root view from bind, kept as a FrameLayout and returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final TextView ingresaATextView;

  @NonNull
  public final LinearLayout instructionLayout;

  @NonNull
  public final LinearLayout instructionsContainer;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView logoTopRightImageView;

  @NonNull
  public final TextView plans;

  @NonNull
  public final FrameLayout qrCodeContainer;

  @NonNull
  public final ImageView qrCodeImageView;

  @NonNull
  public final LinearLayout qrContainer;

  @NonNull
  public final TextView qrTitle;

  @NonNull
  public final TextView suscribeTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Only bind calls this, after every lookup succeeded. Arguments are positional, so the call in
   * bind must list views in this same order.
   */
  private FragmentUpgradePlanQRBinding(@NonNull FrameLayout rootView, @NonNull Button backButton,
      @NonNull TextView ingresaATextView, @NonNull LinearLayout instructionLayout,
      @NonNull LinearLayout instructionsContainer, @NonNull LinearLayout linearLayout,
      @NonNull ImageView logoTopRightImageView, @NonNull TextView plans,
      @NonNull FrameLayout qrCodeContainer, @NonNull ImageView qrCodeImageView,
      @NonNull LinearLayout qrContainer, @NonNull TextView qrTitle,
      @NonNull TextView suscribeTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.ingresaATextView = ingresaATextView;
    this.instructionLayout = instructionLayout;
    this.instructionsContainer = instructionsContainer;
    this.linearLayout = linearLayout;
    this.logoTopRightImageView = logoTopRightImageView;
    this.plans = plans;
    this.qrCodeContainer = qrCodeContainer;
    this.qrCodeImageView = qrCodeImageView;
    this.qrContainer = qrContainer;
    this.qrTitle = qrTitle;
    this.suscribeTextView = suscribeTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent: the root gets no parent layout params and is not
   * attached.
   */
  @NonNull
  public static FragmentUpgradePlanQRBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpgradePlanQRBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attaching is left false here and handled by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_upgrade_plan_q_r, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpgradePlanQRBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, reported below.
    int id;
    // Checks run in field order and id is reassigned before each one, so on a break it identifies
    // the first view not found, not any later one.
    missingId: {
      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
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

      id = R.id.logoTopRightImageView;
      ImageView logoTopRightImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoTopRightImageView == null) {
        break missingId;
      }

      // plans and suscribeTextView are checked like the rest; a layout lacking either is rejected
      // just as one lacking the QR image would be.
      id = R.id.plans;
      TextView plans = ViewBindings.findChildViewById(rootView, id);
      if (plans == null) {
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

      id = R.id.suscribeTextView;
      TextView suscribeTextView = ViewBindings.findChildViewById(rootView, id);
      if (suscribeTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all thirteen views were found. The cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new FragmentUpgradePlanQRBinding((FrameLayout) rootView, backButton, ingresaATextView,
          instructionLayout, instructionsContainer, linearLayout, logoTopRightImageView, plans,
          qrCodeContainer, qrCodeImageView, qrContainer, qrTitle, suscribeTextView, titleTextView);
    }
    // For instance, with plans absent the checks stop right after logoTopRightImageView, id is
    // R.id.plans, and the exception text is the fixed prefix followed by that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
