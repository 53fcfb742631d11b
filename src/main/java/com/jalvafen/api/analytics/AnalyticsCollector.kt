package com.jalvafen.api.analytics

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.chip.Chip
import com.google.firebase.perf.util.xvrWRboLBSJgbn
import com.jalvafen.api.analytics.AnalyticsConstants.FORM_SESSION
import com.jalvafen.api.analytics.model.AutofillItemCoordinate
import com.jalvafen.api.analytics.model.ButtonSession
import com.jalvafen.api.analytics.model.CompoundButtonSession
import com.jalvafen.api.analytics.model.FormSession
import com.jalvafen.api.analytics.model.ImageViewSession
import com.jalvafen.api.analytics.model.InputSession
import com.jalvafen.api.analytics.model.ProgressbarSession
import com.jalvafen.api.analytics.model.SpinnerSession
import com.jalvafen.api.analytics.model.TextViewSession
import com.jalvafen.api.analytics.model.TouchCoordinate
import com.jalvafen.api.analytics.network.PostData
import com.jalvafen.api.analytics.utils.TimeUtils
import com.jalvafen.api.analytics.utils.Utils

/**
 * Attaches itself as touch, click, focus, key and item listener across a view tree. Each
 * interaction is appended as a session record to the shared FORM_SESSION, and
 * Utils.buildPostPayload() is posted after most events. Every handler catches and logs its own
 * exceptions except onItemClick and onKey.
 */
class AnalyticsCollector(
    var context: Context
) : View.OnTouchListener, View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener,
    AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
    var inputSession: InputSession? = null
    var buttonSession: ButtonSession? = null
    var spinnerTouchEvent: MotionEvent? = null
    var progressbarSession: ProgressbarSession? = null
    var keyPressed = false
    var tapPending = false
    var spinnerTouchTime: Long? = null

    /**
     * Every leaf gets hooked first, then the root itself, which attachToChildren skips when it is
     * a plain ViewGroup. Throws ClassCastException when the view is not a ViewGroup.
     */
    constructor(view: View, context: Context) : this(context) {
        this.context = context
        val rootViewContainer = view as ViewGroup
        attachToChildren(rootViewContainer)
        attachListeners(rootViewContainer)
    }

    /**
     * Stores pendingInputSession, not inputSession, so a field is saved only after its text
     * changed. Clears both afterwards, and does nothing when no change is pending.
     */
    fun saveInputSession() {
        if (pendingInputSession != null) {
            FORM_SESSION = if (FORM_SESSION == null) FormSession() else FORM_SESSION
            if (FORM_SESSION!!.inputSessions == null) {
                FORM_SESSION!!.inputSessions = ArrayList()
            }
            if (FORM_SESSION!!.inputSessions != null) {
                FORM_SESSION!!.inputSessions!!
                    .add(pendingInputSession!!)
            }
            pendingInputSession = null
            inputSession = null
        }
    }

    /**
     * Appends the pending button press and clears it, so each press is stored once.
     */
    fun saveButtonSession() {
        if (buttonSession != null) {
            FORM_SESSION = if (FORM_SESSION == null) FormSession() else FORM_SESSION
            FORM_SESSION!!.buttonSessions =
                if (FORM_SESSION!!.buttonSessions == null) ArrayList() else FORM_SESSION!!.buttonSessions
            if (FORM_SESSION!!.buttonSessions != null) {
                FORM_SESSION!!.buttonSessions!!.add(buttonSession!!)
            }
            buttonSession = null
        }
    }

    /**
     * Spinner and RecyclerView are ViewGroups but are hooked as leaves, so their item views are
     * not walked. Recursion depth equals the view tree depth.
     */
    fun attachToChildren(view: View?) {
        if (view is Spinner ||
            view is RecyclerView ||
            view !is ViewGroup
        ) {
            attachListeners(view)
            return
        }
        val viewGroup = view
        val childCount = viewGroup.childCount
        for (i in 0 until childCount) {
            attachToChildren(viewGroup.getChildAt(i))
        }
    }

    /**
     * With saved false the collector fills the named slot. With saved true, click and touch swap,
     * so an existing app listener in that slot is not overwritten. For focus with saved true, and
     * for any other name, nothing is installed.
     */
    fun swapListener(name: String?, view: View, saved: Boolean) {
        when (name) {
            "mOnClickListener" -> if (!saved) {
                view.setOnClickListener(this)
            } else {
                view.setOnTouchListener(this)
            }
            "mOnFocusChangeListener" -> if (!saved) {
                view.onFocusChangeListener = this
            }
            "mOnTouchListener" -> if (!saved) {
                view.setOnTouchListener(this)
            } else {
                view.setOnClickListener(this)
            }
        }
    }

    fun hookListener(view: View, name: String) {
        // A plain View instance gives View's own class. getDeclaredField does not search
        // superclasses, so a subclass's class would not find mListenerInfo.
        @SuppressLint("PrivateApi") val myHiddenView = View(context)
        var curListener: Any? = null
        try {
            val field =
                myHiddenView.javaClass.getDeclaredField("mListenerInfo")
            field.isAccessible = true
            field[view]
            curListener = field[view]
        } catch (e: Exception) {
            Utils.logError(AnalyticsCollector::class.java.simpleName, e)
        }
        // If there is no listener info or the named slot is empty, the collector goes into the
        // named slot itself.
        if (curListener == null) {
            swapListener(name, view, false)
        } else if (getPrivateField(curListener, name) == null) {
            swapListener(name, view, false)
        } else {
            val savedListener = getPrivateField(
                curListener,
                name
            )!!
            // A foreign listener is left in place and the collector takes the opposite slot
            // instead. If the collector already holds the slot, nothing changes, so hooking a view
            // twice does not stack listeners.
            if (savedListener.javaClass.name != AnalyticsCollector::class.java.name) {
                swapListener(name, view, true)
            }
        }
    }

    /**
     * inputSessionId stays null until startInputSession runs; the text watcher treats a null id as
     * no active session.
     */
    fun createInputSession() {
        inputSession = InputSession().also {
            it.inputSessionId = null
            it.elementId = 0
            it.inputSessionStartTimestamp = 0L
            it.focusStartTimestamp = 0L
            it.focusStopTimestamp = 0L
            it.focusMethod = null
            it.isAutofilled = false
            it.isHardwareKeyboard = false
            it.viewType = null
            it.threshold = null
            it.epochAutofill = null
            it.autofilledItemIndices = null
            it.autofilledItemCoordinates = null
            it.firstCharacterTimestamp = 0L
            it.lastCharacterTimestamp = 0L
            it.allEpochInputKeys = ArrayList()
            it.epochInputKeys = ArrayList()
            it.msDifferenceBetweenCharacters = ArrayList()
            it.allMsDifferenceBetweenCharacters = ArrayList()
            it.epochDeletions = ArrayList()
            it.inputLength = 0
            it.numberOfKeysTapped = 0
            it.currentMsPerCharacter = 0f
            it.msTotalTimeFocused = 0
        }
    }

    /**
     * Requires createInputSession first, otherwise inputSession!! throws.
     */
    fun startInputSession(view: View?, isMousePress: Boolean) {
        keyPressed = false
        inputSession!!.inputSessionId = Utils.generateUuid()
        inputSession!!.inputSessionStartTimestamp = System.currentTimeMillis()
        inputSession!!.focusStartTimestamp = System.currentTimeMillis()
        inputSession!!.elementId = view!!.id
        inputSession!!.viewType = view.javaClass.simpleName
        // Only AutoCompleteTextView sessions get autofill lists; onItemClick depends on them being
        // non-null.
        if (view is AutoCompleteTextView) {
            inputSession!!.threshold = view.threshold
            inputSession!!.epochAutofill = ArrayList()
            inputSession!!.autofilledItemIndices = ArrayList()
            inputSession!!.autofilledItemCoordinates = ArrayList()
        }
        // The focus method is "Tapped" only when a touch or click on an EditText came first. The
        // flag is consumed, so the next focus counts as "Tabbed".
        if (tapPending && isMousePress) {
            tapPending = false
            inputSession!!.focusMethod = "Tapped"
        } else {
            inputSession!!.focusMethod = "Tabbed"
        }
    }

    /**
     * Branch order matters. CompoundButton is a Button, and Button and EditText are TextViews, so
     * each subclass must be tested before TextView. RadioGroup must be tested before ViewGroup.
     */
    fun attachListeners(view: View?) {
        if (view != null) {
            try {
                if (view is RecyclerView) {
                    val vto = view.viewTreeObserver
                    // For a RecyclerView, xvrWRboLBSJgbn is built from the view and this collector
                    // and registered as a global layout listener, instead of hooking touch.
                    vto.addOnGlobalLayoutListener(xvrWRboLBSJgbn(view, this))
                    return
                } else if (view is ImageView ||
                    view is CompoundButton ||
                    view is ProgressBar ||
                    view is Button
                ) {
                    hookListener(view, "mOnTouchListener")
                    return
                } else if (view is EditText) {
                    hookListener(view, "mOnTouchListener")
                    hookListener(view, "mOnFocusChangeListener")
                    view.addTextChangedListener(
                        KeystrokeTextWatcher(
                            view,
                            this
                        )
                    )
                    if (view is AutoCompleteTextView) {
                        // An existing item click listener is kept, and in that case no autofill
                        // picks are recorded.
                        if (view.getOnItemClickListener() == null) {
                            view.setOnItemClickListener(this)
                        }
                    }
                    // The key listener, which feeds keyPressed, is set only when the configuration
                    // reports a keyboard.
                    if (context.resources.configuration.keyboard != Configuration.KEYBOARD_NOKEYS) {
                        view.setOnKeyListener(this)
                    }
                    return
                } else if (view is TextView) {
                    hookListener(view, "mOnTouchListener")
                    return
                } else if (view is Spinner) {
                    // The touch listener is replaced directly, without hookListener. The item
                    // listener is set only when none exists.
                    view.setOnTouchListener(this)
                    if (view.onItemSelectedListener == null) {
                        view.onItemSelectedListener = this
                    }
                    return
                } else if (view is RadioGroup) {
                    // Only direct children are hooked; the RadioGroup itself gets no listener.
                    val count = view.childCount
                    for (i in 0 until count) {
                        attachListeners(view.getChildAt(i))
                    }
                    return
                } else if (view is ViewGroup) {
                    hookListener(view, "mOnTouchListener")
                    return
                }
            } catch (e: Exception) {
                Utils.logError(AnalyticsCollector::class.java.simpleName, e)
            }
        }
    }

    /**
     * Clicks reach here only on views whose touch slot already held another listener. Button and
     * ProgressBar clicks record nothing, but every click still posts.
     */
    override fun onClick(view: View) {
        try {
            if (view is CompoundButton) {
                recordCompoundButton(view, null, false)
            } else if (view is EditText) {
                tapPending = true
            } else if (view is ImageView) {
                recordImageView(view, null)
            } else if (view is Button) {
            } else if (view is ProgressBar) {
            } else if (view is TextView) {
                recordTextView(view, null)
            }
            PostData(Utils.buildPostPayload(), context)
        } catch (e: Exception) {
            Utils.logError(AnalyticsCollector::class.java.simpleName, e)
        }
    }

    override fun onFocusChange(view: View, isFocused: Boolean) {
        try {
            if (!isFocused) {
                if (pendingInputSession != null) {
                    inputSession!!.focusStopTimestamp = System.currentTimeMillis()
                    inputSession!!.msTotalTimeFocused = TimeUtils.timeDiffInt(
                        inputSession!!.focusStartTimestamp,
                        inputSession!!.focusStopTimestamp
                    )
                    // Focus times are written to inputSession, and that object replaces
                    // pendingInputSession before saving.
                    pendingInputSession = inputSession
                    saveInputSession()
                }
                if (FORM_SESSION!!.inputSessions != null) {
                    PostData(Utils.buildPostPayload(), context)
                }
            } else if (isFocused) {
                createInputSession()
                // isFocused is always true here, so only tapPending decides the focus method.
                startInputSession(view, isFocused)
            }
        } catch (e: Exception) {
            Utils.logError(AnalyticsCollector::class.java.simpleName, e)
        }
    }

    /**
     * Registered only on AutoCompleteTextView. The picked item's x and y are relative to its list.
     */
    override fun onItemClick(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
        inputSession!!.epochAutofill!!.add(System.currentTimeMillis())
        inputSession!!.autofilledItemIndices!!.add(p2)
        inputSession!!.autofilledItemCoordinates!!.add(
            AutofillItemCoordinate().also {
                it.x = p1!!.x.toDouble()
                it.y = p1.y.toDouble()
            }
        )
    }

    override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
        val spinner = p0 as Spinner
        val touchEvent = spinnerTouchEvent
        try {
            FORM_SESSION = if (FORM_SESSION == null) FormSession() else FORM_SESSION
            FORM_SESSION!!.spinnerSessions =
                if (FORM_SESSION!!.spinnerSessions == null) ArrayList() else FORM_SESSION!!.spinnerSessions
            SpinnerSession().also {
                it.spinnerSessionId = null
                it.xCoordinate = null
                it.yCoordinate = null
                it.screenXCoordinate = null
                it.screenYCoordinate = null
                it.selectedItemIndex = 0
                it.tapTimestamp = 0L
                it.elementId = 0
                it.height = null
                it.width = null

                it.spinnerSessionId = Utils.generateUuid()
                it.elementId = spinner.id
                it.tapTimestamp = System.currentTimeMillis()
                it.selectedItemIndex = p2
                it.height = spinner.height
                it.width = spinner.width

                // Reset once a selection is recorded; stays null if no spinner was touched yet.
                if (null != spinnerTouchTime) {
                    spinnerTouchTime = 0L
                }
                // With a touch, the tap position within the spinner is stored. Otherwise the
                // spinner's x and y relative to its parent go into the screen fields.
                if (touchEvent != null) {
                    it.xCoordinate = touchEvent.x.toDouble()
                    it.yCoordinate = touchEvent.y.toDouble()
                } else {
                    it.screenXCoordinate = spinner.x.toDouble()
                    it.screenYCoordinate = spinner.y.toDouble()
                }
                if (FORM_SESSION!!.spinnerSessions != null) {
                    FORM_SESSION!!.spinnerSessions!!.add(it)
                }
            }
        } catch (e: Exception) {
            Utils.logError(AnalyticsCollector::class.java.simpleName, e)
        }
        // Posts even when recording above failed.
        PostData(Utils.buildPostPayload(), context)
    }

    override fun onNothingSelected(p0: AdapterView<*>?) {}
    /**
     * Records that a hardware key reached the field. Consumes only the space key's ACTION_DOWN, so
     * that press is not passed on to the view.
     */
    override fun onKey(view: View, keyCode: Int, event: KeyEvent?): Boolean {
        keyPressed = true
        return event!!.action == KeyEvent.ACTION_DOWN &&
            keyCode == KeyEvent.KEYCODE_SPACE
    }

    /**
     * Returning false lets the view's own touch handling run. Button and progress sessions are
     * opened on ACTION_DOWN and completed on ACTION_UP.
     */
    override fun onTouch(view: View, event: MotionEvent?): Boolean {
        try {
            FORM_SESSION = if (FORM_SESSION == null) FormSession() else FORM_SESSION
            if (event!!.action == MotionEvent.ACTION_DOWN) {
                if (view is CompoundButton) {
                    recordCompoundButton(view, event, true)
                    return false
                } else if (view is EditText) {
                    tapPending = true
                    return false
                } else if (view is Button) {
                    saveInputSession()
                    recordButton(view, event)
                    return false
                } else if (view is ImageView) {
                    recordImageView(view, event)
                    return false
                } else if (view is RatingBar ||
                    view is SeekBar
                ) {
                    recordProgressBar(view as ProgressBar, event)
                    return false
                } else if (view is Spinner) {
                    spinnerTouchEvent = event
                    spinnerTouchTime = System.currentTimeMillis()
                    return false
                } else if (view is TextView) {
                    recordTextView(view, event)
                    return false
                } else if (view is CardView) {
                    // Returning true consumes the event, so a non-clickable container's own
                    // onTouchEvent is skipped; clickable ones pass through.
                    return !view.isClickable
                } else if (view is ViewGroup) {
                    FORM_SESSION!!.touchLocationCoordinates =
                        if (FORM_SESSION!!.touchLocationCoordinates == null)
                            ArrayList()
                        else FORM_SESSION!!.touchLocationCoordinates
                    if (FORM_SESSION!!.touchLocationCoordinates != null) {
                        FORM_SESSION!!.touchLocationCoordinates!!.add(
                            TouchCoordinate().also {
                                it.timeStamp = System.currentTimeMillis()
                                it.x = event.x.toDouble()
                                it.y = event.y.toDouble()
                                it.height = view.height
                                it.width = view.width
                            }
                        )
                    }
                    return !view.isClickable
                }
            } else if (event.action == MotionEvent.ACTION_UP) {
                if (view is Button) {
                    if (buttonSession != null) {
                        buttonSession!!.endTimestamp = System.currentTimeMillis()
                        // A press counts as long when it lasts over 2000 ms, e.g. down at 1000 and
                        // up at 3500 gives 2500.
                        buttonSession!!.isLongPress = TimeUtils.timeDiffInt(
                            buttonSession!!.startTimestamp,
                            buttonSession!!.endTimestamp
                        ) > 2000
                        saveButtonSession()
                    }
                } else if (view is RatingBar ||
                    view is SeekBar
                ) {
                    if (progressbarSession != null) {
                        FORM_SESSION!!.progressbarSessions =
                            if (FORM_SESSION!!.progressbarSessions == null)
                                ArrayList()
                            else FORM_SESSION!!.progressbarSessions
                        progressbarSession!!.tapEndTimestamp = System.currentTimeMillis()
                        // Progress values are read at release, so currentProgress reflects the
                        // drag.
                        progressbarSession!!.maxProgress = (view as ProgressBar).max
                        progressbarSession!!.minProgress = (view as ProgressBar).min
                        progressbarSession!!.currentProgress = (view as ProgressBar).progress
                        if (FORM_SESSION!!.progressbarSessions != null) {
                            FORM_SESSION!!.progressbarSessions!!
                                .add(progressbarSession!!)
                        }
                    }
                } else if (view is EditText) {
                    // EditText and Spinner releases return before posting; a Spinner posts on
                    // selection instead.
                    return false
                } else if (view is Spinner) {
                    return false
                }
                PostData(Utils.buildPostPayload(), context)
            }
        } catch (e: Exception) {
            Utils.logError(AnalyticsCollector::class.java.simpleName, e)
        }
        return false
    }

    /**
     * Reuses a press not yet completed by ACTION_UP and overwrites all its fields with this press.
     */
    fun recordButton(button: Button, event: MotionEvent) {
        buttonSession = buttonSession ?: ButtonSession().also {
            it.sessionId = null
            it.startTimestamp = 0L
            it.endTimestamp = 0L
            it.text = null
            it.buttonId = null
            it.isLongPress = false
            it.touchX = null
            it.touchY = null
            it.height = null
            it.width = null
        }
        buttonSession!!.sessionId = Utils.generateUuid()
        buttonSession!!.text = button.text?.toString()
        buttonSession!!.buttonId = button.id.toString()
        buttonSession!!.startTimestamp = System.currentTimeMillis()
        buttonSession!!.height = button.height
        buttonSession!!.width = button.width
        buttonSession!!.touchX = event.x.toDouble()
        buttonSession!!.touchY = event.y.toDouble()
    }

    /**
     * Replaces any unreleased session; the ACTION_UP branch timestamps and stores it.
     */
    fun recordProgressBar(progressbar: ProgressBar, event: MotionEvent) {
        progressbarSession = ProgressbarSession().also {
            it.progressbarSessionId = null
            it.tapBeginTimestamp = 0L
            it.tapEndTimestamp = 0L
            it.elementId = 0
            it.initialProgress = 0
            it.xCoordinate = null
            it.yCoordinate = null
            it.currentProgress = 0
            it.maxProgress = 0
            it.minProgress = null
            it.viewType = null
            it.height = null
            it.width = null

            it.progressbarSessionId = Utils.generateUuid()
            it.tapBeginTimestamp = System.currentTimeMillis()
            it.elementId = progressbar.id
            it.initialProgress = progressbar.progress
            it.viewType = progressbar.javaClass.simpleName
            it.height = progressbar.height
            it.width = progressbar.width
            it.xCoordinate = event.x.toDouble()
            it.yCoordinate = event.y.toDouble()
        }
    }

    /**
     * Returns null on any failure, including a null object or a field declared on a superclass,
     * because getDeclaredField only searches the object's own class.
     */
    fun getPrivateField(`object`: Any?, name: String): Any? {
        var result: Any? = null
        try {
            `object`!!.javaClass.getDeclaredField(name)
            val field = `object`.javaClass.getDeclaredField(name)
            field.isAccessible = true
            result = field[`object`]
        } catch (e: Exception) {
            Utils.logError(AnalyticsCollector::class.java.simpleName, e)
        }
        return result
    }

    companion object {
        /**
         * Shared by all collectors and text watchers. Holds the input session whose text changed
         * and that still awaits saving; non-null is what makes focus loss save it.
         */
        var pendingInputSession: InputSession? = null

        /**
         * Touch events give coordinates within the view. Clicks give the view's x and y relative
         * to its parent.
         */
        fun recordTextView(tv: TextView, event: MotionEvent?) {
            var textSession: TextViewSession? = null
            FORM_SESSION = if (FORM_SESSION == null) FormSession() else FORM_SESSION
            FORM_SESSION!!.textViewSessions =
                if (FORM_SESSION!!.textViewSessions == null) ArrayList() else FORM_SESSION!!.textViewSessions
            textSession = TextViewSession().also {
                it.textSessionId = null
                it.textTitle = null
                it.tapTimestamp = 0L
                it.elementId = 0
                it.viewType = null
                it.initialState = null
                it.currentState = null
                it.xCoordinate = null
                it.yCoordinate = null
                it.screenXCoordinate = null
                it.screenYCoordinate = null
                it.height = null
                it.width = null

                it.textSessionId = Utils.generateUuid()
                it.tapTimestamp = System.currentTimeMillis()
                it.textTitle = tv.text.toString()
                it.elementId = tv.id
                it.height = tv.height
                it.width = tv.width

                if (event != null) {
                    it.xCoordinate = event.x.toDouble()
                    it.yCoordinate = event.y.toDouble()
                } else {
                    it.screenXCoordinate = tv.x.toDouble()
                    it.screenYCoordinate = tv.y.toDouble()
                }
            }

            textSession.viewType = tv.javaClass.simpleName

            if (tv is CheckedTextView) {
                (tv as CheckedTextView).let {
                    textSession.initialState = it.isChecked
                    // The current state is taken as the opposite of isChecked at record time.
                    textSession.currentState = !it.isChecked
                }
            }

            if (FORM_SESSION!!.textViewSessions != null) {
                FORM_SESSION!!.textViewSessions!!
                    .add(textSession)
            }
        }

        /**
         * isTouch means ACTION_DOWN, before the toggle, so isChecked is the initial state. A click
         * runs after the toggle, so the state is negated. For example, an unchecked box gives
         * initial false and current true on either path.
         */
        fun recordCompoundButton(button: CompoundButton, event: MotionEvent?, isTouch: Boolean) {
            try {
                FORM_SESSION = if (FORM_SESSION == null) FormSession() else FORM_SESSION
                FORM_SESSION!!.compoundButtonSessions =
                    if (FORM_SESSION!!.compoundButtonSessions == null) ArrayList() else FORM_SESSION!!.compoundButtonSessions
                val session = CompoundButtonSession().also {
                    it.compoundButtonSessionId = null
                    it.compoundButtonTitle = null
                    it.tapTimestamp = 0L
                    it.initialState = null
                    it.currentState = null
                    it.elementId = 0
                    it.viewType = null
                    it.xCoordinate = null
                    it.yCoordinate = null
                    it.screenXCoordinate = null
                    it.screenYCoordinate = null
                    it.height = null
                    it.width = null
                }
                session.compoundButtonSessionId = Utils.generateUuid()
                session.tapTimestamp = System.currentTimeMillis()
                session.compoundButtonTitle = button.text.toString()
                session.elementId = button.id
                session.viewType = button.javaClass.simpleName
                session.height = button.height
                session.width = button.width

                if (event != null) {
                    session.xCoordinate = event.x.toDouble()
                    session.yCoordinate = event.y.toDouble()
                } else {
                    session.screenXCoordinate = button.x.toDouble()
                    session.screenYCoordinate = button.y.toDouble()
                }

                // A non-checkable Chip has no state to record, so both state fields stay null.
                if (button is Chip && !((button as Chip).isCheckable)) {
                    if (FORM_SESSION!!.compoundButtonSessions != null) {
                        FORM_SESSION!!.compoundButtonSessions!!.add(session)
                    }
                    return
                }

                session.initialState = if (isTouch) button.isChecked else !button.isChecked
                session.currentState = !session.initialState!!
                if (FORM_SESSION!!.compoundButtonSessions != null) {
                    FORM_SESSION!!.compoundButtonSessions!!.add(session)
                }
            } catch (e: Exception) {
                Utils.logError(AnalyticsCollector::class.java.simpleName, e)
            }
        }

        /**
         * Coordinates follow the same rule as recordTextView: within the view for touches,
         * otherwise relative to the parent.
         */
        fun recordImageView(imageView: ImageView, event: MotionEvent?) {
            try {
                FORM_SESSION = if (FORM_SESSION == null) FormSession() else FORM_SESSION
                FORM_SESSION!!.imageSessions =
                    if (FORM_SESSION!!.imageSessions == null) ArrayList() else FORM_SESSION!!.imageSessions
                ImageViewSession().also {
                    it.sessionId = null
                    it.tapTimestamp = 0L
                    it.description = null
                    it.elementId = 0
                    it.viewType = null
                    it.xCoordinate = null
                    it.yCoordinate = null
                    it.screenXCoordinate = null
                    it.screenYCoordinate = null
                    it.height = null
                    it.width = null

                    it.sessionId = Utils.generateUuid()
                    it.tapTimestamp = System.currentTimeMillis()
                    it.description = imageView.contentDescription?.toString()
                    it.viewType = imageView.javaClass.simpleName
                    it.elementId = imageView.id
                    it.height = imageView.height
                    it.width = imageView.width
                    if (event != null) {
                        it.xCoordinate = event.x.toDouble()
                        it.yCoordinate = event.y.toDouble()
                    } else {
                        it.screenXCoordinate = imageView.x.toDouble()
                        it.screenYCoordinate = imageView.y.toDouble()
                    }
                    if (FORM_SESSION!!.imageSessions != null) {
                        FORM_SESSION!!.imageSessions!!.add(it)
                    }
                }
            } catch (e: Exception) {
                Utils.logError(AnalyticsCollector::class.java.simpleName, e)
            }
        }
    }
}
