/*
 * Shows one demo step. newInstance parcels the page into the arguments, the base class reads it
 * back in onCreate, and onViewCreated fills the title, image and description from the step's
 * resource ids. The title text goes into both a plain text view and a heading view, and the step's
 * flag decides which of the two stays visible.
 */
package nl.selvilin.ui.demo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import nl.selvilin.ui.databinding.FragmentDemoStepBinding
import nl.selvilin.ui.demo.model.DemoPage

class DemoFragment : BaseDemoFragment() {

    private lateinit var binding: FragmentDemoStepBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentDemoStepBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only DemoStep pages work here; any other DemoPage subtype, such as PickLanguageDemoStep,
        // makes this cast throw.
        val demoStep = demoPage as DemoPage.DemoStep
        binding.stepTitleText.text = resources.getString(demoStep.titleResId)
        binding.stepHeadingText.text = resources.getString(demoStep.titleResId)
        binding.stepImage.setImageResource(demoStep.drawableResId)
        binding.stepDescription.text = resources.getString(demoStep.descriptionResId)
        // Title have default style which is text view.
        if (demoStep.isTitleUseHeadingStyle) {
            // If client want to use heading style for title,
            // change the style from text to heading.
            styleTitleToHeading()
        }
    }

    // Style Title section with Heading component.
    fun styleTitleToHeading() {
        // Both views already hold the same title text, so switching visibility is enough to change
        // the style.
        binding.stepHeadingText.visibility = View.VISIBLE
        binding.stepTitleText.visibility = View.GONE
    }

    companion object {
        fun newInstance(demoPage: DemoPage): DemoFragment {
            val fragment = DemoFragment()
            val arg = Bundle()
            arg.putParcelable(DEMO_STEP, demoPage)
            fragment.arguments = arg
            return fragment
        }
    }
}
