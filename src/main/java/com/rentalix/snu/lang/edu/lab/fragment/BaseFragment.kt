package com.rentalix.snu.lang.edu.lab.fragment

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.rentalix.snu.lang.edu.lab.activity.BaseActivity
import com.rentalix.snu.lang.edu.lab.util.FontUtils

open class BaseFragment :Fragment(){
    private var fragmentID:String = "Undefined"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so before that getFragmentID returns "Undefined"; afterwards it returns
        // the runtime subclass name, not "BaseFragment".
        setFragmentID()
    }

    open fun showMsg(msg:String){
        // Requires the fragment to be attached to a BaseActivity; otherwise the cast throws.
        (activity as BaseActivity).showMsg(msg)
    }

    private fun setFragmentID() {
        fragmentID = this::class.java.simpleName //클래스 명을 알 수 있음
    }

    open fun getFragmentID() : String{
        return fragmentID
    }

    /**
     * view 가 create 되면 모든 layout에 적용되는 Custom 폰트를 적용한다.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Applied after super so that every view in the inflated tree gets the global font.
        FontUtils.setFontsForAll(FontUtils.getGlobalFont(requireContext().assets) , view)
    }


}
