/*
 * Checks the theme engine, the animation helpers and the flex modifiers, reading results from
 * state and layout sizes only. theme composes rememberThemeEngine and records isSystemInDarkTheme.
 * The tests then call setMode from the test thread and read the engine inside runOnIdle, after
 * pending recomposition. The animation tests switch off autoAdvance and move the main clock by
 * hand, so values can be read mid-flight and at rest.
 */
package co.tz.pesalock.voni.tools

import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.unit.dp
import co.tz.pesalock.voni.theme.Dark
import co.tz.pesalock.voni.theme.Light
import co.tz.pesalock.voni.theme.ThemeEngine
import co.tz.pesalock.voni.theme.isSystemInDarkTheme
import co.tz.pesalock.voni.theme.rememberThemeEngine
import co.tz.pesalock.voni.theme.voniDefaultDarkColors
import co.tz.pesalock.voni.theme.voniDefaultLightColors
import co.tz.pesalock.voni.tools.animateAsState.animateDpAsState
import co.tz.pesalock.voni.tools.animateAsState.animateFloatAsState
import co.tz.pesalock.voni.tools.animateAsState.animateIntAsState
import co.tz.pesalock.voni.tools.animateAsState.withSteps
import co.tz.pesalock.voni.tools.flexible.FlexibleColumnScope
import co.tz.pesalock.voni.tools.flexible.FlexibleRowScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ThemeAndToolsTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Set during composition by theme; lateinit because it exists only after setContent has run.
     */
    private lateinit var engine: ThemeEngine
    private var systemDark = false

    private fun theme() = rule.setContent {
        systemDark = isSystemInDarkTheme()
        engine = rememberThemeEngine()
    }

    @Test
    fun setModeSwitchesTheActiveThemeAndItsColors() {
        theme()
        // Without a night qualifier the engine starts in Light with the default light colours.
        rule.runOnIdle { assertEquals(Light, engine.activeTheme); assertEquals(voniDefaultLightColors, engine.colors) }
        engine.setMode(Dark)
        rule.runOnIdle { assertEquals(Dark, engine.activeTheme); assertEquals(voniDefaultDarkColors, engine.colors) }
        engine.setMode(Light)
        rule.runOnIdle { assertEquals(voniDefaultLightColors, engine.colors) }
    }

    @Test
    @Config(qualifiers = "night")
    fun systemModeFollowsTheNightSetting() {
        theme()
        // Under the night qualifier the engine shows dark colours without setMode being called.
        rule.runOnIdle { assertTrue(systemDark); assertEquals(voniDefaultDarkColors, engine.colors) }
    }

    @Test
    fun animatedValuesReachTheirTargetsAndTellTheListener() {
        rule.mainClock.autoAdvance = false
        var far by mutableStateOf(false)
        val heard = mutableListOf<Float>()
        var float = 0f
        var int = 0
        var dp = 0.dp
        rule.setContent {
            // Only the float uses a 300 ms tween and a listener; the int and dp animations use
            // their default specs.
            float = animateFloatAsState(if (far) 100f else 0f, tween(300), finishedListener = { heard += it }).value
            int = animateIntAsState(if (far) 10 else 0).value
            dp = animateDpAsState(if (far) 8.dp else 0.dp).value
        }
        far = true
        // 150 ms is halfway through the tween, so the value must lie strictly between its ends.
        rule.mainClock.advanceTimeBy(150)
        assertTrue(float in 1f..99f)
        // 550 ms in total is past the 300 ms tween; the next assert also requires the int and dp
        // animations to have ended by then.
        rule.mainClock.advanceTimeBy(400)
        assertEquals(listOf(100f, 10f, 8f), listOf(float, int.toFloat(), dp.value))
        assertEquals(100f, heard.last())
    }

    @Test
    fun aNewTargetCancelsTheRunningAnimationWithoutTellingTheListener() {
        rule.mainClock.autoAdvance = false
        var target by mutableStateOf(0f)
        val heard = mutableListOf<Float>()
        rule.setContent { animateFloatAsState(target, tween(300), finishedListener = { heard += it }) }
        target = 100f
        rule.mainClock.advanceTimeBy(100)
        // The new target arrives at 100 ms, while the run toward 100 is still going.
        target = 50f
        rule.mainClock.advanceTimeBy(600)
        // The interrupted run never reports 100; the run that completes reports its end, 50.
        assertTrue(100f !in heard)
        assertEquals(50f, heard.last())
    }

    @Test
    fun withStepsGivesSixMillisecondsAStepAndAtLeastOne() {
        // 50 steps give 300 ms, 6 ms each; 0 steps still give 1 ms.
        assertEquals(300, (tween<Float>().withSteps(50) as TweenSpec).durationMillis)
        assertEquals(1, (tween<Float>().withSteps(0) as TweenSpec).durationMillis)
    }

    @Test
    fun flexGivesWeightInARowAndInAColumn() {
        rule.setContent {
            Row(Modifier.size(400.dp, 40.dp)) {
                // FlexibleRowScope wraps the RowScope so flex is callable; weights 1 and 3 split
                // 400 dp into 100 and 300 dp.
                with(FlexibleRowScope(this)) {
                    Box(Modifier.flex(1f).testTag("row1"))
                    Box(Modifier.flex(3f).testTag("row3"))
                }
            }
            Column(Modifier.size(40.dp, 400.dp)) {
                with(FlexibleColumnScope(this)) {
                    Box(Modifier.flex(1f).testTag("column1"))
                    Box(Modifier.flex(3f).testTag("column3"))
                }
            }
        }
        fun size(tag: String) = rule.onNodeWithTag(tag).fetchSemanticsNode().size
        // Sizes are whole pixels and compared exactly, so each split must come out even.
        assertEquals(3 * size("row1").width, size("row3").width)
        assertEquals(3 * size("column1").height, size("column3").height)
    }
}
