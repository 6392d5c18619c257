package mobile.banking.fragment

import androidx.annotation.LayoutRes

import mobile.banking.viewmodel.BaseViewModel

/**
 * Base of the bill screen's steps hosted by BillActivity.
 */
abstract class BillFragment<VM : BaseViewModel>(@LayoutRes layoutId: Int) : BaseFragment<VM>(layoutId)
