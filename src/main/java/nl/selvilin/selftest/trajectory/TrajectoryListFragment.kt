/*
 * Shows the trajectories in a list and opens the advice screen for the one tapped. onViewCreated
 * attaches the adapter, starts collecting the view model's status flow, and then asks the view
 * model to load. A Success status replaces the adapter's list, while Idle and Error leave the list
 * as it is. A click builds navigation directions from the item's id and closed flag.
 */
package nl.selvilin.selftest.trajectory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenrelia.innolib.utils.navigateSafe
import kotlinx.coroutines.launch
import nl.selvilin.ui.base.BaseLockableFragment
import nl.selvilin.ui.databinding.FragmentTrajectoryListBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class TrajectoryListFragment : BaseLockableFragment() {
    val viewModel: TrajectoryListViewModel by viewModel()
    /**
     * Created once per fragment instance, so it outlives each view that the fragment inflates.
     */
    private val adapter: TrajectoryAdapter = TrajectoryAdapter(::onItemClicked)
    lateinit var binding: FragmentTrajectoryListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = FragmentTrajectoryListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbarView.setOnLeftButtonAction { navigateBack() }
        binding.recyclerview.adapter = adapter

        // Collection is set up before the load request is issued. The flow holds its latest value,
        // so a result that arrives early is still delivered.
        observeViewModel()
        viewModel.getAllTrajectories()
    }

    override fun onDestroyView() {
        // The adapter field outlives the view, so the RecyclerView is detached from it here before
        // the view is torn down.
        binding.recyclerview.adapter = null
        super.onDestroyView()
    }

    private fun observeViewModel() {
        launchScopeStarted {
            launch {
                viewModel.getAllTrajectoryStatus.collect { result ->
                    when (result) {
                        is GetAllTrajectoriesRequestStatus.Error -> {
                        }

                        GetAllTrajectoriesRequestStatus.Idle -> {
                        }

                        is GetAllTrajectoriesRequestStatus.Success -> {
                            adapter.submitList(result.trajectoryList)
                        }
                    }
                }
            }
        }
    }

    fun onItemClicked(trajectoryItem: TrajectoryItem) {
        // canClose is the inverse of isClosed, so an open trajectory can be closed on the advice
        // screen. barelyAdvice keeps its null default.
        navigateSafe(
            TrajectoryListFragmentDirections.actionTrajectoryListFragmentToAdviceFragment(
                trajectoryItem.id,
                !trajectoryItem.isClosed
            )
        )
    }
}
