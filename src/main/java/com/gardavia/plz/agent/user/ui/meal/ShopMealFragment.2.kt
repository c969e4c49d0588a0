/*
 * Provides a page fragment that inflates the purchase-plan layout, and a factory that creates it
 * with an int and a string stored in its arguments bundle under two fixed keys.
 */
package com.gardavia.plz.agent.user.ui.meal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.gardavia.plz.agent.user.R

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * 商铺/写字楼套餐子fragment
 */
class ShopMealFragment : Fragment() {

    private lateinit var mRootView: View


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves attaching to the parent; mRootView is only set here, so reading it
        // before onCreateView throws.
        mRootView = inflater.inflate(R.layout.layout_purchase_plan, container,false)
        return mRootView
    }


    companion object {
        @JvmStatic
        fun newInstance(param1: Int, param2: String) =
            ShopMealFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
