/*
 * Hosts the chat feed screen. Construction creates a ChatFeedActivityDelegate, and onCreate fills
 * that delegate's view binder builder with the presenter, a context and any defaults still
 * missing, then builds and inflates the ChatFeedViewBinder and sets up the toolbar and status bar.
 * Later callbacks read the binder from the delegate and return early while it is null, so they act
 * only after onCreate has run. Toolbar actions, image results and permission results become
 * presenter calls or binder launches, with a toast on failure. Pending message text and the agent
 * name survive recreation through the saved-instance bundle.
 */
package com.salesforce.android.chat.ui.internal.chatfeed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chevron.extramile.R
import com.salesforce.android.chat.core.model.ChatSessionState
import com.salesforce.android.chat.ui.internal.dialog.ChatEndSessionAlertDialog
import com.salesforce.android.chat.ui.internal.dialog.ChatImageSourceAdapter
import com.salesforce.android.chat.ui.internal.dialog.ChatImageSourceAlertDialog
import com.salesforce.android.chat.ui.internal.dialog.ChatImageSourceViewHolder
import com.salesforce.android.chat.ui.internal.presenter.Presenter
import com.salesforce.android.service.common.ui.internal.text.SalesforceTextWatcher
import com.salesforce.android.service.common.ui.views.SalesforceTextView
import com.salesforce.android.service.common.utilities.validation.Arguments

class ChatFeedActivity : AppCompatActivity() {
    /**
     * Built once per instance in init; onCreate later stores the message feed and the view binder
     * on it, and every callback reaches the binder through it.
     */
    val activityDelegate: ChatFeedActivityDelegate

    init {
        val builder = ChatFeedActivityDelegate.Builder()
        builder.sdkVersion = Build.VERSION.SDK_INT
        builder.activity = this
        // A binder builder is created only when the delegate builder does not already supply one,
        // so a builder set there beforehand is kept.
        if (builder.viewBinderBuilder == null) {
            builder.viewBinderBuilder = ChatFeedViewBinder.Builder()
        }
        activityDelegate = ChatFeedActivityDelegate(builder)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Results that arrive before onCreate has built the binder are dropped.
        val viewBinder = activityDelegate.viewBinder ?: return
        val delegate = viewBinder.delegate
        // On bad results, help out and display a toast
        if (resultCode != Activity.RESULT_OK) {
            Toast.makeText(delegate.activity, R.string.chat_image_selection_failed, Toast.LENGTH_SHORT).show()
            return
        }
        // Grab the presenter to hand off the necessary information to
        val presenter = viewBinder.presenter
        // For request 10 the chosen image's URI comes from the intent data, and a failed send
        // shows the same toast as a bad result code.
        if (requestCode == 10) {
            // An existing image was selected
            val data = intent!!.data
            if (presenter != null) {
                try {
                    presenter.sendImage(data)
                } catch (e: Exception) {
                    Toast.makeText(delegate.activity, R.string.chat_image_selection_failed, Toast.LENGTH_SHORT).show()
                }
            }
        } else if (requestCode == 11 && presenter != null) {
            // A new image was captured by the camera
            presenter.onImageCaptured()
        }
    }

    override fun onBackPressed() {
        // The presenter is told to minimize before the default back handling runs.
        activityDelegate.viewBinder?.presenter?.onMinimize()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val delegate = activityDelegate
        val activity = delegate.activity
        activity.setContentView(R.layout.chat_feed_activity)
        val layoutInflater = activity.layoutInflater
        delegate.messageFeed = activity.findViewById<RecyclerView>(R.id.chat_message_feed)
        // The presenter is looked up under key 1. A missing manager or presenter leaves it null,
        // and the binder is then built without one.
        val presenter = delegate.presenterManager?.getPresenter(1) as ChatFeedPresenter?

        // Assemble a new ViewBinder
        val builder = delegate.viewBinderBuilder
        builder.delegate = delegate
        builder.context = activity.applicationContext
        builder.presenter = presenter
        if (builder.context == null) {
            // Fall back to the context shared by the presenter
            val basePresenter: Presenter? = builder.presenter
            if (basePresenter != null) {
                builder.context = basePresenter.getApplicationContext()
            }
        }
        // Fails here when neither the activity nor the presenter supplied a context, since every
        // default built below needs one.
        Arguments.checkNotNull(builder.context, "Presenter is not sharing the Application Context")
        // Each default is created only when the builder holds no value yet, so values set on the
        // builder beforehand win.
        if (builder.layoutManager == null) {
            builder.layoutManager = LinearLayoutManager(builder.context)
        }
        if (builder.textWatcher == null) {
            builder.textWatcher = SalesforceTextWatcher()
        }
        if (builder.inputMethodManager == null) {
            builder.inputMethodManager = builder.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }
        if (builder.endSessionDialog == null) {
            builder.endSessionDialog = ChatEndSessionAlertDialog()
        }
        if (builder.imageSourceDialog == null) {
            val ct = builder.context
            builder.imageSourceDialog = ChatImageSourceAlertDialog(ct, ChatImageSourceAdapter(ct, LayoutInflater.from(ct), ChatImageSourceViewHolder.Factory()))
        }
        val viewBinder = ChatFeedViewBinder(builder)
        // Stored on the delegate before inflation, because the other callbacks find the binder
        // only through this field.
        delegate.viewBinder = viewBinder
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        viewBinder.inflate(layoutInflater, root)

        val toolbar = root.findViewById<Toolbar>(R.id.toolbar)
        activity.setSupportActionBar(toolbar)
        // The title is cleared so the toolbar shows the agent name view instead. The home
        // description matches onOptionsItemSelected, where home ends the session.
        activity.supportActionBar!!.title = null
        activity.supportActionBar!!.setHomeActionContentDescription(R.string.chat_end_session_content_description)
        viewBinder.agentNameView = toolbar.findViewById<SalesforceTextView>(R.id.chat_feed_agent_name)

        val window: Window = activity.window
        // Translucent status must be cleared and system bar backgrounds drawn for statusBarColor
        // to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(activity, R.color.salesforce_brand_primary)

        // Restoring runs after agentNameView was assigned above, since it writes to that view. The
        // keys match those written in onSaveInstanceState.
        if (savedInstanceState != null) {
            activityDelegate.viewBinder?.apply {
                pendingMessageText = savedInstanceState.getString("com.salesforce.android.chat.ui.internal.chatfeed.PendingMessageText")
                agentNameView.text = savedInstanceState.getString("com.salesforce.android.chat.ui.internal.chatfeed.AgentName")
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        // Returning false while no binder exists means no menu is shown.
        val viewBinder = activityDelegate.viewBinder ?: return false
        inflater.inflate(R.menu.chat_feed_toolbar_menu, menu)

        // Show the minimize button only when a presenter is attached
        menu!!.findItem(R.id.chat_toolbar_minimize).isVisible = viewBinder.presenter != null

        // When agent information is present, its name overrides any name restored in onCreate.
        viewBinder.agentInformation?.let {
            viewBinder.agentNameView.text = it.name
        }

        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        activityDelegate.viewBinder?.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val viewBinder = activityDelegate.viewBinder ?: return false
        val id = item.itemId
        val presenter = viewBinder.presenter

        // With no presenter the activity simply finishes. A disconnected session ends without
        // asking. Otherwise the end-session dialog asks first, and accepting it runs an action on
        // the binder.
        if (id == android.R.id.home) {
            val activity = viewBinder.delegate.activity
            if (presenter == null) {
                activity.finish()
            } else if (presenter.sessionState() == ChatSessionState.Disconnected) {
                presenter.endChat()
            } else {
                viewBinder.endSessionDialog.onAccept(ChatFeedViewBinderAcceptAction(viewBinder))
                viewBinder.endSessionDialog.show(activity)
            }
        } else if (id == R.id.chat_toolbar_minimize) {
            presenter?.onMinimize()
        }
        // Returns true for any item, known or not, so every selection counts as handled.
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val viewBinder = activityDelegate.viewBinder ?: return

        // all() is true for an empty grantResults, so an empty result is ruled out first and
        // treated as not granted.
        if (grantResults.isNotEmpty() && grantResults.all { result -> result == PackageManager.PERMISSION_GRANTED }) {
            // Codes 20 and 21 launch the camera or the gallery through the binder once every
            // requested permission is granted.
            if (requestCode == 20) {
                viewBinder.launchCamera()
            } else if (requestCode == 21) {
                viewBinder.launchGallery()
            } else if (requestCode == 22) {
                // Send the image that was captured before the permission request
                val presenter = viewBinder.presenter ?: return
                try {
                    presenter.sendImage(presenter.capturedImageUri())
                } catch (e: Exception) {
                    Toast.makeText(viewBinder.delegate.activity, R.string.chat_image_selection_failed, Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            // Any denial, partial grant or empty result lands here whatever the request code; for
            // example, results of GRANTED then DENIED show this toast.
            Toast.makeText(viewBinder.delegate.activity, R.string.chat_permission_not_granted, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        activityDelegate.viewBinder?.apply {
            // Uses the same keys that onCreate reads back. The current input text is saved as the
            // pending message.
            savedInstanceState.putString("com.salesforce.android.chat.ui.internal.chatfeed.PendingMessageText", messageInput.text.toString())
            savedInstanceState.putString("com.salesforce.android.chat.ui.internal.chatfeed.AgentName", agentNameView.text.toString())
        }
    }
}
