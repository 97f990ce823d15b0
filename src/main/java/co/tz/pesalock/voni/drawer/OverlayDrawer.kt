package co.tz.pesalock.voni.drawer

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * A composable that provides an overlay drawer functionality.
 *
 * This composable overlays a drawer on top of the main content. Users can interact with the drawer by swiping or using the drawer state.
 *
 * @param drawerState A [DrawerState] instance to control the state of the drawer.
 * @param drawerContent The content of the drawer.
 * @param modifier An optional [Modifier] for customizing the layout.
 * @param scrimOpacity The opacity of the scrim when the drawer is open (between 0 and 1).
 * @param animationDurationMs The duration of the drawer open/close animation in milliseconds.
 * @param enableGestures Enable swipe gestures for opening/closing the drawer.
 * @param drawerBackground The background color of the drawer.
 * @param drawerShape The shape of the drawer.
 * @param content The main content of the screen.
 */
@Composable
fun OverlayDrawer(
    drawerState: DrawerState,
    drawerContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    scrimOpacity: Float = 0.6f,
    animationDurationMs: Int = 300,
    enableGestures: Boolean = true,
    drawerBackground: Color = Color.White,
    drawerShape: RoundedCornerShape = when (drawerState.direction) {
        // By default, only the corners facing the main content are rounded.
        Left -> RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp)
        Right -> RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp)
        Top -> RoundedCornerShape(bottomEnd = 8.dp, bottomStart = 8.dp)
        Bottom -> RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
    },
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    // Only the bottom system bar inset is applied, and only to the main content and the Left and
    // Right drawers. Top and Bottom drawers span the full container.
    val navigationBarPadding = WindowInsets.systemBars.asPaddingValues().calculateBottomPadding()

    // Stays IntSize.Zero until the first size report. The Right and Bottom offsets read it, so
    // their placement depends on this measurement.
    var containerSize by remember { mutableStateOf(IntSize.Zero) }
    var dragOffset by remember { mutableStateOf(0f) }

    // Reset drag offset when drawer direction changes or drawer state changes
    LaunchedEffect(drawerState.isOpen, drawerState.direction) {
        // Also cleared when the open state changes from outside a drag, for example by a scrim
        // tap, so a stale drag never shifts the new resting position.
        dragOffset = 0f
    }

    // Drawer size in pixels and dp
    val drawerSizePx = with(density) { drawerState.size.toDp().toPx() }
    // This is the same extent as drawerSizePx, in dp. It sets the drawer's width or height, while
    // drawerSizePx drives the offsets, so the two always match.
    val drawerSize = with(density) { drawerState.size.toDp() }

    // Animate drawer position consistently
    val targetOffset = when (drawerState.direction) {
        // When open, the offset is zero. When closed, it equals one drawer size toward the
        // drawer's own edge: negative for Left and Top, positive for Right and Bottom.
        Left -> {
            // Closed position lies just off-screen on the drawer's side
            if (drawerState.isOpen) 0f else -drawerSizePx
        }

        Right -> {
            // Closed position lies just off-screen on the drawer's side
            if (drawerState.isOpen) 0f else drawerSizePx
        }

        Top -> {
            // Closed position lies just off-screen on the drawer's side
            if (drawerState.isOpen) 0f else -drawerSizePx
        }

        Bottom -> {
            // Closed position lies just off-screen on the drawer's side
            if (drawerState.isOpen) 0f else drawerSizePx
        }
    }

    // The drag offset is added to the resting target, so the drawer follows the finger through the
    // same tween. When dragOffset resets to zero, it animates back to the resting position.
    val animatedOffset by animateFloatAsState(
        targetValue = targetOffset + dragOffset,
        animationSpec = tween(animationDurationMs),
        label = "drawer_offset"
    )

    // Animate scrim alpha
    val scrimAlpha by animateFloatAsState(
        targetValue = if (drawerState.isOpen) scrimOpacity else 0f,
        animationSpec = tween(animationDurationMs),
        label = "scrim_alpha",
    )

    Box(
        modifier = modifier
            .fillMaxSize()
            .onSizeChanged { containerSize = it }
    ) {
        // Main content
        Box(
            modifier = Modifier
                .padding(bottom = navigationBarPadding)
                .fillMaxSize()
        ) {
            content()
        }


        // Scrim background
        if (scrimAlpha > 0f) {
            // The scrim is composed only while its alpha is above zero. It is drawn after the
            // content and before the drawer, so it covers the content but never the drawer.
            val interactionSource = remember { MutableInteractionSource() }
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = scrimAlpha))
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) {
                        // indication is null, so a tap on the scrim closes the drawer without a
                        // ripple.
                        drawerState.close()
                    }
            )
        }
        // Drawer content with direction-specific modifiers
        val drawerModifier = when (drawerState.direction) {
            Left -> {
                Modifier
                    .padding(bottom = navigationBarPadding)
                    .width(drawerSize)
                    .fillMaxHeight()
                    .offset {
                        IntOffset(
                            x = animatedOffset.roundToInt(),
                            y = 0
                        )
                    }
            }

            // The drawer is laid out at the container's left edge, so it is shifted right by the
            // container width minus its own width. For example, with a 1080 px container and an
            // 800 px drawer, x is 280 when open and 1080 when closed, just past the right edge.
            Right -> {
                Modifier
                    .padding(bottom = navigationBarPadding)
                    .width(drawerSize)
                    .fillMaxHeight()
                    .offset {
                        IntOffset(
                            x = (containerSize.width - drawerSizePx + animatedOffset).roundToInt(),
                            y = 0,
                        )
                    }
            }

            Top -> {
                Modifier
                    .height(drawerSize)
                    .fillMaxWidth()
                    .offset {
                        IntOffset(
                            x = 0,
                            y = animatedOffset.roundToInt()
                        )
                    }
            }

            // Same as Right on the vertical axis: y is the container height minus the drawer
            // height, plus the animated offset.
            Bottom -> {
                Modifier
                    .height(drawerSize)
                    .fillMaxWidth()
                    .offset {
                        IntOffset(
                            x = 0,
                            y = (containerSize.height - drawerSizePx + animatedOffset).roundToInt()
                        )
                    }
            }
        }

        val finalModifier = drawerModifier
            .shadow(8.dp)
            .background(drawerBackground, drawerShape)

        // Add gesture handling for smooth drag tracking
        val gestureModifier = if (enableGestures) {
            // Keyed on direction, so the gesture detector restarts with the matching axis and
            // clamp rules when the direction changes.
            finalModifier
                .pointerInput(drawerState.direction) {
                    detectDragGestures(
                        onDragEnd = {
                            // Determine final state based on drag distance
                            val dragThreshold = drawerSizePx * 0.3f
                            val shouldClose = when (drawerState.direction) {
                                // A drag counts only if it moves more than 30% of the drawer size
                                // toward the closed side. For an 800 px drawer that is 240 px; any
                                // shorter drag ends with the drawer open again.
                                Left -> dragOffset < -dragThreshold
                                Right -> dragOffset > dragThreshold
                                Top -> dragOffset < -dragThreshold
                                Bottom -> dragOffset > dragThreshold
                            }

                            if (shouldClose) {
                                // Both calls happen before dragOffset is cleared, so the new
                                // target already includes the final open or closed position.
                                drawerState.close()
                            } else {
                                drawerState.open()
                            }

                            // Reset drag offset
                            dragOffset = 0f
                        },
                        onDrag = { _, dragAmount ->
                            // Update drag offset based on direction with bounds checking
                            dragOffset = when (drawerState.direction) {
                                // Left and Top keep dragOffset at or below zero, and Right and
                                // Bottom at or above zero. A drag can therefore only move the
                                // drawer toward its closed side, never past its open position.
                                Left -> {
                                    val newOffset = dragOffset + dragAmount.x
                                    // Clamp to prevent dragging beyond closed position
                                    if (newOffset > 0f) 0f else newOffset.coerceAtMost(0f)
                                }

                                Right -> {
                                    val newOffset = dragOffset + dragAmount.x
                                    // Clamp to prevent dragging beyond closed position
                                    if (newOffset < 0f) 0f else newOffset.coerceAtLeast(0f)
                                }

                                Top -> {
                                    val newOffset = dragOffset + dragAmount.y
                                    // Clamp to prevent dragging beyond closed position
                                    if (newOffset > 0f) 0f else newOffset.coerceAtMost(0f)
                                }

                                Bottom -> {
                                    val newOffset = dragOffset + dragAmount.y
                                    // Clamp to prevent dragging beyond closed position
                                    if (newOffset < 0f) 0f else newOffset.coerceAtLeast(0f)
                                }
                            }
                        }
                    )
                }
        } else {
            finalModifier
        }

        Box(
            modifier = gestureModifier
        ) {
            drawerContent()
        }

    }

}
