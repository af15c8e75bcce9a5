/*
 * Inflates or wraps the fragment_introduce_korea_special layout and exposes its ScrollView root
 * plus one required ImageView. inflate builds the tree and calls bind. bind looks up that single
 * id under the root. If the id is absent, bind throws a NullPointerException naming it; otherwise
 * it builds the holder around that tree.
 */
package com.rentalix.snu.lang.edu.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentalix.snu.lang.edu.lab.R;

public final class FragmentIntroduceKoreaSpecialBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed ImageView here, while the setting layouts bind test_btn as an ImageButton. Each holder's
   * field type follows its own layout.
   */
  @NonNull
  public final ImageView testBtn;

  private FragmentIntroduceKoreaSpecialBinding(@NonNull ScrollView rootView,
      @NonNull ImageView testBtn) {
    this.rootView = rootView;
    this.testBtn = testBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroduceKoreaSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroduceKoreaSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; attachment, if asked for, happens on the next lines and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_introduce_korea_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroduceKoreaSpecialBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.test_btn;
      // This one lookup decides the outcome. If the view is found, the holder is built; if it is
      // null, the block is left and the error names test_btn.
      ImageView testBtn = ViewBindings.findChildViewById(rootView, id);
      if (testBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView.
      return new FragmentIntroduceKoreaSpecialBinding((ScrollView) rootView, testBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
