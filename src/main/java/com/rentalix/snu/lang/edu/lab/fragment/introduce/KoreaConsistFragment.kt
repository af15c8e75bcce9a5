/*
 * Inflates the Korea-consist intro layout through its view binding and returns the root as the
 * fragment's view, without attaching it to the container and without keeping the binding.
 */
package com.rentalix.snu.lang.edu.lab.fragment.introduce

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rentalix.snu.lang.edu.lab.databinding.FragmentIntroduceKoreaConsistBinding
import com.rentalix.snu.lang.edu.lab.fragment.BaseFragment

class KoreaConsistFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentIntroduceKoreaConsistBinding.inflate(inflater, container, false).root
    }
}
