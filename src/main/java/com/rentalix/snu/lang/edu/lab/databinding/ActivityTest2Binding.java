/*
 * Binds the activity_test2 layout: inflate builds the tree from R.layout.activity_test2 and hands
 * its root to bind. bind finds twenty-five child views by id in a fixed order and passes them,
 * with the root, to the private constructor. The root is exposed twice, through getRoot and as the
 * public fullView field, and both refer to the same object. Either every view is present and a
 * complete binding is returned, or bind throws naming the first id it could not resolve.
 */
package com.rentalix.snu.lang.edu.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Auto-generated View Binding class for activity_test2.xml.
 */
public final class ActivityTest2Binding implements ViewBinding {
  /**
   * Top-level view returned by getRoot. It is a ConstraintLayout because bind casts the passed
   * root to that type.
   */
  @NonNull private final ConstraintLayout rootView;

  /**
   * Each public view field is found in bind under the matching R.id, for example answer1Box from
   * R.id.answer1_box. All are final and non-null once construction succeeds.
   */
  @NonNull public final FrameLayout answer1Box;

  @NonNull public final FrameLayout answer2Box;

  @NonNull public final FrameLayout answer3Box;

  @NonNull public final FrameLayout answer4Box;

  /**
   * answer5Box and answer6Box extend the answer boxes to six, bound from R.id.answer5_box and
   * R.id.answer6_box.
   */
  @NonNull public final FrameLayout answer5Box;

  @NonNull public final FrameLayout answer6Box;

  @NonNull public final LinearLayout contentBox;

  @NonNull public final FrameLayout flContainer;

  /**
   * Not a separate child view: bind takes it by casting rootView, so it is the same instance that
   * getRoot returns.
   */
  @NonNull public final ConstraintLayout fullView;

  @NonNull public final FrameLayout hintBox;

  @NonNull public final ImageButton homeBtn;

  @NonNull public final LinearLayout llHeader;

  @NonNull public final TextView questionTxt;

  @NonNull public final LinearLayout scoreBox;

  /**
   * Typed TextView here and bound from R.id.test1_btn. ActivityTestMainBinding binds the same id
   * name as a Button, so the declared type must match the view in each layout.
   */
  @NonNull public final TextView test1Btn;

  @NonNull public final LinearLayout testAnswerListBox;

  @NonNull public final ImageButton testBtn;

  @NonNull public final TextView testCorrectTextview;

  @NonNull public final TextView testScoreTextview;

  @NonNull public final ImageView timer1sec;

  @NonNull public final ImageView timer2sec;

  @NonNull public final ImageView timer3sec;

  @NonNull public final ImageView timer4sec;

  @NonNull public final ImageView timer5sec;

  @NonNull public final TextView titleTextview;

  @NonNull public final TextView tvHint;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private ActivityTest2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout answer1Box, @NonNull FrameLayout answer2Box,
      @NonNull FrameLayout answer3Box, @NonNull FrameLayout answer4Box,
      @NonNull FrameLayout answer5Box, @NonNull FrameLayout answer6Box,
      @NonNull LinearLayout contentBox, @NonNull FrameLayout flContainer,
      @NonNull ConstraintLayout fullView, @NonNull FrameLayout hintBox,
      @NonNull ImageButton homeBtn, @NonNull LinearLayout llHeader,
      @NonNull TextView questionTxt, @NonNull LinearLayout scoreBox, @NonNull TextView test1Btn,
      @NonNull LinearLayout testAnswerListBox, @NonNull ImageButton testBtn,
      @NonNull TextView testCorrectTextview, @NonNull TextView testScoreTextview,
      @NonNull ImageView timer1sec, @NonNull ImageView timer2sec, @NonNull ImageView timer3sec,
      @NonNull ImageView timer4sec, @NonNull ImageView timer5sec,
      @NonNull TextView titleTextview, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.answer1Box = answer1Box;
    this.answer2Box = answer2Box;
    this.answer3Box = answer3Box;
    this.answer4Box = answer4Box;
    this.answer5Box = answer5Box;
    this.answer6Box = answer6Box;
    this.contentBox = contentBox;
    this.flContainer = flContainer;
    this.fullView = fullView;
    this.hintBox = hintBox;
    this.homeBtn = homeBtn;
    this.llHeader = llHeader;
    this.questionTxt = questionTxt;
    this.scoreBox = scoreBox;
    this.test1Btn = test1Btn;
    this.testAnswerListBox = testAnswerListBox;
    this.testBtn = testBtn;
    this.testCorrectTextview = testCorrectTextview;
    this.testScoreTextview = testScoreTextview;
    this.timer1sec = timer1sec;
    this.timer2sec = timer2sec;
    this.timer3sec = timer3sec;
    this.timer4sec = timer4sec;
    this.timer5sec = timer5sec;
    this.titleTextview = titleTextview;
    this.tvHint = tvHint;
  }

  /**
   * Returns the stored root, which is the same object as fullView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent: the root gets no container layout params and is not attached.
   */
  @NonNull
  public static ActivityTest2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater call always attaches false, and the root is added by hand only when
   * attachToParent is true, so bind receives the layout root rather than the parent. Parent must
   * be non-null in that case.
   */
  @NonNull
  public static ActivityTest2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTest2Binding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, it still holds the id that failed.
    int id;
    // Each step assigns id and then looks up the view, breaking out on null. The return is reached
    // only when all twenty-five lookups succeed. For example, if hint_box and tvHint are both
    // absent, the message names hint_box because it is checked first.
    missingId: {
      id = R.id.answer1_box;
      // The generic result is assigned to the declared type, so if a view with this id has another
      // class, this line fails with ClassCastException.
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

      id = R.id.answer5_box;
      FrameLayout answer5Box = ViewBindings.findChildViewById(rootView, id);
      if (answer5Box == null) {
        break missingId;
      }

      id = R.id.answer6_box;
      FrameLayout answer6Box = ViewBindings.findChildViewById(rootView, id);
      if (answer6Box == null) {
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

      // The root is taken by a cast rather than a search because findChildViewById looks only
      // below rootView. A root that is not a ConstraintLayout throws ClassCastException here,
      // before hint_box and the later ids are checked.
      ConstraintLayout fullView = (ConstraintLayout) rootView;

      id = R.id.hint_box;
      FrameLayout hintBox = ViewBindings.findChildViewById(rootView, id);
      if (hintBox == null) {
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

      id = R.id.question_txt;
      TextView questionTxt = ViewBindings.findChildViewById(rootView, id);
      if (questionTxt == null) {
        break missingId;
      }

      id = R.id.score_box;
      LinearLayout scoreBox = ViewBindings.findChildViewById(rootView, id);
      if (scoreBox == null) {
        break missingId;
      }

      id = R.id.test1_btn;
      TextView test1Btn = ViewBindings.findChildViewById(rootView, id);
      if (test1Btn == null) {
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

      // tvHint is the last check, so it is reported only when every earlier id resolved.
      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // This second cast yields the same object already held in fullView, so the binding's root
      // and fullView are identical.
      return new ActivityTest2Binding((ConstraintLayout) rootView, answer1Box, answer2Box,
          answer3Box, answer4Box, answer5Box, answer6Box, contentBox, flContainer, fullView,
          hintBox, homeBtn, llHeader, questionTxt, scoreBox, test1Btn, testAnswerListBox, testBtn,
          testCorrectTextview, testScoreTextview, timer1sec, timer2sec, timer3sec, timer4sec,
          timer5sec, titleTextview, tvHint);
    }
    // Converts the failed id to its package:type/entry resource name and throws
    // NullPointerException carrying it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
