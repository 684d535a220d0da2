/*
 * Shows the user's sessions in a grid and redraws the screen from each SessionsListUIModel that
 * SessionsViewModel emits. onSessionsStateUpdated turns that model into the state view, the
 * refresh spinner, the adapter contents, a preparation progress dialog and an error alert. Taps on
 * list items and swipe-to-refresh go back to SessionsViewModel. The activity-scoped MainViewModel
 * carries whiteboard opening, sign-out and the back-to-sessions signal. The preparingDialog field
 * is shared state: it tracks the open dialog and also blocks joining while it is set.
 */
package com.cysalor.connect.modules.sessions.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.cysalor.connect.R
import com.cysalor.connect.base.presentation.view.TutoringFragment
import com.cysalor.connect.core.extension.add
import com.cysalor.connect.core.extension.clearAllNotifications
import com.cysalor.connect.core.extension.createAlertWithPositiveButton
import com.cysalor.connect.core.extension.getResDimenPx
import com.cysalor.connect.core.extension.observe
import com.cysalor.connect.core.extension.screenWidth
import com.cysalor.connect.core.presentation.view.GridRowMetrics
import com.cysalor.connect.core.presentation.view.GridSpacingItemDecoration
import com.cysalor.connect.core.presentation.viewmodel.TutoringViewModelFactory
import com.cysalor.connect.databinding.FragmentSessionsBinding
import com.cysalor.connect.modules.main.presentation.viewmodel.MainViewModel
import com.cysalor.connect.modules.sessions.presentation.viewmodel.SessionsListUIModel
import com.cysalor.connect.modules.sessions.presentation.viewmodel.SessionsViewModel
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import javax.inject.Inject
import timber.log.Timber

class SessionsFragment : TutoringFragment() {

    companion object {
        fun newInstance(): SessionsFragment = SessionsFragment()
    }

    @Inject
    lateinit var sessionsAdapter: SessionsAdapter

    @Inject
    lateinit var viewModelFactory: TutoringViewModelFactory
    /**
     * Scoped to this fragment, while mainViewModel below is scoped to the activity and so is
     * shared with other screens; both lazy delegates read viewModelFactory, so injection must
     * happen before first access.
     */
    private val viewModel: SessionsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(SessionsViewModel::class.java)
    }

    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(MainViewModel::class.java)
    }

    /**
     * Assigned in onCreateView; any use before that throws because it is lateinit.
     */
    private lateinit var binding: FragmentSessionsBinding

    private var preparingDialog: SessionPreparingDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSessionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        initObservation()
    }

    /**
     * Notifications are cleared before super, and the payment state is checked again each time the
     * fragment returns to the foreground.
     */
    override fun onResume() {
        context?.clearAllNotifications()
        super.onResume()
        CysalorLogger.debug(LogSource.SESSIONS, "on Foreground")
        if (isAdded) viewModel.checkPaymentState()
    }

    override fun onStop() {
        super.onStop()
        CysalorLogger.debug(LogSource.SESSIONS, "on Background")
    }

    private fun initObservation() {
        // Forwards the whiteboard request to the activity-level model rather than opening it here.
        viewModel.openWhiteBoard.observe(viewLifecycleOwner) {
            mainViewModel.openWhiteboardLiveData.value = it
        }
        viewModel.uiModel.observe(viewLifecycleOwner, ::onSessionsStateUpdated)
        // Returning to this screen from elsewhere reloads the list.
        mainViewModel.navigateBackToSessions.observe(viewLifecycleOwner) { viewModel.refreshSessions() }
        viewModel.logoutUser.observe(viewLifecycleOwner) {
            context?.clearAllNotifications()
            mainViewModel.signOut(true, it)
        }
    }

    /**
     * Each flag is handled on its own, so one model can trigger several actions; for example,
     * showData together with resetData shows the content and swaps the list.
     */
    private fun onSessionsStateUpdated(uiModel: SessionsListUIModel) {
        // Logs a copy with an empty list so large session lists are not printed.
        Timber.d("SessionsUIModel: ${uiModel.copy(list = listOf())}")
        if (uiModel.showEmptyView)
            binding.sessionsStateView.setEmpty(R.string.empty_sessions_message, R.drawable.ic_empty_sessions)
        if (uiModel.showLoading) binding.sessionsStateView.setLoading()
        if (uiModel.showData) binding.sessionsStateView.setContent()
        // The current value is compared first, so the spinner is only set when it actually
        // changes.
        if (binding.sessionsSwipeToRefresh.isRefreshing != uiModel.showRefreshing)
            binding.sessionsSwipeToRefresh.isRefreshing = uiModel.showRefreshing
        if (uiModel.resetData) sessionsAdapter.swap(uiModel.list)
        if (uiModel.showSessionPreparationLoading) {
            // The dialog is created only once; later models just push the new percentage into its
            // progressStream.
            if (preparingDialog == null) showPreparingProgressDialog()
            preparingDialog?.progressStream?.value = uiModel.preparationPercentage
        }
        // Checked after the show branch, so a model with both flags set creates the dialog and
        // then dismisses it.
        if (uiModel.hideSessionPreparationLoading) clearPreparingDialog()
        uiModel.nonInterruptedErrorMessage?.let { showErrorDialog(it) }
        uiModel.screenErrorMessage?.let { binding.sessionsStateView.setError(it) }
    }

    private fun showPreparingProgressDialog() {
        CysalorLogger.debug(LogSource.SESSIONS, "showPreparingProgressDialog")
        // The dialog's cancel action is routed to cancelJoining in the view model.
        preparingDialog = SessionPreparingDialog().apply {
            onCancelClicked = viewModel::cancelJoining
        }
        requireActivity().supportFragmentManager.add(
            preparingDialog!!,
            null,
            false,
            SessionPreparingDialog::class.java.name
        )
    }

    private fun initUi() = initRecycler()

    private fun initRecycler() {
        // Column count and cell width are computed once, from the screen width at view creation.
        val metrics = getRowMetrics()
        sessionsAdapter.cellWidth = metrics.cellWidthPX
        // Joining is ignored while a session is still being prepared
        sessionsAdapter.onPositiveActionClicked = {
            if (preparingDialog == null) viewModel.joinSession(it)
        }
        binding.sessionsRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(context, metrics.columnsNo)
            adapter = sessionsAdapter
        }

        // Uses the same column count as the layout manager and passes the layout direction so
        // spacing follows right-to-left layouts.
        binding.sessionsRecyclerView.addItemDecoration(
            GridSpacingItemDecoration(metrics.columnsNo, metrics.spacing, false, requireContext().resources.configuration.layoutDirection))

        binding.sessionsSwipeToRefresh.setOnRefreshListener { viewModel.refreshSessions() }
    }

    private fun getRowMetrics(): GridRowMetrics {
        val activity = requireActivity()
        val screenWidth = activity.screenWidth()
        // The content margin is subtracted from both sides; a 1080 px screen with 16 px margins
        // leaves 1048 px for GridRowMetrics to divide.
        val contentWidth = screenWidth - 2 * activity.getResDimenPx(R.dimen.margin_sessions_content)
        val width = activity.getResDimenPx(R.dimen.width_session_item)
        val minWidth = activity.getResDimenPx(R.dimen.min_width_session_item)
        val spacing = activity.getResDimenPx(R.dimen.spacing_session_item)

        return GridRowMetrics.getGridRowMetrics(width, minWidth, contentWidth, spacing)
    }

    private fun showErrorDialog(error: Int) {
        CysalorLogger.error(LogSource.SESSIONS, "showErrorDialog", getString(error))
        // The preparing dialog is dismissed first so the alert is not left behind it.
        clearPreparingDialog()
        requireContext().createAlertWithPositiveButton(
            null,
            getString(error),
            getString(R.string.ok)
        ) {
            CysalorLogger.debug(LogSource.SESSIONS, "showErrorDialog Positive Action")
            // Pressing OK tells the view model to clear the failure state.
            viewModel.dismissSessionActionFailure()
        }.show()
    }

    private fun clearPreparingDialog() {
        // dismissAllowingStateLoss can still run after the activity has saved its state. Setting
        // the field to null re-enables joining and lets the next show create a new dialog.
        preparingDialog?.dismissAllowingStateLoss()
        preparingDialog = null
    }
}
