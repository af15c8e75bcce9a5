/*
 * Shows the result of a finished test from the fragment's arguments: it reads the test type,
 * title, total count and correct count, then works out a whole-number percentage score. The score
 * is shown as text with an emoticon chosen by score band. It is saved through DBUtils only when it
 * beats the stored maximum. onCreateView must fill resultTestItem in setDefaultValue before
 * setDefaultData and setEmoticon read it. Both buttons hand control to the hosting activity
 * through TestListener.
 */
package com.rentalix.snu.lang.edu.lab.fragment.test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rentalix.snu.lang.edu.lab.R
import com.rentalix.snu.lang.edu.lab.bean.TestItem
import com.rentalix.snu.lang.edu.lab.databinding.FragmentTestResultBinding
import com.rentalix.snu.lang.edu.lab.fragment.BaseFragment
import com.rentalix.snu.lang.edu.lab.listener.TestListener
import com.rentalix.snu.lang.edu.lab.util.DBUtils

class TestResultFragment : BaseFragment() {
    /**
     * Inflated on first access from the fragment's layoutInflater; later accesses return the same
     * binding for this fragment instance.
     */
    private val binding : FragmentTestResultBinding by lazy { FragmentTestResultBinding.inflate(layoutInflater) }
    /**
     * Filled by setDefaultValue, then read by setDefaultData and setEmoticon.
     */
    private val resultTestItem = TestItem()
    private var totalCnt = 0
    private var correctCnt = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setDefaultValue()
        setListeners()
        setDefaultData()
        return binding.root
    }

    /**
     * Shared by both buttons. The host activity must implement TestListener or the cast throws
     * ClassCastException; any other view throws RuntimeException.
     */
    var menuClickListener = View.OnClickListener { view ->
        when (view) {
            binding.redoButton -> {
                (activity as TestListener).redo()
            }
            binding.otherTestButton -> {
                (activity as TestListener).doOtherGame()
            }
            else -> {
                throw RuntimeException("Not valid Button...!")
            }
        }
    }

    private fun setListeners() {
        binding.apply {
            redoButton.setOnClickListener(menuClickListener)
            otherTestButton.setOnClickListener(menuClickListener)
        }
    }

    private fun setDefaultData() {
        // Any testType other than "Test1", including null, gets the Test1 label.
        if (resultTestItem.testType == "Test1") {
            binding.otherTestButton.text =
                getString(R.string.test_go_test2)
        } else {
            binding.otherTestButton.text =
                getString(R.string.test_go_test1)
        }
        binding.testResult.text = getString(R.string.test_score)
        binding.testResult.append( System.lineSeparator())
        // Shows the score in quotes with a percent sign, for example "77%".
        binding.testResult.append("\"${resultTestItem.score}%\"")

        // A score equal to the stored maximum is not written; only a strictly higher score is
        // saved.
        if (resultTestItem.maxScore < resultTestItem.score) {
            // 점수를 갱신해야 함.
            DBUtils.insertTestResultData(requireContext(), resultTestItem)
        }
        setEmoticon()
    }

    private fun setDefaultValue() {
        // Arguments must be set, and testType and title must be present for the non-null
        // assertions below.
        val args = arguments!!
        resultTestItem.testType = args.getString("testType")
        resultTestItem.title = args.getString("title")
        totalCnt = args.getInt("totalCnt")
        correctCnt = args.getInt("correctCnt")

        resultTestItem.maxScore =
            DBUtils.getTestMaxScore(requireContext(), resultTestItem.testType!!, resultTestItem.title!!)

        // Integer division truncates: 7 correct of 9 gives 700 / 9 = 77. A totalCnt of 0 throws
        // ArithmeticException.
        resultTestItem.score = ((correctCnt * 100) / totalCnt)
    }

    private fun setEmoticon() {
        // Bands: 90+ gives emoticon 1, 70–89 gives 2, 50–69 gives 3, 30–49 gives 4, and below 30
        // gives 5; a score of 77 picks emoticon 2.
        when {
            resultTestItem.score >= 90 -> {
                binding.emoticonImageview.setImageResource(R.drawable.result_emoticon_1)
            }
            resultTestItem.score >= 70 -> {
                binding.emoticonImageview.setImageResource(R.drawable.result_emoticon_2)
            }
            resultTestItem.score >= 50 -> {
                binding.emoticonImageview.setImageResource(R.drawable.result_emoticon_3)
            }
            resultTestItem.score >= 30 -> {
                binding.emoticonImageview.setImageResource(R.drawable.result_emoticon_4)
            }
            else -> {
                binding.emoticonImageview.setImageResource(R.drawable.result_emoticon_5)
            }
        }
    }
}
