/*
 * Reads the DemoPage parcelled under DEMO_STEP from the arguments in onCreate, so subclasses can
 * use demoPage once their views exist.
 */
package nl.selvilin.ui.demo

import android.os.Bundle
import nl.selvilin.ui.base.BaseFragment
import nl.selvilin.ui.demo.model.DemoPage

open class BaseDemoFragment : BaseFragment() {

    lateinit var demoPage: DemoPage

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments or the key, demoPage stays uninitialized and reading it throws.
        arguments ?: return

        if (arguments?.containsKey(DEMO_STEP) == true) {
            demoPage = arguments?.getParcelable(DEMO_STEP)!!
        }
    }

    companion object {
        const val DEMO_STEP = "DEMO_STEP"
    }
}
