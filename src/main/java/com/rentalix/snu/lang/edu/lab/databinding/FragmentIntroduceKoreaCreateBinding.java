/*
 * Inflates or wraps the fragment_introduce_korea_create layout and keeps only its ScrollView root,
 * since no child ids are bound. Both inflate overloads reach bind, which checks for null and then
 * casts.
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

public final class FragmentIntroduceKoreaCreateBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private FragmentIntroduceKoreaCreateBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroduceKoreaCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroduceKoreaCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a given parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_introduce_korea_create, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroduceKoreaCreateBinding bind(@NonNull View rootView) {
    // Annotations do not stop a null at runtime, so a null view is rejected here with the message
    // "rootView" before the cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentIntroduceKoreaCreateBinding((ScrollView) rootView);
  }
}
