/*
 * Inflates or wraps the fragment_introduce_korea_consist layout and holds only its ScrollView
 * root, with no child views bound. bind does no lookups, so it can fail only on a null view or a
 * root of another type.
 */
package com.rentalix.snu.lang.edu.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentalix.snu.lang.edu.lab.R;

public final class FragmentIntroduceKoreaConsistBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private FragmentIntroduceKoreaConsistBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroduceKoreaConsistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroduceKoreaConsistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_introduce_korea_consist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroduceKoreaConsistBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at runtime, so this explicit test gives a null
    // argument a NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a ScrollView.
    return new FragmentIntroduceKoreaConsistBinding((ScrollView) rootView);
  }
}
