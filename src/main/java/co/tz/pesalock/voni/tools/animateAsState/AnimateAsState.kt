/*
 * Animates a value toward whatever target the caller passes and exposes the running value as
 * Compose state. The generic function keeps one Animatable across recompositions and starts a new
 * animation whenever the target changes. The float, int and dp variants only supply a converter
 * and a default threshold. A step-count helper turns a number of steps into a tween length.
 */
package co.tz.pesalock.voni.tools.animateAsState

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.CoroutineScope

import kotlin.math.max

@Composable
fun <T, V : AnimationVector> animateAsState(
    targetValue: T,
    typeConverter: TwoWayConverter<T, V>,
    animationSpec: AnimationSpec<T> = tween(),
    visibilityThreshold: T? = null,
    finishedListener: ((T) -> Unit)? = null,
): State<T> {
    // Created once with the first target; later targets change where it heads, not the instance.
    val animatable = remember {
        Animatable(targetValue, typeConverter, visibilityThreshold)
    }
    val launch: suspend CoroutineScope.() -> Unit =
        remember(animatable, targetValue, animationSpec, finishedListener) {
            {
                animatable.animateTo(targetValue, animationSpec)
                finishedListener?.invoke(targetValue)
            }
        }

    // Keyed on the target, so a new target cancels the running animation and starts one toward it;
    // the listener runs only if an animation finishes uninterrupted.
    LaunchedEffect(targetValue, launch)

    return animatable.asState()
}

@Composable
fun animateFloatAsState(
    targetValue: Float,
    animationSpec: AnimationSpec<Float> = tween(),
    visibilityThreshold: Float = 0.01f,
    finishedListener: ((Float) -> Unit)? = null,
): State<Float> {
    return animateAsState(
        targetValue,
        Float.VectorConverter,
        animationSpec,
        visibilityThreshold,
        finishedListener,
    )
}

@Composable
fun animateIntAsState(
    targetValue: Int,
    animationSpec: AnimationSpec<Int> = tween(),
    visibilityThreshold: Int = 1,
    finishedListener: ((Int) -> Unit)? = null,
): State<Int> {
    return animateAsState(
        targetValue,
        Int.VectorConverter,
        animationSpec,
        visibilityThreshold,
        finishedListener,
    )
}

@Composable
fun animateDpAsState(
    targetValue: Dp,
    animationSpec: AnimationSpec<Dp> = tween(),
    visibilityThreshold: Dp = 0.1.dp,
    finishedListener: ((Dp) -> Unit)? = null,
): State<Dp> {
    return animateAsState(
        targetValue,
        Dp.VectorConverter,
        animationSpec,
        visibilityThreshold,
        finishedListener,
    )
}

// Six milliseconds per step, never shorter than one millisecond
fun <T> AnimationSpec<T>.withSteps(steps: Int): AnimationSpec<T> {
    // For instance, 10 steps give 60 ms, while 0 or -5 steps fall back to 1 ms.
    val durationMillis = max(1, steps * 6)

    // Only the duration is set; easing and delay are tween's defaults rather than the receiver's.
    return tween(durationMillis)
}
