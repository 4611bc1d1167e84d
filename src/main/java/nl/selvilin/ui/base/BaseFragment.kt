package nl.selvilin.ui.base

import android.content.Context
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.zenrelia.innolib.utils.popBackStackSafe

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Common parent of the app's fragments: collects flows while the view is started, keeps Rx
 * subscriptions until the view is destroyed and offers back navigation.
 */
abstract class BaseFragment : Fragment() {

    private val viewDisposables = CompositeDisposable()

    /**
     * Runs [block] in the view's lifecycle scope each time the view reaches STARTED; it is
     * cancelled when the view stops.
     */
    fun launchScopeStarted(block: suspend CoroutineScope.() -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, block)
        }
    }

    /**
     * Keeps the subscription until the view is destroyed.
     */
    fun collect(disposable: Disposable) {
        viewDisposables.add(disposable)
    }

    fun navigateBack() {
        popBackStackSafe()
    }

    fun hideSoftwareKeyboardIfNeeded() {
        val view = activity?.currentFocus ?: view ?: return
        val inputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onDestroyView() {
        viewDisposables.clear()
        super.onDestroyView()
    }
}
