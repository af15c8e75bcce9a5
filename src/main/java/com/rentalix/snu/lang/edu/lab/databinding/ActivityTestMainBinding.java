/*
 * Binds the activity_test_main layout, whose root is a LinearLayout, to seven typed child view
 * fields. inflate builds the tree from R.layout.activity_test_main and passes its root to bind.
 * bind looks up each id in order, then either constructs the binding or throws naming the first id
 * it could not find.
 */
package com.rentalix.snu.lang.edu.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentalix.snu.lang.edu.lab.R;

public final class ActivityTestMainBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot. bind casts the passed view to LinearLayout, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView descriptionTxt;

  @NonNull public final ImageButton homeBtn;

  /**
   * test1Btn and test2Btn are Buttons here, while ActivityTest2Binding binds R.id.test1_btn as a
   * TextView. Each binding's declared type must match the view in its own layout, or the
   * assignment in bind fails.
   */
  @NonNull public final Button test1Btn;

  @NonNull public final Button test2Btn;

  @NonNull public final ImageButton testBtn;

  /**
   * The ListView found under R.id.test_list_listview. The binding only holds it; no adapter or
   * items are set here.
   */
  @NonNull public final ListView testListListview;

  @NonNull public final TextView titleTextview;

  private ActivityTestMainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionTxt, @NonNull ImageButton homeBtn, @NonNull Button test1Btn,
      @NonNull Button test2Btn, @NonNull ImageButton testBtn, @NonNull ListView testListListview,
      @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.descriptionTxt = descriptionTxt;
    this.homeBtn = homeBtn;
    this.test1Btn = test1Btn;
    this.test2Btn = test2Btn;
    this.testBtn = testBtn;
    this.testListListview = testListListview;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater call always attaches false so that bind gets the layout root. With attachToParent
   * true, the root is added to parent, which must then be non-null.
   */
  @NonNull
  public static ActivityTestMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestMainBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks past the constructor call and leaves id at the failing entry. For
    // example, it holds R.id.test2_btn if the first three lookups resolved but that one did not.
    missingId: {
      id = R.id.description_txt;
      TextView descriptionTxt = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTxt == null) {
        break missingId;
      }

      id = R.id.home_btn;
      ImageButton homeBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeBtn == null) {
        break missingId;
      }

      id = R.id.test1_btn;
      Button test1Btn = ViewBindings.findChildViewById(rootView, id);
      if (test1Btn == null) {
        break missingId;
      }

      id = R.id.test2_btn;
      Button test2Btn = ViewBindings.findChildViewById(rootView, id);
      if (test2Btn == null) {
        break missingId;
      }

      id = R.id.test_btn;
      ImageButton testBtn = ViewBindings.findChildViewById(rootView, id);
      if (testBtn == null) {
        break missingId;
      }

      id = R.id.test_list_listview;
      ListView testListListview = ViewBindings.findChildViewById(rootView, id);
      if (testListListview == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      return new ActivityTestMainBinding((LinearLayout) rootView, descriptionTxt, homeBtn,
          test1Btn, test2Btn, testBtn, testListListview, titleTextview);
    }
    // The resource name of the unresolved id becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
