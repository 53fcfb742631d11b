/*
 * Stand-in for maps-compose's map view (com.google.maps.android:maps-compose): Google's map
 * renderer comes with Play services, which no machine here has. GoogleMap draws a plain surface,
 * composes each marker's content where it lies around the camera, reports the map loaded once it
 * is shown and hands map and marker taps to the caller; the camera follows the updates it is
 * given. As MapView does when it is created, the first map readies the Maps SDK's
 * CameraUpdateFactory. Only the members the app calls.
 */
package com.google.maps.android.compose

import android.os.IBinder
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.dp
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import java.lang.reflect.Proxy
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin

@RequiresOptIn
annotation class MapsComposeExperimentalApi

data class MapProperties(val isMyLocationEnabled: Boolean = false)

data class MapUiSettings(
    val compassEnabled: Boolean = true,
    val mapToolbarEnabled: Boolean = true,
    val myLocationButtonEnabled: Boolean = true,
    val zoomControlsEnabled: Boolean = true,
)

enum class CameraMoveStartedReason { UNKNOWN, NO_MOVEMENT_YET, GESTURE, API_ANIMATION, DEVELOPER_ANIMATION }

class CameraPositionState(position: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)) {
    var position by mutableStateOf(position)

    /** The stand-in moves at once and takes no gestures. */
    val isMoving = false
    val cameraMoveStartedReason = CameraMoveStartedReason.NO_MOVEMENT_YET

    /** No renderer, no projection. */
    val projection: Projection? = null

    fun move(update: CameraUpdate) {
        @Suppress("UNCHECKED_CAST") // what CameraUpdates below wraps; zza() is the update's wrapped value
        position = (ObjectWrapper.unwrap(update.zza()) as (CameraPosition) -> CameraPosition)(position)
    }

    suspend fun animate(update: CameraUpdate, durationMs: Int = Int.MAX_VALUE) = move(update)

    companion object {
        val Saver: Saver<CameraPositionState, CameraPosition> = Saver(save = { it.position }, restore = { CameraPositionState(it) })
    }
}

@Composable
fun rememberCameraPositionState(key: String? = null, init: CameraPositionState.() -> Unit = {}): CameraPositionState =
    rememberSaveable(key = key, saver = CameraPositionState.Saver) { CameraPositionState().apply(init) }

class MarkerState(position: LatLng = LatLng(0.0, 0.0)) {
    var position by mutableStateOf(position)
}

@Composable
fun rememberMarkerState(key: String? = null, position: LatLng = LatLng(0.0, 0.0)): MarkerState =
    rememberSaveable(key = key, saver = Saver<MarkerState, LatLng>({ it.position }, { MarkerState(it) })) { MarkerState(position) }

private val LocalCamera = staticCompositionLocalOf { CameraPositionState() }

@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    properties: MapProperties = MapProperties(),
    uiSettings: MapUiSettings = MapUiSettings(),
    onMapClick: ((LatLng) -> Unit)? = null,
    onMapLoaded: (() -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(),
    content: @Composable () -> Unit = {},
) {
    CameraUpdates.ready()
    val surface = modifier.clipToBounds().background(Color(0xFFE3E8D8))
    Box(if (onMapClick == null) surface else surface.clickable { onMapClick(cameraPositionState.position.target) }) {
        CompositionLocalProvider(LocalCamera provides cameraPositionState, content = content)
    }
    LaunchedEffect(Unit) { onMapLoaded?.invoke() }
}

@Composable
fun MarkerComposable(
    vararg keys: Any,
    state: MarkerState = rememberMarkerState(),
    anchor: Offset = Offset(0.5f, 1f),
    tag: Any? = null,
    onClick: (Marker) -> Boolean = { false },
    content: @Composable () -> Unit,
) {
    val camera = LocalCamera.current
    Box(
        Modifier
            .layout { measurable, constraints ->
                val pin = measurable.measure(constraints.copy(minWidth = 0, minHeight = 0))
                // Web Mercator: the world is 256 dp wide at zoom 0 and doubles with each zoom step.
                val world = 256.dp.toPx() * 2.0.pow(camera.position.zoom.toDouble())
                fun x(at: LatLng) = (at.longitude + 180) / 360 * world
                fun y(at: LatLng) = sin(at.latitude * PI / 180).let { (0.5 - ln((1 + it) / (1 - it)) / (4 * PI)) * world }
                val target = camera.position.target
                layout(constraints.maxWidth, constraints.maxHeight) {
                    pin.place(
                        (constraints.maxWidth / 2 + x(state.position) - x(target) - anchor.x * pin.width).roundToInt(),
                        (constraints.maxHeight / 2 + y(state.position) - y(target) - anchor.y * pin.height).roundToInt(),
                    )
                }
            }
            .clickable { onClick(markerOf(state.position, tag)) },
    ) { content() }
}

/** The default pin: a plain red dot. */
@Composable
fun Marker(state: MarkerState = rememberMarkerState(), tag: Any? = null, onClick: (Marker) -> Boolean = { false }) =
    MarkerComposable(state = state, tag = tag, onClick = onClick) {
        Box(Modifier.size(16.dp).background(Color(0xFFD32F2F), CircleShape))
    }

/** A Marker as the renderer hands one to a click listener: its position and tag. */
private fun markerOf(position: LatLng, tag: Any?): Marker {
    val delegate = Marker::class.java.constructors.single().parameterTypes.single()
    val answers = Proxy.newProxyInstance(delegate.classLoader, arrayOf(delegate)) { _, method, _ ->
        when (method.returnType) {
            IObjectWrapper::class.java -> tag?.let { ObjectWrapper.wrap(it) }
            LatLng::class.java -> position
            String::class.java -> ""
            java.lang.Boolean.TYPE -> false
            java.lang.Float.TYPE -> 0f
            Integer.TYPE -> 0
            else -> null
        }
    }
    return Marker::class.java.constructors.single().newInstance(answers) as Marker
}

/** The renderer's camera-update factory: each update is the change it makes to the camera. */
private object CameraUpdates : ICameraUpdateFactoryDelegate {
    private var isReady = false

    fun ready() {
        if (!isReady) CameraUpdateFactory.zza(this) // what MapsInitializer hands the SDK
        isReady = true
    }

    private fun change(to: (CameraPosition) -> CameraPosition): IObjectWrapper = ObjectWrapper.wrap(to)
    private fun CameraPosition.at(target: LatLng = this.target, zoom: Float = this.zoom) = CameraPosition(target, zoom, tilt, bearing)

    override fun newCameraPosition(position: CameraPosition) = change { position }
    override fun newLatLng(target: LatLng) = change { it.at(target) }
    override fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = change { it.at(bounds.center) }
    override fun newLatLngBoundsWithSize(bounds: LatLngBounds, width: Int, height: Int, padding: Int) = change { it.at(bounds.center) }
    override fun newLatLngZoom(target: LatLng, zoom: Float) = change { it.at(target, zoom) }
    override fun scrollBy(x: Float, y: Float) = change { it }
    override fun zoomBy(amount: Float) = change { it.at(zoom = it.zoom + amount) }
    override fun zoomByWithFocus(amount: Float, x: Int, y: Int) = zoomBy(amount)
    override fun zoomIn() = zoomBy(1f)
    override fun zoomOut() = zoomBy(-1f)
    override fun zoomTo(zoom: Float) = change { it.at(zoom = zoom) }
    override fun asBinder(): IBinder? = null
}
