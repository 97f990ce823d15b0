package co.tz.pesalock.voni.core

import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import co.tz.pesalock.voni.core.actions.ActionButton
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ControlsTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun actionButtonRunsOnClickFromItsLabel() {
        var clicks = 0
        rule.setContent { ActionButton(Modifier, "Pay", onClick = { clicks++ }) }
        rule.onNodeWithText("Pay").performClick()
        assertEquals(1, clicks)
    }
}
