/*
 * Demo step where the user picks a language. It fills the list with every LanguagePickerItem value
 * and forwards a tap to the shared DemoViewModel. When the view model's selectedLanguage changes,
 * it re-renders the step title in that language. The next button is disabled as soon as the view
 * is created.
 */
package nl.selvilin.ui.demo.languagepicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import nl.selvilin.ui.databinding.FragmentPickLanguageBinding
import nl.selvilin.ui.demo.BaseDemoFragment
import nl.selvilin.ui.demo.DemoViewModel
import nl.selvilin.ui.demo.model.DemoPage
import nl.selvilin.ui.utilities.extensions.toLocaleContext
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PickLanguageFragment : BaseDemoFragment() {

    private var _binding: FragmentPickLanguageBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws.
     */
    val binding get() = _binding!!

    val viewModel by sharedViewModel<DemoViewModel>()
    /**
     * Created with the fragment, so it outlives each view; onDestroyView detaches it from the
     * RecyclerView.
     */
    private val adapter = PickLanguageAdapter {
        viewModel.onLanguageSelected(it)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPickLanguageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if this fragment was given any other DemoPage type.
        val demoStep = demoPage as DemoPage.PickLanguageDemoStep
        binding.stepTitleText.text = resources.getString(demoStep.title)
        viewModel.setNextButtonEnabled(false)
        setupAdapter()
        observeViewModel()
    }

    override fun onDestroyView() {
        // Detaching first releases the RecyclerView from an adapter that lives as long as the
        // fragment.
        binding.recyclerView.adapter = null
        _binding = null
        super.onDestroyView()
    }

    private fun observeViewModel() {
        viewModel.selectedLanguage.observe(viewLifecycleOwner) {
            updateUiLocale(it.languageCode)
        }
    }

    private fun setupAdapter() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        adapter.submitList(getLanguageList())
    }

    fun getLanguageList(): List<LanguagePickerItem> = LanguagePickerItem.values().asList()

    fun updateUiLocale(languageCode: String) {
        val demoStep = demoPage as DemoPage.PickLanguageDemoStep
        // Reads only the title through a context built for languageCode, so the rest of the screen
        // keeps its current language.
        binding.stepTitleText.text = requireContext().toLocaleContext(languageCode).resources.getString(demoStep.title)
    }

    companion object {
        fun newInstance(demoPage: DemoPage) = PickLanguageFragment().apply {
            arguments = Bundle().apply { putParcelable("DEMO_STEP", demoPage) }
        }
    }
}
