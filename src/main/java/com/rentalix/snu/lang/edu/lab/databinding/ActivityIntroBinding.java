/*
 * Wraps the intro screen's view tree. inflate builds it from the layout resource and passes the
 * root to bind, which looks up two required LinearLayout children and stores them, with the
 * FrameLayout root, in final fields. A missing child stops bind with a NullPointerException that
 * names its id, so an instance never holds a null view.
 */
package com.rentalix.snu.lang.edu.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentalix.snu.lang.edu.lab.R;

public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout introSplashCredit;

  @NonNull
  public final LinearLayout introSplashLogo;

  private ActivityIntroBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout introSplashCredit, @NonNull LinearLayout introSplashLogo) {
    this.rootView = rootView;
    this.introSplashCredit = introSplashCredit;
    this.introSplashLogo = introSplashLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root, not the parent; the parent
    // only lends layout parameters, and attaching it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.intro_splash_credit;
      LinearLayout introSplashCredit = ViewBindings.findChildViewById(rootView, id);
      if (introSplashCredit == null) {
        break missingId;
      }

      id = R.id.intro_splash_logo;
      LinearLayout introSplashLogo = ViewBindings.findChildViewById(rootView, id);
      if (introSplashLogo == null) {
        break missingId;
      }

      return new ActivityIntroBinding((FrameLayout) rootView, introSplashCredit, introSplashLogo);
    }
    // Example: if the credit view is found but the logo is not, id still holds
    // R.id.intro_splash_logo and the message ends in "id/intro_splash_logo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
