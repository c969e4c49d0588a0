/*
 * Shows one guide page by inflating the layout id given to newInstance. newInstance stores the id
 * in the fragment's arguments, so it is still there when the system recreates the fragment.
 */
package com.gardavia.plz.agent.ui.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * One page of the first-run guide: shows the layout it is given.
 */
class GuideFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(requireArguments().getInt(LAYOUT), container, false)

    companion object {
        private const val LAYOUT = "LAYOUT"

        fun newInstance(@LayoutRes layout: Int) = GuideFragment().apply { arguments = bundleOf(LAYOUT to layout) }
    }
}
