/*
 * Inflates or wraps the fragment_setting_snu_info layout and exposes its LinearLayout root with
 * home and test ImageButtons and a title TextView. inflate passes the tree to bind. bind requires
 * all three ids under the root, checked in a fixed order, before calling the private constructor.
 * If any id is missing, bind throws a NullPointerException naming the first one absent.
 */
package com.rentalix.snu.lang.edu.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentalix.snu.lang.edu.lab.R;

public final class FragmentSettingSnuInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton homeBtn;

  @NonNull
  public final ImageButton testBtn;

  @NonNull
  public final TextView titleTextview;

  private FragmentSettingSnuInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton homeBtn, @NonNull ImageButton testBtn, @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.homeBtn = homeBtn;
    this.testBtn = testBtn;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingSnuInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingSnuInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false prevents attachment during inflation, while a non-null parent still yields matching
    // layout params for the root.
    View root = inflater.inflate(R.layout.fragment_setting_snu_info, parent, false);
    if (attachToParent) {
      // Requires a parent when attachToParent is true; a null one throws here before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingSnuInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // A miss on home_btn ends the checks at once, so test_btn and title_textview are not looked
      // up and home_btn is named.
      id = R.id.home_btn;
      ImageButton homeBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeBtn == null) {
        break missingId;
      }

      id = R.id.test_btn;
      ImageButton testBtn = ViewBindings.findChildViewById(rootView, id);
      if (testBtn == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentSettingSnuInfoBinding((LinearLayout) rootView, homeBtn, testBtn,
          titleTextview);
    }
    // getResourceName converts the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
