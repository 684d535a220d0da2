/*
 * Runs a student's live whiteboard session. It joins the session passed in the launch intent,
 * draws the remote board on a drawing view, and runs a drag-and-scale chat box with a new-message
 * counter. It also lets the student raise a hand or mute themselves. Five view models from one
 * injected factory drive the screen through LiveData observers registered in onCreate. Hand, mute
 * and reset actions go the other way, pushed into the intents relay that joinSession hands to the
 * actions view model. The ways of leaving (the close button, back, end events from the view
 * models, or a session that never started) all end in an alert whose button calls
 * finishWhiteBoard, which sets the result for the launching screen.
 */
package com.cysalor.connect.modules.whiteboard.presentation.view

import android.Manifest
import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import com.cysalor.connect.R
import com.cysalor.connect.base.presentation.view.TutoringActivity
import com.cysalor.connect.core.data.repository.LocaleRepository
import com.cysalor.connect.core.extension.changeStatusBarColor
import com.cysalor.connect.core.extension.createAlertWithPositiveButton
import com.cysalor.connect.core.extension.createAlertWithTwoButtons
import com.cysalor.connect.core.extension.dpToPx
import com.cysalor.connect.core.extension.getResDimen
import com.cysalor.connect.core.extension.hideKeyboard
import com.cysalor.connect.core.extension.hideStatusBar
import com.cysalor.connect.core.extension.isLandscape
import com.cysalor.connect.core.extension.isNetworkConnected
import com.cysalor.connect.core.extension.isNull
import com.cysalor.connect.core.extension.isTablet
import com.cysalor.connect.core.extension.isVisible
import com.cysalor.connect.core.extension.observe
import com.cysalor.connect.core.extension.requestPermission
import com.cysalor.connect.core.extension.disable
import com.cysalor.connect.core.extension.enable
import com.cysalor.connect.core.extension.hide
import com.cysalor.connect.core.extension.onClick
import com.cysalor.connect.core.extension.setMarginBottom
import com.cysalor.connect.core.extension.setMarginEnd
import com.cysalor.connect.core.extension.setSize
import com.cysalor.connect.core.extension.visible
import com.cysalor.connect.core.presentation.view.KeyboardLayoutObserver
import com.cysalor.connect.core.presentation.viewmodel.TutoringViewModelFactory
import com.cysalor.connect.databinding.ActivityWhiteboardBinding
import com.cysalor.connect.modules.sessions.presentation.viewmodel.OpenSessionNavParam
import com.cysalor.connect.modules.whiteboard.domain.entity.ClearAllEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.CreateShapeEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.params.DrawingSize
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.AddImageUIModel
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.HandLowering
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.HandRaising
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.Intents
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.NotificationUI
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.Reset
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.UserMuteSelf
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.UserUnMuteSelf
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.mapper.toUiModel
import com.cysalor.connect.modules.whiteboard.presentation.view.adapter.ChatMessagesAdapter
import com.cysalor.connect.modules.whiteboard.presentation.viewmodel.ActionsViewModel
import com.cysalor.connect.modules.whiteboard.presentation.viewmodel.ChatViewModel
import com.cysalor.connect.modules.whiteboard.presentation.viewmodel.DrawingViewModel
import com.cysalor.connect.modules.whiteboard.presentation.viewmodel.NotificationsViewModel
import com.cysalor.connect.modules.whiteboard.presentation.viewmodel.WhiteboardViewModel
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.LogEntity
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

/**
 * Threshold for scrollAmount, the running sum of the chat list's vertical scroll since it was last
 * reset to 0. Scrolling by -60 and then -50 gives -110, which is below -100, so the scroll-down
 * button appears and incoming chat updates are counted instead of shown.
 */
private const val SCROLL_AMOUNT_TO_SHOW_SCROLL_BTN = -100

/**
 * Activity state lives in plain fields: the chat scroll sum and counter, the saved tablet chat
 * geometry, the keyboard flag and two dialog slots. All of them are read and written only from
 * main-thread callbacks in this class.
 */
class WhiteboardActivity : TutoringActivity() {

    companion object {
        /**
         * Request code used by startInstance for startActivityForResult; the caller gets RESULT_OK
         * or RESULT_CANCELED back from finishWhiteBoard under this code.
         */
        const val REQUEST_CODE = 409

        /**
         * Request code sent with the microphone permission request and matched again in
         * onRequestPermissionsResult.
         */
        private const val AUDIO_PERMISSION = 125
        /**
         * Intent extra key written by startInstance and read back by the lazy session property.
         */
        private const val SESSION_PARAM = "SESSION_PARAM_KEY"

        /**
         * Launches the whiteboard for a result with the session params as an extra.
         * overridePendingTransition(0, 0) turns off the enter and exit animations for this switch.
         */
        fun startInstance(activity: Activity, params: OpenSessionNavParam) {
            val intent = Intent(activity, WhiteboardActivity::class.java)
            intent.putExtra(SESSION_PARAM, params)
            activity.startActivityForResult(intent, REQUEST_CODE)
            activity.overridePendingTransition(0, 0)
        }
    }

    /**
     * Assigned in onCreate before super.onCreate; layoutView and every view access read it, so
     * none of them may run earlier.
     */
    internal lateinit var binding: ActivityWhiteboardBinding
    /**
     * Created on first use in onResume; it is added there and removed in onPause, so keyboard
     * callbacks arrive only while the activity is resumed.
     */
    private val keyboardLayoutObserver by lazy { KeyboardLayoutObserver() }

    /**
     * Reads the lateinit binding, so it only works after onCreate has inflated it.
     */
    override fun layoutView() = binding.root

    @Inject
    lateinit var viewModelFactory: TutoringViewModelFactory

    @Inject
    lateinit var chatMessagesAdapter: ChatMessagesAdapter

    /**
     * Holds the actions subscription made in joinSession; onDestroy clears it, which disposes it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Outbound user actions (HandRaising, HandLowering, UserMuteSelf, UserUnMuteSelf, Reset) are
     * pushed here and consumed by the actions view model's model. A PublishRelay delivers only to
     * current subscribers and never terminates, so an accept made with no subscriber is dropped.
     * That happens when session is null and joinSession never subscribes.
     */
    private val intents = PublishRelay.create<Intents>()

    /**
     * Single slot shared by the not-started error, the leave confirmation and the termination
     * alert. The isNull guards keep a second one from being built while one exists, and each
     * dialog's dismiss listener sets the slot back to null.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * Kept apart from alertDialog, so a connection error can be shown even while a session dialog
     * is open.
     */
    var networkErrorAlertDialog: AlertDialog? = null
    /**
     * Tablet chat position and height saved by expandTabletMessageAreaSize and put back by
     * collapseTabletMessageAreaSize.
     */
    private var oldChatParentY = 0F
    private var oldChatParentHeight = 0
    /**
     * Number of chat updates that arrived while the reader was scrolled away; shown in
     * chatNewMsgCountTv and reset to 0 by hideChatScrollDownFrame.
     */
    private var newMsgCount = 0
    /**
     * Sum of every dy from the chat scroll listener; only an exact return to 0 resets the
     * scroll-down frame.
     */
    private var scrollAmount = 0
    /**
     * Window setup comes first, then the binding, the base onCreate, observers, views, the drawing
     * engine and the join. Observers are registered before joinSession starts the work whose
     * results they show.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (isTablet()) changeStatusBarColor()
        // Keeps the display on for the whole session while this window is showing.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // FLAG_SECURE stops screenshots and screen recording of this window and blanks it in the
        // recent-apps preview.
        window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE)
        // Inflated before super.onCreate so layoutView already has a root to return if the base
        // class asks for it there.
        binding = ActivityWhiteboardBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        if (!isTablet() && isLandscape()) hideStatusBar()
        // Only registers a layout listener; the draw actions are requested later, once the drawing
        // view has a real size.
        getDrawingViewSize()
        viewModelObservers()
        initViews()
        // The engine is set up with drawing blocked, so it only renders what arrives through
        // drawingViewModel.
        binding.whiteboardDrawingEngine.initDrawEngine(null, false)
        binding.whiteboardDrawingEngine.setBlockDrawing(true)
        actions()
        // The overlay stays up until joinSessionLiveData fires and its observer calls
        // hideProgress.
        showProgress()
        // Registers drawingViewModel as a lifecycle observer, so it gets this activity's lifecycle
        // events.
        lifecycle.addObserver(drawingViewModel)
        joinSession()
    }

    /**
     * Does nothing when session is null, so there is no join, no actions subscription, and the
     * progress overlay stays. The logger's session ID is set first, so logs written during and
     * after the join carry it. The result of actionsView, wrapping the model built from intents
     * and the session ID, goes into disposables so onDestroy releases it.
     */
    private fun joinSession() {
        session?.let {
            CysalorLogger.updateCurrentFileSessionId(it.sessionID)
            viewModel.joinSession(it.sessionID, it.educatorId, it.provider)
            disposables.add(actionsView(
                actionsViewModel.model(intents, it.sessionID)))
        }
    }

    override fun onResume() {
        super.onResume()
        CysalorLogger.debug(LogSource.WHITEBOARD, "On Foreground")
        // On each keyboard change the flag is stored, and the chat is expanded to the visible
        // rect's height or collapsed back. A separate tablet or phone variant is picked for each
        // direction.
        keyboardLayoutObserver.addKeyboardObserver(this) { isKeyboardShown, keyboardHeight, rect ->
            this.isKeyboardShown = isKeyboardShown
            if (isKeyboardShown) if (isTablet()) expandTabletMessageAreaSize(visibleScreenHeight = rect.height()) else expandMobileMessageAreaSize(
                visibleScreenHeight = rect.height()) else if (isTablet()) collapseTabletMessageAreaSize() else collapseMobileMessageAreaSize()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the add in onResume, so repeated resumes do not stack observers.
        keyboardLayoutObserver.removeKeyboardObserver(this)
    }

    override fun onStop() {
        super.onStop()
        CysalorLogger.debug(LogSource.WHITEBOARD, "On onBackground")
    }

    override fun onDestroy() {
        // Disposes the actions subscription before the base class tears the activity down.
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Message clicks go straight to chatViewModel. setHasFixedSize(true) tells the RecyclerView
     * that adapter changes do not change its own size. With no session, the title and educator
     * name are set to null text.
     */
    private fun initViews() {
        chatMessagesAdapter.onItemClicked = chatViewModel::onMessageClicked
        binding.layoutChatBox.whiteboardChatRecyclerV.setHasFixedSize(true)
        binding.layoutChatBox.whiteboardChatRecyclerV.adapter = chatMessagesAdapter
        binding.whiteboardToolsBar.educatorNameTV.text = session?.educatorName
        binding.whiteboardToolsBar.sessionTitleTV.text = session?.sessionTitle
    }

    /**
     * notifyDataSetChanged shows any data that setDataWithNoUiUpdate stored without redrawing. The
     * counter and scroll sum are then reset to 0, and the button and badge are hidden. It is
     * reached when the scroll sum returns to exactly 0 or through scrollChatDown.
     */
    private fun hideChatScrollDownFrame() {
        chatMessagesAdapter.notifyDataSetChanged()
        newMsgCount = 0
        scrollAmount = 0
        binding.layoutChatBox.chatScrollDownBtn.visible(false)
        binding.layoutChatBox.chatNewMsgCountTv.visible(false)

    }

    /**
     * Scrolls to the newest message before sending, so the student's own message is in view. The
     * text is read before it is cleared and passed as is; blank text is filtered only by the
     * callers.
     */
    private fun sendMessage() {

        scrollChatDown()
        chatViewModel.onSendChatMessageClicked(
            binding.layoutChatBox.etMessage.text.toString())
        binding.layoutChatBox.etMessage.text?.clear()
        hideKeyboard()
    }

    /**
     * A global layout pass can run before the drawing view has a size, so each pass logs and waits
     * until both width and height are above 0. It then removes itself, so getDrawActions is
     * requested once with the measured size. For example, passes reporting 0x0 are skipped, and a
     * later 1080x720 pass sends DrawingSize(1080, 720).
     */
    private fun getDrawingViewSize() {

        binding.whiteboardDrawingEngine.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    CysalorLogger.debug(LogSource.WHITEBOARD, "drawingSizeInObserver onGlobalLayout")
                    // Inside apply, this means the drawing view, so the listener is captured here
                    // for the remove call.
                    val listener = this
                    binding.whiteboardDrawingEngine.apply {
                        val w = width
                        val h = height
                        if (h > 0 && w > 0) {
                            viewTreeObserver.removeOnGlobalLayoutListener(listener)
                            // A missing session falls back to an empty session name.
                            drawingViewModel.getDrawActions(sessionName = session?.sessionID ?: "",
                                drawingSize = DrawingSize(w, h))
                        } else
                            CysalorLogger.debug(LogSource.WHITEBOARD, "drawingSizeInObserver w->$w   --   h->$h")
                    }
                }
            })

    }

    /**
     * Connects every view model stream to the screen; all observers are bound to this activity's
     * lifecycle.
     */
    private fun viewModelObservers() {
        // Any emission from the join, whatever its value, removes the progress overlay.
        observe(viewModel.joinSessionLiveData, this) { hideProgress() }

        // The flag says whether the educator ended the session; it picks the termination message.
        viewModel.leaveSessionLiveData.observe(this) { byEducator ->
            showSessionTerminationAlert(byEducator)
        }
        viewModel.recordingMsgVisibilityEvent.observe(this) { visibility ->
            binding.recordingMsgTv.visible(visibility)
        }
        // A new recording message also forces the label visible, even if an earlier visibility
        // event hid it.
        viewModel.recordingMsgEvent.observe(this) { recordingMsg ->
            binding.recordingMsgTv.visible()
            binding.recordingMsgTv.text = recordingMsg
        }
        // Server-side drawing size; drawingEngineScreenSize applies it only when it differs from
        // the current size.
        drawingViewModel.drawingParamsEvent.observe(this) { size ->
            drawingEngineScreenSize(size.drawingWidth, size.drawingHeight)
        }
        drawingViewModel.clearAllLiveData.observe(this) { clearAll ->
            clearAllAction(clearAll)
        }
        drawingViewModel.addImageLiveData.observe(this) { image ->
            drawImageAction(image)
        }
        drawingViewModel.createShapeLiveData.observe(this) { shape ->
            drawCreateShape(shape)
        }
        chatViewModel.uiModel.observe(this) {
            // scrollAmount below SCROLL_AMOUNT_TO_SHOW_SCROLL_BTN means the reader has scrolled
            // more than 100 px away from the newest message. In that case the counter grows, and
            // the data is replaced without notifying the adapter so the list does not jump.
            // hideChatScrollDownFrame later calls notifyDataSetChanged to show what was held back.
            if (scrollAmount < SCROLL_AMOUNT_TO_SHOW_SCROLL_BTN && it.isNotEmpty() && it[0].showNewMsgCounter) {
                newMsgCount += 1
                binding.layoutChatBox.chatNewMsgCountTv.text = newMsgCount.toString()
                binding.layoutChatBox.chatNewMsgCountTv.visible(true)
                chatMessagesAdapter.setDataWithNoUiUpdate(it)
            } else
                chatMessagesAdapter.swapData(it)
        }
        // The message resource is stored before leaveSession, so showSessionTerminationAlert finds
        // it in endSessionMsg when the ending is not by the educator.
        viewModel.endSessionLiveEvent.observe(this) { errorMessage ->
            showProgress()
            session?.let {
                viewModel.endSessionMsg = errorMessage
                viewModel.leaveSession(it.sessionID, false)
            }
        }
        // Losing the student's own connection blocks the screen. Recovery goes through
        // showConnectedView, which also resets the hand button and sends Reset.
        viewModel.connectionBlockingEvent.observe(this) { isBlocked ->
            if (isBlocked) blockScreen(getString(R.string.msg_student_connection_lost))
            else showConnectedView()
        }
        // Unlike the student connection case, the educator's return only unblocks and sends no
        // Reset.
        viewModel.educatorBlockingEvent.observe(this) { isBlocked ->
            if (isBlocked) blockScreen(getString(R.string.msg_teacher_connection_lost))
            else unBlockScreen()
        }
        // A drawing failure ends the session with the generic error message, picked up later by
        // showSessionTerminationAlert.
        drawingViewModel.endSession.observe(this) {
            viewModel.endSessionMsg = R.string.msgSomethingWentWrong
            showProgress()
            session?.let {
                viewModel.leaveSession(it.sessionID, false)
            }
        }
        observe(viewModel.notJoinedSessionLiveEvent, this) { showSessionNotStartedError() }
        // Tablet and phone layouts carry different timer views, so the binding exposes both as
        // nullable and only the one present is updated.
        viewModel.timerLiveEvent.observe(this) { time ->
            if (isTablet())
                binding.whiteboardToolsBar.whiteboardTimerWithLettersTv?.showTimer(time)
            else
                binding.whiteboardToolsBar.whiteboardTimeTv?.text = time.formattedTimer

        }
        // Updates the chat badge in the toolbar and the full-screen badge from each notification
        // state.
        notificationsViewModel.notificationsUpdateEvent.observe(this) { notification ->
            showNotificationView(notification)

        }

    }

    /**
     * Shows the counter only when the chat has not been opened from the main button and the count
     * is above 0; a null count counts as 0. For example, count 3 with the chat closed shows "3"
     * with the given background and padding. In full screen, shown by a visible exit button, the
     * full-screen badge appears too. Every other case hides both badges.
     */
    private fun showNotificationView(notificationUi: NotificationUI) {

        if (notificationUi.isMainNotificationViewClicked.not()) {
            if ((notificationUi.count ?: 0) > 0) {
                binding.whiteboardToolsBar.newMsgCounterTV.background = ContextCompat.getDrawable(
                    this, notificationUi.background)
                binding.whiteboardToolsBar.newMsgCounterTV.setPaddingRelative(
                    notificationUi.padding.start,
                    notificationUi.padding.top,
                    notificationUi.padding.end,
                    notificationUi.padding.bottom)

                binding.whiteboardToolsBar.newMsgCounterTV.text = notificationUi.countString
                binding.whiteboardToolsBar.newMsgCounterTV.hide(false)
                if (binding.exitFullScreenIV.visibility == View.VISIBLE) {
                    binding.imgFullScreenNotifications.visible(true)
                }
                return

            }
        }
        binding.whiteboardToolsBar.newMsgCounterTV.hide(true)
        binding.imgFullScreenNotifications.visible(false)


    }


    /**
     * Resets the hand button, unblocks the screen, then sends Reset(isSuccess = true) through
     * intents.
     */
    private fun showConnectedView() {
        resetUI()
        unBlockScreen()
        intents.accept(
            Reset(isSuccess = true))
    }

    private fun resetUI() {
        // The tag goes back to ic_raise_hand, so the next raiseHand click sends HandRaising again.
        binding.whiteboardToolsBar.raiseHandBtn.tag = R.drawable.ic_raise_hand
        binding.whiteboardToolsBar.raiseHandBtn.setImageResource(R.drawable.ic_raise_hand)
        bindSpeakingStudentName()
    }

    /**
     * Clears the whole board; the entity is not read.
     */
    private fun clearAllAction(clearAllEntity: ClearAllEntity? = null) {
        binding.whiteboardDrawingEngine.onClear()
    }

    private fun drawImageAction(imageModel: AddImageUIModel) {
        binding.whiteboardDrawingEngine.onDrawImage(
            imageModel.image, imageModel.xPos, imageModel.yPos)
    }

    /**
     * The domain shape is mapped with toUiModel before the engine draws it.
     */
    private fun drawCreateShape(createShapeEntity: CreateShapeEntity) {
        binding.whiteboardDrawingEngine.onDrawAction(createShapeEntity.toUiModel())
    }

    /**
     * Skips the resize when both sides already match, so repeated size events with the same values
     * do nothing.
     */
    private fun drawingEngineScreenSize(screenWidth: Int, screenHeight: Int) {
        if (binding.whiteboardDrawingEngine.width != screenWidth ||
            binding.whiteboardDrawingEngine.height != screenHeight) {
            Timber.d("drawingEngineScreenSize $screenWidth -- $screenHeight ")
            binding.whiteboardDrawingEngine.setSize(screenWidth, screenHeight)
        }
    }

    /**
     * Wires every click, touch, text and scroll listener once, from onCreate.
     */
    private fun actions() {
        setChatTouchActions()
        binding.layoutChatBox.whiteboardChatRecyclerV.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // dy adds up across events. Scrolling -60 then -50 gives -110 and shows the
                    // button; scrolling +110 back returns to exactly 0 and resets the frame.
                    // Between -100 and 0 the button keeps its current state.
                    scrollAmount += dy
                    if (scrollAmount == 0)
                        hideChatScrollDownFrame()
                    else if (scrollAmount < SCROLL_AMOUNT_TO_SHOW_SCROLL_BTN) binding.layoutChatBox.chatScrollDownBtn.visible(
                        true)

                }
            })
        // Send is consumed only for non-blank text. Returning false for blank text or other
        // actions leaves them to the default handling.
        binding.layoutChatBox.etMessage.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEND -> {
                    if (!binding.layoutChatBox.etMessage.text.toString().isBlank()) {
                        sendMessage()
                        true
                    } else false
                }
                else -> false
            }
        }

        binding.layoutChatBox.etMessage.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The send button shows only while the field holds non-blank text; a null Editable
                // hides it.
                binding.layoutChatBox.btnSendMessage.visible(s?.toString()?.isNotBlank() == true)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }


        })
        // After sending, the button is hidden at once, since the field has just been cleared.
        binding.layoutChatBox.btnSendMessage.onClick {
            sendMessage()
            binding.layoutChatBox.btnSendMessage.visibility = View.GONE
        }

        binding.layoutChatBox.closeDragAnScaleViewIV.onClick { onCloseDragAndScaleViewClick() }

        binding.exitFullScreenIV.onClick {
            exitFullScreen()
        }

        binding.whiteboardToolsBar.enterFullScreenIB.onClick {
            enterFullScreenWhitAnimation()
        }

        // Marks the chat as opened, which hides the badge, and hides the message separator.
        // Nothing else happens if the chat is already visible. On tablets the first opening places
        // the chat 50 px below the toolbar's bottom. On phones it slides in over 500 ms.
        binding.whiteboardToolsBar.chatIB.onClick {
            notificationsViewModel.setMainNotificationViewClick(true)
            if (binding.chatDSV.visibility != View.VISIBLE) {
                binding.whiteboardToolsBar.chatIB.setImageResource(R.drawable.ic_chat_opened)
                chatViewModel.showMessageSeparator(false)


                if (isTablet()) {
                    if (isFirstChatOpening) {
                        isFirstChatOpening = false
                        binding.chatDSV.y =
                            binding.whiteboardToolsBar.root.height.toFloat() + 50F
                    }
                } else {
                    // The slide starts one full width of the chat to the right when the language
                    // is "ar" and one width to the left otherwise, ending at its place.
                    val animation: TranslateAnimation = if (LocaleRepository.currentLanguage == "ar") {
                        TranslateAnimation(Animation.RELATIVE_TO_SELF,
                            1f,
                            Animation.RELATIVE_TO_SELF,
                            0f,
                            Animation.RELATIVE_TO_SELF,
                            0f,
                            Animation.RELATIVE_TO_SELF,
                            0f);
                    } else {
                        TranslateAnimation(Animation.RELATIVE_TO_SELF,
                            -1f,
                            Animation.RELATIVE_TO_SELF,
                            0f,
                            Animation.RELATIVE_TO_SELF,
                            0f,
                            Animation.RELATIVE_TO_SELF,
                            0f)
                    }
                    animation.duration = 500
                    binding.chatDSV.startAnimation(animation)
                }

                binding.chatDSV.visible(
                    true)
            }
        }


        // On phones this only closes the keyboard; the keyboard observer then runs the collapse
        // path.
        binding.layoutChatBox.closeExpandedChatIV?.onClick {
            if (isKeyboardShown && !isTablet()) hideKeyboard()
        }

        binding.layoutChatBox.chatScrollDownBtn.onClick {
            scrollChatDown()
        }

        // Closing asks for confirmation instead of leaving at once.
        binding.whiteboardToolsBar.whiteboardCloseIBtn.setOnClickListener {
            CysalorLogger.debug(LogSource.WHITEBOARD, "Close Whiteboard Clicked")
            showEndSessionConfirmation()
        }

        // raiseHand switches on this tag, so it must hold one of its four drawable IDs before the
        // first click.
        binding.whiteboardToolsBar.raiseHandBtn.tag = R.drawable.ic_raise_hand
        binding.whiteboardToolsBar.raiseHandBtn.onClick {

            // Needs a connection first, then the microphone permission. When audioPermission
            // returns false, raiseHand can still run later from onRequestPermissionsResult once
            // the grant comes back.
            if (this@WhiteboardActivity.isNetworkConnected()) {
                if (audioPermission())
                    raiseHand()
            } else showConnectionError()
        }

        // Tapping the board toggles full screen: it exits when the toolbar is hidden and enters
        // otherwise.
        binding.whiteboardParentOfDrawing.setOnClickListener {
            if (binding.whiteboardToolsBar.root.visibility != View.VISIBLE) exitFullScreen() else enterFullScreenWhitAnimation()
        }
        binding.whiteboardToolsBar.root.setOnClickListener {
            enterFullScreenWhitAnimation()
        }
    }

    /**
     * Set by the keyboard observer callback and read by the close-expanded-chat button.
     */
    private var isKeyboardShown = true
    /**
     * Cleared after the first tablet chat opening, so later openings keep wherever the user
     * dragged the chat.
     */
    private var isFirstChatOpening = true


    /**
     * Drag and scale handling comes from chatDSV itself. The drag icon and scale button exist only
     * in some layouts, so they are nullable and get no listener when absent.
     */
    private fun setChatTouchActions() {
        binding.layoutChatBox.dragIV?.setOnTouchListener(binding.chatDSV.dragOnTouchListener)
        binding.layoutChatBox.dragAndScaleToolBar.setOnTouchListener(binding.chatDSV.dragOnTouchListener)
        binding.layoutChatBox.chatScaleIB?.setOnTouchListener(binding.chatDSV.scaleOnTouchListener)
    }

    /**
     * Clears the chat-opened notification state, puts the message separator back through
     * chatViewModel, restores the chat icon, hides the keyboard and hides the chat. On phones it
     * then slides the chat out over 500 ms toward the side it came in from.
     */
    private fun onCloseDragAndScaleViewClick() {
        notificationsViewModel.setMainNotificationViewClick(false)
        chatViewModel.showMessageSeparator(true)
        chatViewModel.removeMessageSeparator()
        binding.whiteboardToolsBar.chatIB.setImageResource(R.drawable.ic_chat)
        hideKeyboard()
        binding.chatDSV.visible(false)
        notificationsViewModel.setMainNotificationViewClick(false)
        chatViewModel.showMessageSeparator(true)
        chatViewModel.removeMessageSeparator()
        if (!isTablet()) {

            val animation: TranslateAnimation = if (LocaleRepository.currentLanguage == "ar") {
                TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    1f,
                    Animation.RELATIVE_TO_SELF,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    0f)
            } else {
                TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    -1F,
                    Animation.RELATIVE_TO_SELF,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    0f);
            }
            animation.duration = 500
            binding.chatDSV.startAnimation(animation)

        }
    }

    /**
     * On tablets the toolbar slides up and enterFullScreen runs when that animation ends; on
     * phones it runs at once. On phones an open chat is also closed.
     */
    private fun enterFullScreenWhitAnimation() {
        if (isTablet()) {
            animateToolBar(false) {
                enterFullScreen()
            }
        } else {
            enterFullScreen()
        }

        if (binding.chatDSV.isVisible && !isTablet()) {
            onCloseDragAndScaleViewClick()

        }
    }

    /**
     * Hides the toolbar and shows the exit button, whose visibility showNotificationView uses to
     * mean full screen.
     */
    private fun enterFullScreen() {
        CysalorLogger.debug(LogSource.WHITEBOARD, "Enter Full Screen")
        binding.whiteboardToolsBar.root.visible(false)
        binding.exitFullScreenIV.visible(true)
        binding.whiteboardToolsBar.root.visible(false)
    }

    /**
     * Shows the toolbar, hides the exit button and the full-screen badge, and on tablets slides
     * the toolbar back down.
     */
    private fun exitFullScreen() {
        CysalorLogger.debug(LogSource.WHITEBOARD, "Exit Full Screen")
        binding.whiteboardToolsBar.root.visible(true)
        binding.imgFullScreenNotifications.visible(false)
        binding.exitFullScreenIV.visible(false)
        binding.whiteboardToolsBar.root.visible(true)
        if (isTablet()) {
            animateToolBar(true)
        }
    }

    /**
     * Slides the toolbar in or out over 200 ms and moves the speaking-student label with it when
     * that label is visible. The callback runs when the toolbar animation ends. On showing, the
     * label starts at tv_talking_student_translationY and moves to the toolbar height, so it sits
     * under the toolbar. On hiding, it moves from 1 to minus the toolbar height and is set back to
     * 1 when it finishes.
     */
    private fun animateToolBar(
        beVisible: Boolean,
        onAnimationEnd: () -> Unit = {}) {
        this.binding.whiteboardToolsBar.root.apply {
            // Clears any view Animation still set on the toolbar before the new slide starts.
            clearAnimation()
            if (beVisible) {
                if (this@WhiteboardActivity.binding.currentStudentSpeakerNameLayout.isVisible) {
                    this@WhiteboardActivity.binding.currentStudentSpeakerNameLayout.animateToVisible {}
                    with(this@WhiteboardActivity.binding.currentStudentSpeakerNameLayout) {
                        translationY =
                            getResDimen(R.dimen.tv_talking_student_translationY).toFloat()
                        animate().translationY(getResDimen(R.dimen.tool_bar_whiteboard_height)
                            .toFloat())
                            .setInterpolator(LinearInterpolator()).setDuration(200)
                            .setListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(p0: Animator?) {
                                }

                                override fun onAnimationEnd(p0: Animator?) {
                                }

                                override fun onAnimationCancel(p0: Animator?) {
                                }

                                override fun onAnimationRepeat(p0: Animator?) {
                                }

                            })
                            .start()
                    }
                }
                animateToVisible(onAnimationEnd)
            } else {
                binding.currentStudentSpeakerNameLayout.apply {
                    if (this@WhiteboardActivity.binding.currentStudentSpeakerNameLayout.isVisible) {
                        translationY = 1F
                        animate().translationY(-getResDimen(R.dimen.tool_bar_whiteboard_height)
                            .toFloat())
                            .setInterpolator(LinearInterpolator()).setDuration(200)
                            .setListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(p0: Animator?) {
                                }

                                override fun onAnimationEnd(p0: Animator?) {
                                    this@WhiteboardActivity.binding.currentStudentSpeakerNameLayout.translationY =
                                        1F
                                }

                                override fun onAnimationCancel(p0: Animator?) {
                                }

                                override fun onAnimationRepeat(p0: Animator?) {
                                }

                            })
                            .start()
                    }
                }
                animateToGone(onAnimationEnd)
            }
        }
    }

    /**
     * Starts the view one toolbar height above its place and slides it to 0 in a straight line.
     * onAnimationEnd is called from the animator's end callback.
     */
    private fun View.animateToVisible(onAnimationEnd: () -> Unit) {
        translationY = -getResDimen(R.dimen.tool_bar_whiteboard_height).toFloat()
        animate().translationY(0F).setInterpolator(LinearInterpolator()).setDuration(200)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator?) {
                }

                override fun onAnimationEnd(p0: Animator?) {
                    onAnimationEnd.invoke()
                }

                override fun onAnimationCancel(p0: Animator?) {
                }

                override fun onAnimationRepeat(p0: Animator?) {
                }
            })
            .start()
    }

    /**
     * Mirror of animateToVisible: slides the view from 0 to one toolbar height above, then calls
     * onAnimationEnd.
     */
    private fun View.animateToGone(onAnimationEnd: () -> Unit) {
        translationY = 0F
        animate().translationY(-getResDimen(R.dimen.tool_bar_whiteboard_height).toFloat())
            .setInterpolator(LinearInterpolator()).setDuration(200)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator?) {
                }

                override fun onAnimationEnd(p0: Animator?) {
                    onAnimationEnd.invoke()
                }

                override fun onAnimationCancel(p0: Animator?) {
                }

                override fun onAnimationRepeat(p0: Animator?) {
                }
            })
            .start()
    }

    /**
     * Resets the frame, then jumps to adapter position 0 with no offset. The cast requires the
     * chat list to use a LinearLayoutManager.
     */
    private fun scrollChatDown() {
        hideChatScrollDownFrame()
        val linearLayoutManager: LinearLayoutManager =
            binding.layoutChatBox.whiteboardChatRecyclerV.layoutManager as LinearLayoutManager
        linearLayoutManager.scrollToPositionWithOffset(0, 0)
    }

    /**
     * The button's tag acts as its state. ic_raise_hand and ic_raised_hand swap and send
     * HandRaising or HandLowering; ic_mic and ic_student_mute swap and send UserMuteSelf or
     * UserUnMuteSelf. For example, two clicks from ic_raise_hand send HandRaising, then
     * HandLowering. Only the tag is switched here; any other tag value matches no branch and
     * nothing is sent.
     */
    private fun raiseHand() {

        when (binding.whiteboardToolsBar.raiseHandBtn.tag as Int) {
            R.drawable.ic_raise_hand -> {
                binding.whiteboardToolsBar.raiseHandBtn.tag = R.drawable.ic_raised_hand
                intents.accept(HandRaising())
                CysalorLogger.debug(LogSource.WHITEBOARD, "Raise Hand Click")
            }
            R.drawable.ic_raised_hand -> {
                binding.whiteboardToolsBar.raiseHandBtn.tag = R.drawable.ic_raise_hand
                intents.accept(HandLowering())
                CysalorLogger.debug(LogSource.WHITEBOARD, "Cancel Raise Hand Click")
            }
            R.drawable.ic_mic -> {
                binding.whiteboardToolsBar.raiseHandBtn.tag = R.drawable.ic_student_mute
                intents.accept(UserMuteSelf())
                CysalorLogger.debug(LogSource.WHITEBOARD, "Mute Self Click")
            }
            R.drawable.ic_student_mute -> {

                binding.whiteboardToolsBar.raiseHandBtn.tag = R.drawable.ic_mic
                intents.accept(UserUnMuteSelf())
                CysalorLogger.debug(LogSource.WHITEBOARD, "UnMute Self Click")
            }
        }
    }

    /**
     * The RECORD_AUDIO request goes through the shared requestPermission helper under
     * AUDIO_PERMISSION, with a rationale message. The returned flag decides whether raiseHand runs
     * right away.
     */
    private fun audioPermission(): Boolean {
        val requiredPermission = Manifest.permission.RECORD_AUDIO
        return requestPermission(requiredPermission,
            permissions = arrayOf(requiredPermission),
            code = AUDIO_PERMISSION,
            message = getString(R.string.allowAccessMicrophonePermission),
            logSource = LogSource.WHITEBOARD)
    }

    /**
     * Only one permission is requested, so only the first entry is checked. A grant of
     * RECORD_AUDIO under AUDIO_PERMISSION replays the click through raiseHand; a denial does
     * nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == AUDIO_PERMISSION &&
            permissions.isNotEmpty() &&
            grantResults.isNotEmpty() &&
            permissions[0] == Manifest.permission.RECORD_AUDIO &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            CysalorLogger.debug(LogSource.WHITEBOARD, "RECORD_AUDIO Permission Granted")
            raiseHand()
        }
    }

    /**
     * Covers the screen with whiteboardDisable and gives it an empty click listener, so taps stop
     * there instead of reaching the board. The close button is disabled while it shows.
     */
    internal fun showProgress() {
        binding.whiteboardToolsBar.whiteboardCloseIBtn.disable(false)
        binding.whiteboardDisable.visibility = View.VISIBLE
        binding.whiteboardDisable.setOnClickListener {}
        binding.whiteboardLoadPb.visibility = View.VISIBLE
    }

    /**
     * Reverses showProgress: the overlay and its click listener are removed and the close button
     * is enabled again.
     */
    internal fun hideProgress() {
        binding.whiteboardToolsBar.whiteboardCloseIBtn.enable(false)
        binding.whiteboardDisable.visibility = View.GONE
        binding.whiteboardDisable.setOnClickListener(null)
        binding.whiteboardLoadPb.visibility = View.GONE
    }

    /**
     * Posted so it runs after the current layout. The current y and height are saved, then the
     * chat moves to just below a visible toolbar (or to the top in full screen) and fills the rest
     * of the visible height. For example, a visible height of 1200 with an 80 px toolbar gives y =
     * 80 and height = 1120. The chat is disabled while expanded.
     */
    private fun expandTabletMessageAreaSize(visibleScreenHeight: Int) {
        binding.chatDSV.post {
            binding.chatDSV.isEnabled = false
            binding.chatDSV.apply {
                val params = layoutParams
                Timber.d("drag: old Y = ${binding.chatDSV.y}")
                val uiToolBar = binding.whiteboardToolsBar.root
                oldChatParentY = y
                y = if (uiToolBar.visibility == View.VISIBLE) uiToolBar.height.toFloat() else 0F
                Timber.d("drag: new Y = ${binding.chatDSV.y}")

                oldChatParentHeight = params.height
                params.height =
                    if (uiToolBar.visibility == View.VISIBLE) visibleScreenHeight - uiToolBar.height else visibleScreenHeight
                layoutParams = params
            }
        }
    }

    /**
     * Puts back the y and height saved by the last expand and enables the chat again. Before any
     * expand these fields are still 0F and 0.
     */
    private fun collapseTabletMessageAreaSize() {
        binding.chatDSV.apply {
            val params = layoutParams
            this.isEnabled = true
            y = oldChatParentY
            params.height = oldChatParentHeight
            layoutParams = params
        }
    }

    /**
     * Restyles the input for the keyboard: bordered background, bottom margin 20, end margin from
     * resources, divider and drag bar hidden, close button shown and a fixed send button size. The
     * posted block then pins the chat to the parent's top and sides, with the visible height.
     */
    private fun expandMobileMessageAreaSize(visibleScreenHeight: Int) {
        binding.layoutChatBox.etMessage.setBackgroundResource(R.drawable.shape_edittext_border)
        binding.layoutChatBox.etMessage.setMarginBottom(20)
        binding.layoutChatBox.etMessage.setMarginEnd(
            getResDimen(R.dimen.edt_message_margin_horizontally))
        binding.layoutChatBox.chatBoxDivider.visible(false)
        binding.layoutChatBox.dragAndScaleToolBar.visible(false)
        binding.layoutChatBox.closeExpandedChatIV?.visible(true)
        binding.layoutChatBox.btnSendMessage.layoutParams.apply {
            width = getResDimen(R.dimen.btn_send_message_size)
            height = getResDimen(R.dimen.btn_send_message_size)
        }

        binding.chatDSV.post {
            binding.chatDSV.apply {
                val params = layoutParams
                params as ConstraintLayout.LayoutParams
                // Width 0 with start and end tied to the parent stretches the chat across the
                // parent. An UNSET bottomToBottom releases the bottom so the fixed height, the
                // visible screen height, applies from the top.
                params.width = 0
                params.height = visibleScreenHeight
                params.endToEnd = (parent as ViewGroup).id
                params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                params.topToTop = (parent as ViewGroup).id
                params.startToStart = (parent as ViewGroup).id
                binding.chatDSV.requestLayout()
                layoutParams = params
            }
        }
    }

    /**
     * Undoes the mobile expansion: the input is white, the divider, drag bar and wrap-content send
     * button come back, and the close button is hidden. Width 217 dp and height 0 with the bottom
     * tied to the parent make the height stretch between the top and bottom constraints. With the
     * end constraint unset, the chat hangs from its start edge.
     */
    private fun collapseMobileMessageAreaSize() {
        binding.layoutChatBox.etMessage.setBackgroundResource(R.color.colorWhite)
        binding.layoutChatBox.chatBoxDivider.visible(true)
        binding.layoutChatBox.dragAndScaleToolBar.visible(true)
        binding.layoutChatBox.closeExpandedChatIV?.visible(false)
        binding.layoutChatBox.btnSendMessage.layoutParams.apply {
            width = LinearLayout.LayoutParams.WRAP_CONTENT
            height = LinearLayout.LayoutParams.WRAP_CONTENT
        }
        binding.chatDSV.post {
            binding.chatDSV.apply {
                val params = layoutParams
                params as ConstraintLayout.LayoutParams
                params.width = dpToPx(valueInDp = 217F)
                params.height = 0
                params.endToEnd = ConstraintLayout.LayoutParams.UNSET
                params.bottomToBottom = (parent as ViewGroup).id
                binding.chatDSV.requestLayout()
                layoutParams = params
            }
        }
    }

    /**
     * Hides the progress overlay, then builds the error dialog only when none is showing; its
     * dismiss listener frees the slot for the next error.
     */
    private fun showConnectionError() {
        hideProgress()
        networkErrorAlertDialog.isNull {
            networkErrorAlertDialog =
                this.createAlertWithPositiveButton(message = getString(R.string.msgConnectionError),
                    positiveText = getString(R.string.ok),
                    positiveButtonListener = { networkErrorAlertDialog?.dismiss() }).apply {
                    setOnDismissListener { networkErrorAlertDialog = null }
                }
            CysalorLogger.debug(LogSource.WHITEBOARD, "Connection Error Dialog Shown")
            networkErrorAlertDialog?.show()
        }
    }

    /**
     * Used when the join fails. OK finishes with an error, so the caller gets RESULT_CANCELED.
     */
    private fun showSessionNotStartedError() {
        hideProgress()
        alertDialog.isNull {
            alertDialog = this.createAlertWithPositiveButton(
                message = getString(R.string.msgSomethingWentWrong),
                positiveText = getString(R.string.ok),
                positiveButtonListener = { finishWhiteBoard(true) }).apply {
                setOnDismissListener { alertDialog = null }
            }
            CysalorLogger.debug(LogSource.WHITEBOARD, " Session Not Started Error Dialog Shown")
            alertDialog?.show()
        }
    }

    /**
     * Shared by the close button and back press. Yes shows progress and leaves the session, and
     * the end flow then brings up the termination alert. No dialog is built while another alert
     * holds the slot.
     */
    private fun showEndSessionConfirmation() {
        alertDialog.isNull {
            alertDialog = this.createAlertWithTwoButtons(message = getString(R.string.leaveSessionMessage),
                positiveText = getString(R.string.yes),
                negativeText = getString(R.string.no),
                positiveButtonListener = {
                    showProgress()
                    session?.let { param -> viewModel.leaveSession(param.sessionID, false) }
                }).apply {
                setOnDismissListener { alertDialog = null }
            }
            CysalorLogger.debug(LogSource.WHITEBOARD, "End Session Confirmation Dialog Shown")
            alertDialog?.show()
        }
    }

    /**
     * Always shown, even over another dialog. The message is sessionEndedMessage when the educator
     * ended it. Otherwise it is the stored endSessionMsg, or msg_student_end_session when none is
     * stored. For example, after a drawing failure endSessionMsg is msgSomethingWentWrong, so the
     * student sees that. Back to sessions finishes with RESULT_OK.
     */
    private fun showSessionTerminationAlert(byEducator: Boolean) {
        CysalorLogger.debug(LogSource.WHITEBOARD,
            " on showSessionTerminationAlert fun ",
            parameters = LogEntity.Log.Action.Parameters(isStudentTalking = byEducator))
        unBlockScreen()
        hideProgress()
        val errorMessage = if (byEducator) getString(R.string.sessionEndedMessage)
        else {
            viewModel.endSessionMsg?.let {
                getString(it)
            } ?: run {
                getString(R.string.msg_student_end_session)
            }
        }
        // Any other dialog (such as the leave confirmation) is replaced by this one. The dismiss
        // listener clears the field so the next alert can be built.
        alertDialog?.apply { setOnDismissListener(null) }?.dismiss()
        alertDialog =
            this.createAlertWithPositiveButton(message = errorMessage,
                positiveText = getString(R.string.label_back_to_sessions),
                positiveButtonListener = { finishWhiteBoard(false) }).apply {
                setOnDismissListener { alertDialog = null }
            }
        CysalorLogger.debug(LogSource.WHITEBOARD, "Back To Sessions Dialog Shown")
        alertDialog?.show()
    }

    /**
     * RESULT_CANCELED marks an error exit and RESULT_OK a normal end; the result is set before
     * finish so the caller receives it.
     */
    fun finishWhiteBoard(withError: Boolean) {
        CysalorLogger.debug(LogSource.WHITEBOARD,
            "on finishWhiteBoard",
            parameters = LogEntity.Log.Action.Parameters(withError = withError))
        setResult(if (withError) Activity.RESULT_CANCELED else Activity.RESULT_OK)
        finish()
    }

    /**
     * Does not call super, so back never closes the screen directly; leaving always goes through
     * the confirmation.
     */
    override fun onBackPressed() {
        CysalorLogger.debug(LogSource.WHITEBOARD, "On Back Pressed")
        showEndSessionConfirmation()
    }

    /**
     * All view models come from the injected factory and are created lazily, since the injected
     * field is not yet set when the activity is constructed. ViewModelProvider returns the same
     * instance for this activity across configuration changes.
     */
    internal val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(WhiteboardViewModel::class.java)
    }

    private val chatViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ChatViewModel::class.java)
    }

    private val drawingViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(DrawingViewModel::class.java)
    }

    private val actionsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ActionsViewModel::class.java)
    }
    private val notificationsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(NotificationsViewModel::class.java)
    }

    /**
     * Read lazily from the launch intent; null when the extra is missing, in which case
     * joinSession, the end flows and the draw request fall back to doing nothing or to an empty
     * name.
     */
    internal val session: OpenSessionNavParam? by lazy { intent?.getParcelableExtra(SESSION_PARAM) }
}
