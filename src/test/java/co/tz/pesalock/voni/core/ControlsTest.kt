/*
 * Exercises the action button, the onClick modifier, the text field and the selector, checking
 * them through semantics finders and, for colours, through a bitmap snapshot probed with the
 * shared shows helper. Each test composes its own content. State that a test changes afterwards
 * lives in mutableStateOf so that the change recomposes. Snapshots are taken inside runOnIdle so
 * they show a settled frame. Bounds come from boundsInRoot in pixels, so probe coordinates are not
 * scaled by density.
 */
package co.tz.pesalock.voni.core

import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import co.tz.pesalock.voni.core.actions.ActionButton
import co.tz.pesalock.voni.core.actions.ActionButtonColors
import co.tz.pesalock.voni.core.actions.onClick
import co.tz.pesalock.voni.core.inputs.StateColors
import co.tz.pesalock.voni.core.inputs.TextField
import co.tz.pesalock.voni.core.inputs.TextFieldColors
import co.tz.pesalock.voni.core.selector.Selector
import co.tz.pesalock.voni.shows
import co.tz.pesalock.voni.snapshot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ControlsTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun actionButtonRunsOnClickFromItsLabelAndFromItsPaddingInItsColors() {
        lateinit var view: View
        var clicks = 0
        rule.setContent {
            view = LocalView.current
            // The magenta container lets the snapshot confirm that the button paints its container
            // colour.
            ActionButton(Modifier.testTag("button"), "Pay", { clicks++ }, ActionButtonColors(containerColor = Color.Magenta))
        }
        rule.onNodeWithText("Pay").performClick()
        assertEquals(1, clicks)
        val button = rule.onNodeWithTag("button").fetchSemanticsNode().boundsInRoot
        // Probes 8 px in from the button's left edge at its vertical centre.
        assertTrue(rule.runOnIdle { view.snapshot() }.shows(Color.Magenta, button.left + 8, button.center.y))
        // A click 4 px from the left edge lands in the button's padding rather than on its text,
        // and it must still count.
        rule.onNodeWithTag("button").performTouchInput { click(centerLeft.copy(x = 4f)) }
        assertEquals(2, clicks)
    }

    @Test
    fun onClickRunsTheCallbackOfAnyElement() {
        var clicks = 0
        // A plain Box has no click behaviour of its own, so the count can only come from the
        // onClick modifier.
        rule.setContent { Box(Modifier.size(40.dp).testTag("box").onClick { clicks++ }) }
        rule.onNodeWithTag("box").performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun textFieldShowsLabelAndHintAndPassesTypedText() {
        var value by mutableStateOf("")
        // onValueChange writes back into snapshot state, so typed text flows back into the field's
        // value.
        rule.setContent { TextField(value = value, onValueChange = { value = it }, label = "Name", hint = "Your name") }
        rule.onNodeWithText("Name").assertIsDisplayed()
        rule.onNodeWithText("Your name").assertIsDisplayed()
        rule.onNode(hasSetTextAction()).performTextInput("Asha")
        assertEquals("Asha", value)
        // Once the field holds text the hint is no longer composed.
        rule.onNodeWithText("Your name").assertDoesNotExist()
    }

    @Test
    fun textFieldFocusSwitchesTheLabelColourAndIsErrorMarksTheField() {
        lateinit var view: View
        var error by mutableStateOf(false)
        rule.setContent {
            view = LocalView.current
            TextField(value = "", onValueChange = {}, label = "Name", isError = error,
                colors = TextFieldColors(label = StateColors(Color.Red, Color.Blue)))
        }
        val label = rule.onNodeWithText("Name").fetchSemanticsNode().boundsInRoot
        // Right and bottom are pulled in by 1 px because shows includes both edges, while
        // boundsInRoot's right and bottom lie just past the label's last pixel.
        fun labelShows(color: Color) = rule.runOnIdle { view.snapshot() }.shows(color, label.left, label.top, label.right - 1, label.bottom - 1)
        assertTrue(labelShows(Color.Blue) && !labelShows(Color.Red))
        rule.onNode(hasSetTextAction()).performClick().assertIsFocused()
        assertTrue(labelShows(Color.Red) && !labelShows(Color.Blue))
        // Matches only an editable node that carries the Error semantics key.
        val isErrorField = hasSetTextAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.Error)
        rule.onNode(isErrorField).assertDoesNotExist()
        // error is snapshot state, so this recomposes the field with isError true.
        error = true
        rule.onNode(isErrorField).assertExists()
    }

    @Test
    fun textFieldWithoutLabelOrHintShowsOnlyTheField() {
        rule.setContent { TextField(value = "", onValueChange = {}) }
        rule.onNode(hasSetTextAction()).assertIsDisplayed()
        // A top of 0 in the root means nothing is laid out above the field.
        assertEquals(0f, rule.onNode(hasSetTextAction()).fetchSemanticsNode().boundsInRoot.top)
    }

    @Test
    fun defaultSelectorShowsTheItemOpensTheMenuAndReportsTheChoice() {
        var chosen = "Mango"
        rule.setContent {
            // selected lives inside the composition so a choice recomposes the button; chosen
            // copies it out for the assertion.
            var selected by remember { mutableStateOf("Mango") }
            Selector(items = listOf("Mango", "Banana", "Cherry"), selectedItem = selected,
                onItemSelected = { selected = it; chosen = it })
        }
        rule.onNodeWithText("Mango").assertIsDisplayed()
        // The menu starts closed, so the other items are not composed.
        rule.onNodeWithText("Cherry").assertDoesNotExist()
        rule.onNodeWithText("Mango").performClick()
        rule.onNodeWithText("Banana").assertIsDisplayed()
        rule.onNodeWithText("Cherry").performClick()
        assertEquals("Cherry", chosen)
        // Choosing closes the menu, and the button then shows the chosen item.
        rule.onNodeWithText("Banana").assertDoesNotExist()
        rule.onNodeWithText("Cherry").assertIsDisplayed()
    }

    @Test
    fun selectorUsesTheCallersButtonAndItems() {
        var chosen = 0
        rule.setContent {
            Selector(items = listOf(1, 2), selectedItem = 1, onItemSelected = { chosen = it },
                selectorButton = { item, expanded, modifier -> Text("Picked $item open=$expanded", modifier) },
                dropdownItem = { item, onClick -> Text("Item $item", Modifier.onClick(onClick)) })
        }
        rule.onNodeWithText("Picked 1 open=false").performClick()
        rule.onNodeWithText("Item 2").performClick()
        assertEquals(2, chosen)
        // selectedItem stays fixed at 1, so the button keeps its text; open=false shows the menu
        // closed after the choice.
        rule.onNodeWithText("Picked 1 open=false").assertIsDisplayed()
    }
}
