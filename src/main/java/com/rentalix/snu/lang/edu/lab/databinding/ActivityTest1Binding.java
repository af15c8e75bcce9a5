/*
 * Holds typed references to the views of the activity_test1 layout so callers reach them without
 * repeated lookups. The inflate methods build the tree from R.layout.activity_test1, optionally
 * add it to a parent, and then call bind. bind can also be called directly on a root that is
 * already inflated. It looks up twenty child views by id in a fixed order and passes them, with
 * the ConstraintLayout root, to the private constructor, which stores them in final fields. Either
 * every view is found and a complete binding is returned, or bind throws naming the first missing
 * id.
 */
package com.rentalix.snu.lang.edu.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentalix.snu.lang.edu.lab.R;

/**
 * Auto-generated View Binding class for activity_test1.xml.
 */
public final class ActivityTest1Binding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts the passed root to
   * ConstraintLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull private final ConstraintLayout rootView;

  /**
   * Each public field holds the view that bind found under the matching R.id, for example
   * answer1Box from R.id.answer1_box. All are final, set once in the constructor, and non-null
   * after a successful bind.
   */
  @NonNull public final FrameLayout answer1Box;

  @NonNull public final FrameLayout answer2Box;

  @NonNull public final FrameLayout answer3Box;

  @NonNull public final FrameLayout answer4Box;

  @NonNull public final LinearLayout contentBox;

  @NonNull public final FrameLayout flContainer;

  @NonNull public final ImageButton homeBtn;

  @NonNull public final LinearLayout llHeader;

  @NonNull public final LinearLayout scoreBox;

  @NonNull public final LinearLayout testAnswerListBox;

  @NonNull public final ImageButton testBtn;

  @NonNull public final TextView testCorrectTextview;

  @NonNull public final TextView testScoreTextview;

  @NonNull public final Button testSndBtn;

  /**
   * timer1sec to timer5sec are five separate ImageViews from R.id.timer_1sec through
   * R.id.timer_5sec rather than an array, so code that walks them must name each one.
   */
  @NonNull public final ImageView timer1sec;

  @NonNull public final ImageView timer2sec;

  @NonNull public final ImageView timer3sec;

  @NonNull public final ImageView timer4sec;

  @NonNull public final ImageView timer5sec;

  @NonNull public final TextView titleTextview;

  /**
   * Private, so a binding can only come from bind (directly or through inflate), which has already
   * checked every argument for null.
   */
  private ActivityTest1Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout answer1Box, @NonNull FrameLayout answer2Box,
      @NonNull FrameLayout answer3Box, @NonNull FrameLayout answer4Box,
      @NonNull LinearLayout contentBox, @NonNull FrameLayout flContainer,
      @NonNull ImageButton homeBtn, @NonNull LinearLayout llHeader, @NonNull LinearLayout scoreBox,
      @NonNull LinearLayout testAnswerListBox, @NonNull ImageButton testBtn,
      @NonNull TextView testCorrectTextview, @NonNull TextView testScoreTextview,
      @NonNull Button testSndBtn, @NonNull ImageView timer1sec, @NonNull ImageView timer2sec,
      @NonNull ImageView timer3sec, @NonNull ImageView timer4sec, @NonNull ImageView timer5sec,
      @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.answer1Box = answer1Box;
    this.answer2Box = answer2Box;
    this.answer3Box = answer3Box;
    this.answer4Box = answer4Box;
    this.contentBox = contentBox;
    this.flContainer = flContainer;
    this.homeBtn = homeBtn;
    this.llHeader = llHeader;
    this.scoreBox = scoreBox;
    this.testAnswerListBox = testAnswerListBox;
    this.testBtn = testBtn;
    this.testCorrectTextview = testCorrectTextview;
    this.testScoreTextview = testScoreTextview;
    this.testSndBtn = testSndBtn;
    this.timer1sec = timer1sec;
    this.timer2sec = timer2sec;
    this.timer3sec = timer3sec;
    this.timer4sec = timer4sec;
    this.timer5sec = timer5sec;
    this.titleTextview = titleTextview;
  }

  /**
   * Returns the stored root instance, which gives ViewBinding callers the whole inflated tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent: the inflated root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityTest1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater call always attaches false, and the root is added by hand only when
   * attachToParent is true. This means bind always receives the layout's own root rather than the
   * parent. Parent must be non-null when attachToParent is true; a non-null parent with false only
   * supplies layout params.
   */
  @NonNull
  public static ActivityTest1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTest1Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the id whose
    // lookup failed.
    int id;
    // Each step sets id before its lookup and breaks out on null, so reaching the return means all
    // twenty views exist. The lookup order decides which id is reported: if both answer1_box and
    // answer2_box are absent, only answer1_box is named.
    missingId: {
      id = R.id.answer1_box;
      // findChildViewById searches beneath rootView. Its generic result is assigned to the
      // declared view type, so if a view with this id has another class, this line fails with
      // ClassCastException.
      FrameLayout answer1Box = ViewBindings.findChildViewById(rootView, id);
      if (answer1Box == null) {
        break missingId;
      }

      id = R.id.answer2_box;
      FrameLayout answer2Box = ViewBindings.findChildViewById(rootView, id);
      if (answer2Box == null) {
        break missingId;
      }

      id = R.id.answer3_box;
      FrameLayout answer3Box = ViewBindings.findChildViewById(rootView, id);
      if (answer3Box == null) {
        break missingId;
      }

      id = R.id.answer4_box;
      FrameLayout answer4Box = ViewBindings.findChildViewById(rootView, id);
      if (answer4Box == null) {
        break missingId;
      }

      id = R.id.content_box;
      LinearLayout contentBox = ViewBindings.findChildViewById(rootView, id);
      if (contentBox == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.home_btn;
      ImageButton homeBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeBtn == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.score_box;
      LinearLayout scoreBox = ViewBindings.findChildViewById(rootView, id);
      if (scoreBox == null) {
        break missingId;
      }

      id = R.id.test_answer_list_box;
      LinearLayout testAnswerListBox = ViewBindings.findChildViewById(rootView, id);
      if (testAnswerListBox == null) {
        break missingId;
      }

      id = R.id.test_btn;
      ImageButton testBtn = ViewBindings.findChildViewById(rootView, id);
      if (testBtn == null) {
        break missingId;
      }

      id = R.id.test_correct_textview;
      TextView testCorrectTextview = ViewBindings.findChildViewById(rootView, id);
      if (testCorrectTextview == null) {
        break missingId;
      }

      id = R.id.test_score_textview;
      TextView testScoreTextview = ViewBindings.findChildViewById(rootView, id);
      if (testScoreTextview == null) {
        break missingId;
      }

      id = R.id.testSndBtn;
      Button testSndBtn = ViewBindings.findChildViewById(rootView, id);
      if (testSndBtn == null) {
        break missingId;
      }

      id = R.id.timer_1sec;
      ImageView timer1sec = ViewBindings.findChildViewById(rootView, id);
      if (timer1sec == null) {
        break missingId;
      }

      id = R.id.timer_2sec;
      ImageView timer2sec = ViewBindings.findChildViewById(rootView, id);
      if (timer2sec == null) {
        break missingId;
      }

      id = R.id.timer_3sec;
      ImageView timer3sec = ViewBindings.findChildViewById(rootView, id);
      if (timer3sec == null) {
        break missingId;
      }

      id = R.id.timer_4sec;
      ImageView timer4sec = ViewBindings.findChildViewById(rootView, id);
      if (timer4sec == null) {
        break missingId;
      }

      id = R.id.timer_5sec;
      ImageView timer5sec = ViewBindings.findChildViewById(rootView, id);
      if (timer5sec == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child was found, so a missing id is
      // reported before a wrong root type.
      return new ActivityTest1Binding((ConstraintLayout) rootView, answer1Box, answer2Box,
          answer3Box, answer4Box, contentBox, flContainer, homeBtn, llHeader, scoreBox,
          testAnswerListBox, testBtn, testCorrectTextview, testScoreTextview, testSndBtn,
          timer1sec, timer2sec, timer3sec, timer4sec, timer5sec, titleTextview);
    }
    // getResourceName turns the integer id into its full package:type/entry name for the message.
    // The failure surfaces as NullPointerException, matching the @NonNull contract of the fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
