/*
 * Base class for the app's fragments. In onCreate it gets the view model, either through the
 * generic type argument or from the subclass, which then sets it itself. It inflates the given
 * layout and runs a fixed setup sequence once the view exists. That sequence is init, then
 * setUpForm, then liveDataObserver, then registering back handling. On top of this it offers
 * shared helpers: error dialogs, network toasts, a default network check for validation, mapping
 * server error types, busy state for an OK button, and a fallback error message.
 */
package mobile.banking.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import java.lang.reflect.ParameterizedType

import mob.banking.android.R
import mob.banking.android.databinding.ViewButtonWithProgressBinding

import mobile.banking.enums.ServerErrorTypes
import mobile.banking.util.Log
import mobile.banking.util.ToastUtil
import mobile.banking.util.Util
import mobile.banking.viewmodel.BaseViewModel

/**
 * The getter is renamed for the JVM so the explicit getLayoutId() at the end does not clash with
 * the property's generated getter.
 */
abstract class BaseFragment<VM : BaseViewModel>(@LayoutRes @get:JvmName("layoutIdRes") val layoutId: Int) : Fragment() {

    /**
     * When true, the view model comes from the activity's store and is shared with other fragments
     * of that activity. When false, it belongs to this fragment alone.
     */
    abstract var useSharedViewModel: Boolean

    /**
     * It must be inside the onCreate() and be above super method
     */
    lateinit var viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This reads the type argument of the direct superclass only, so it works just for classes
        // declared directly as BaseFragment<SomeVM>. A non-generic class in between yields null,
        // and then only a log entry is written. The cast to Class<VM> is unchecked.
        val viewModelType: Class<VM>? =
            (javaClass.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.getOrNull(0)
                ?.let { it as? Class<VM> }
        if (viewModelType != null) {
            if (useSharedViewModel) viewModel = ViewModelProvider(requireActivity())[viewModelType]
            else viewModel = ViewModelProvider(this)[viewModelType]
        } else {
            Log.i("BaseFragment", "could not find VM class for $this")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // An exception in any step is logged, and every later step is skipped; if init throws, for
        // example, no observers or back callback are registered.
        try {
            super.onViewCreated(view, savedInstanceState)
            init(view)
            setUpForm()
            liveDataObserver()
            onBackPressed()
        } catch (e: Exception) {
            Log.e(null, e.message, e)
        }
    }

    protected abstract fun init(view: View)
    protected abstract fun setUpForm()

    protected abstract fun liveDataObserver()

    /**
     * The layout must be a data-binding layout with a ViewGroup root; otherwise the result is null
     * and the cast on the next line throws.
     */
    protected fun inflateLayout(@LayoutRes layoutId: Int, container: ViewGroup?): ViewDataBinding? {
        val inflateLayout: ViewDataBinding? =
            DataBindingUtil.inflate(layoutInflater, layoutId, container, false)
        Util.setFont(inflateLayout?.root as ViewGroup)
        return inflateLayout
    }

    protected open fun loadStart() {}

    protected open fun loadFinish(success: Boolean) {}

    /**
     * With the default cancellable = false, the dialog closes only through its OK button.
     */
    protected fun showError(errorMessage: String, cancellable: Boolean = false) {
        Util.createAlertDialogBuilder(requireActivity())
            .setTitle(getString(R.string.error))
            .setMessage(errorMessage)
            .setCancelable(cancellable)
            .setNeutralButton(getString(R.string.cmd_Ok)) { dialog: DialogInterface?, _: Int -> dialog?.dismiss() }
            .show()
    }

    /**
     * This shows a long toast on the activity. showNetworkConnectionFailedToast shows the same
     * text as a short toast on the context.
     */
    protected fun showNetworkError(){
        ToastUtil.showToast(
            requireActivity(),
            Toast.LENGTH_LONG,
            getString(R.string.alert_Internet1),
            ToastUtil.ToastType.Fail
        )
    }

    /**
     * The later setTitle(title) replaces the generic error title, so the caller's title is the one
     * shown.
     */
    protected open fun invalidMessageDialog(title: String, message: String) {
        Util.createAlertDialogBuilder(requireActivity())
            .setTitle(getString(R.string.error))
            .setMessage(message)
            .setTitle(title)
            .setCancelable(false)
            .setNeutralButton(
                getString(R.string.cmd_Ok)
            ) { dialog: DialogInterface?, _: Int -> dialog?.dismiss() }.show()
    }

    /**
     * The base check is only network availability; when offline it shows a toast and returns
     * false, so subclasses that override should keep calling it.
     */
    open fun validate(): Boolean {
        return if (Util.isNetworkAvailable(requireContext())) {
            true
        } else {
            showNetworkConnectionFailedToast()
            false
        }
    }

    private fun showNetworkConnectionFailedToast() {
        ToastUtil.showToast(
            requireContext(),
            Toast.LENGTH_SHORT,
            getString(R.string.alert_Internet1),
            ToastUtil.ToastType.Fail
        )
    }

    /**
     * Only UnavailableService and Whatever lead to a reaction; every other type is ignored with no
     * message.
     */
    protected fun showServerError(errorMessage: String, serverErrorTypes: ServerErrorTypes) {
        when (serverErrorTypes) {
            ServerErrorTypes.UnavailableService -> showError(errorMessage)
            ServerErrorTypes.Whatever -> handleCustomError(errorMessage)
            else -> {}
        }
    }

    open fun handleCustomError(errorMessage: String) {}

    /**
     * The callback is tied to viewLifecycleOwner and is removed when the view is destroyed.
     * navigateUp returns false at the start of the graph, and then the activity is finished
     * instead.
     */
    open fun onBackPressed() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val navController = findNavController()
                    if (!navController.navigateUp()) {
                        activity?.finish()
                    }
                }
            }
        )
    }

    /**
     * While loading, the busy string replaces the given text; the text comes back only on a later
     * call with false.
     */
    open fun setOkButtonValues(
        view: ViewButtonWithProgressBinding,
        text: String?,
        progressBarVisibility: Boolean
    ) {
        view.loading = progressBarVisibility
        if (progressBarVisibility) {
            view.text = getString(R.string.alert_Busy)
        } else {
            view.text = text
        }
    }

    /**
     * The JVM name is needed because this extension compiles to the same parameter list as the
     * member function above it.
     */
    @JvmName("setOkButtonValuesOn")
    fun ViewButtonWithProgressBinding.setOkButtonValues(text: String?, progressBarVisibility: Boolean) =
        setOkButtonValues(this, text, progressBarVisibility)

    /** The button's own layout, which holds the button and its progress. */
    val ViewButtonWithProgressBinding.mainLayout: androidx.constraintlayout.widget.ConstraintLayout
        get() = parent

    /**
     * Example: null or an empty string gives the server_error text, and "Insufficient balance" is
     * returned unchanged. Any exception during the check also falls back to server_error.
     */
    open fun getErrorResponseMessage(failureMessage: String?): String {
        try {
            return if (Util.hasValidValue(failureMessage))
                failureMessage!!
            else
                getString(R.string.server_error)
        } catch (e: Exception) {
            Log.e("getErrorResponseMessage", e.message)
            return getString(R.string.server_error)
        }
    }

    /**
     * The bank's error text of an answer, as getErrorResponseMessage gives it.
     */
    @JvmName("getErrorResponseMessageOf")
    fun String?.getErrorResponseMessage(): String = getErrorResponseMessage(this)

    /**
     * The layout the fragment was made with (as its subclasses ask for it).
     */
    fun getLayoutId(): Int = layoutId
}
