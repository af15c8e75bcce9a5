/*
 * Inflates the fragment_setting_rentalix_info layout and gives its home button the same back
 * behaviour as the other setting info screens. BaseFragment applies the custom font once the view
 * is created.
 */
package com.rentalix.snu.lang.edu.lab.fragment.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import com.rentalix.snu.lang.edu.lab.R
import com.rentalix.snu.lang.edu.lab.fragment.BaseFragment

class IntroduceRentaLixFragment : BaseFragment(){
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_setting_rentalix_info, null)

        setUIComponent(view)
        return view
    }

    private fun setUIComponent(view:View) {


        val homeBtn = view.findViewById<ImageButton>(R.id.home_btn)
        // This requires the home_btn id in the layout; if findViewById returns null, this call
        // throws.
        homeBtn.setOnClickListener{
            requireActivity().onBackPressed()
        }
    }
}
