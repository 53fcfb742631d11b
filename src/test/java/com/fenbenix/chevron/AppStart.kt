package com.fenbenix.chevron

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ProviderInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.core.view.children
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.fenbenix.chevron.service.BaseTransactionPollingService
import java.io.File
import java.time.Duration
import com.fenbenix.chevron.feature.pay.PhoneScreens
import com.fenbenix.chevron.model.login.TokensPair
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assume
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import tech.belbedex.advertisingsdk.AdvertisingSDKContextProvider

/**
 * The start command (`./start`): the backend stand-in on this machine, then the launcher activity
 * from the manifest's launcher intent, following each screen that the app opens. It prints each
 * screen and saves a PNG of it under app/target/screens. Its name matches no test pattern, so
 * `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = ProvidersFirstApplication::class, shadows = [PlayServicesLocation::class, PlayStoreUpdates::class, PlayStoreReview.Factory::class])
class AppStart {
    companion object {
        val backend = BackendServer()

        @JvmStatic @BeforeClass
        fun startBackend() {
            assumeObjectBoxNative()
            backend.start()
            System.setProperty("backend.endpoint", backend.url)
            println("backend stand-in: ${backend.url}")
        }

        @JvmStatic @AfterClass
        fun stopBackend() = backend.stop()

        /**
         * Runs the last frame of the screens that were closed: with the choreographer paused, a frame left pending at
         * a test's end holds back the frames of every later test. With no screen left the process goes to the
         * background, which its lifecycle reports 700 ms after the last pause: that report runs here, not in the next test.
         */
        fun closeAll() {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }

        /** Runs the main looper and the app's background work for about [millis]. */
        fun settle(millis: Long) = repeat((millis / 100).toInt()) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val out = File(System.getProperty("start.screens", "target/screens")).apply { mkdirs() }
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screen = 0
        while (intent != null && screen < 6) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            settle(4000)
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val file = File(out, "%02d-%s.png".format(++screen, type.simpleName))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screen $screen: ${type.name} (${file.path})")
            intent = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        }
        println("backend operations: ${backend.state.operations}")
    }
}

/**
 * Base of the tests that start the app: the backend stand-in on this machine for each test class,
 * the choreographer paused (Home's endless shimmer then lets a screen come to rest), and the
 * screens closed after each test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = ProvidersFirstApplication::class, shadows = [PlayServicesLocation::class, PlayStoreUpdates::class, PlayStoreReview.Factory::class])
abstract class RunningAppTest {
    companion object {
        private var server: BackendServer? = null
        val backend: BackendServer get() = server!!

        @JvmStatic @BeforeClass
        fun startBackend() {
            assumeObjectBoxNative()
            server = BackendServer().start()
            System.setProperty("backend.endpoint", backend.url)
        }

        @JvmStatic @AfterClass
        fun stopBackend() {
            server?.stop()
            server = null
        }
    }

    protected val app: ChevronApplication get() = ApplicationProvider.getApplicationContext()

    /** The phone's screens as the user meets them: what they show, presses, typing, the screens the app starts. */
    protected val phone by lazy { PhoneScreens(app) }

    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @After
    fun closeScreens() {
        phone.closeAll()
        AppStart.closeAll()
    }

    /** The device gets a GPS fix here; Play services hands it to the app (PlayServicesLocation). */
    protected fun moveDevice(latitude: Double, longitude: Double) = PlayServicesLocation.moveDevice(app, latitude, longitude)

    /** Signs the user in as a stored session would be; returns the access token. */
    protected fun signIn(phone: String): String = runBlocking {
        val (access, refresh) = backend.state.issueTokens(phone)
        app.userHelper.provideUserForUpdate(backend.state.user(phone).id)
        app.userHelper.saveTokens(TokensPair(access, refresh))
        access
    }
}

/**
 * The application as Android starts it: the manifest's content providers (the ad SDK's context
 * provider, androidx.startup's InitializationProvider with the process lifecycle) are attached
 * before onCreate. Robolectric attaches manifest providers only after Application.onCreate
 * (robolectric/robolectric#8461).
 */
class ProvidersFirstApplication : ChevronApplication() {
    override fun onCreate() {
        // Each test's application is a new process: androidx.startup's initializer and the process lifecycle (library
        // singletons that outlive an application in this JVM) start afresh, with no activity started and no observer.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val process = ProcessLifecycleOwner.get()
        mapOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true, "registry" to LifecycleRegistry(process))
            .forEach { (field, value) -> ProcessLifecycleOwner::class.java.getDeclaredField(field).apply { isAccessible = true }.set(process, value) }
        PlayStoreUpdates.reset(this)
        // the app's process-wide pay state (a finished pay of an earlier test would refresh this one's receipts)
        BaseTransactionPollingService.resetState()
        listOf(AdvertisingSDKContextProvider() to "advertisingsdkcontextprovider", InitializationProvider() to "androidx-startup").forEach { (provider, name) ->
            provider.attachInfo(this, ProviderInfo().apply {
                authority = "$packageName.$name"
                this.name = provider.javaClass.name
                packageName = this@ProvidersFirstApplication.packageName
            })
        }
        super.onCreate()
    }
}

/** ObjectBox's native library is served for x86_64 Linux only: elsewhere the tests that open the store are skipped. */
fun assumeObjectBoxNative() = Assume.assumeTrue(
    "ObjectBox's native library (io.objectbox:objectbox-linux) is served for x86_64 Linux only",
    System.getProperty("os.arch") in setOf("amd64", "x86_64"),
)

/** [view] and every view under it. */
fun views(view: View): Sequence<View> = sequenceOf(view) + ((view as? ViewGroup)?.children?.flatMap(::views) ?: emptySequence())

/** The root view of every window on screen (screens, dialogs, sheets, popups), oldest first, as the window manager holds them. */
fun windowRoots(): List<View> = WindowManagerGlobal.getInstance().let { windows ->
    windows.viewRootNames.mapNotNull { windows.getRootView(it) }
}

/**
 * Runs the app and the stand-ins ([settle]) until [condition] holds, for [seconds] at most: room for a machine several
 * times slower, at no cost when all is well.
 */
fun awaitUntil(seconds: Int = 30, settle: (Long) -> Unit = AppStart::settle, condition: () -> Boolean): Boolean {
    repeat(seconds * 4) { if (condition()) return true; settle(250) }
    return condition()
}
