/*
 * Wraps the main screen's view tree. inflate builds it from the layout resource, and bind looks up
 * four required children (an ImageView, two LinearLayouts and a ListView) and keeps them with the
 * LinearLayout root. Lookups stop at the first miss, which becomes a NullPointerException naming
 * that id.
 */
package com.rentalix.snu.lang.edu.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentalix.snu.lang.edu.lab.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView introduceKoreanBtn;

  @NonNull
  public final LinearLayout settingBtn;

  @NonNull
  public final ListView studyList;

  @NonNull
  public final LinearLayout testBtn;

  /**
   * Private, so instances exist only through bind.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView introduceKoreanBtn,
      @NonNull LinearLayout settingBtn, @NonNull ListView studyList, @NonNull LinearLayout testBtn) {
    this.rootView = rootView;
    this.introduceKoreanBtn = introduceKoreanBtn;
    this.settingBtn = settingBtn;
    this.studyList = studyList;
    this.testBtn = testBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the root take layout parameters that suit that
    // parent; addView then attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.introduce_korean_btn;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when rootView is not a ViewGroup, so such a root fails at this first lookup.
      ImageView introduceKoreanBtn = ViewBindings.findChildViewById(rootView, id);
      if (introduceKoreanBtn == null) {
        break missingId;
      }

      id = R.id.setting_btn;
      LinearLayout settingBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingBtn == null) {
        break missingId;
      }

      id = R.id.study_list;
      ListView studyList = ViewBindings.findChildViewById(rootView, id);
      if (studyList == null) {
        break missingId;
      }

      id = R.id.test_btn;
      // In this layout test_btn is a LinearLayout, while the settings and study bindings look up
      // the same id as an ImageButton.
      LinearLayout testBtn = ViewBindings.findChildViewById(rootView, id);
      if (testBtn == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, introduceKoreanBtn, settingBtn,
          studyList, testBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
