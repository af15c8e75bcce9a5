/*
 * Binds the toast layout, a LinearLayout root with one TextView, so code can inflate it and set
 * the message through a typed field. inflate builds the tree and calls bind, which requires the
 * message view and throws naming its id if it is absent.
 */
package com.rentalix.snu.lang.edu.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentalix.snu.lang.edu.lab.R;

public final class ToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  private ToastBinding(@NonNull LinearLayout rootView, @NonNull TextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated with the parent's layout params but attach false. It is added to the
    // parent only when attachToParent is set.
    View root = inflater.inflate(R.layout.toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastBinding bind(@NonNull View rootView) {
    // With only one child there is no labeled block. R.id.message is used directly in both the
    // lookup and the error.
    TextView message = ViewBindings.findChildViewById(rootView, R.id.message);
    if (message == null) {
      String missingId = rootView.getResources().getResourceName(R.id.message);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ToastBinding((LinearLayout) rootView, message);
  }
}
