/*
 * Abstract BaseFragment subclass that adds no members of its own.
 */
package com.gardavia.plz.agent.user.ui.login

import com.zenletor.core.ui.base.BaseFragment

abstract class LoginBaseFragment : BaseFragment()
