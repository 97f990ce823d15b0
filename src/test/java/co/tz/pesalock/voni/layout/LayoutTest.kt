/*
 * Covers the overlay drawer, the labelled linear progress bar, screen orientation and the lazy
 * table under Robolectric with native graphics. The drawer tests share drawer, which composes an
 * OverlayDrawer with a 100 px drawer keyed by a direction state. They also share drawerIsOpen,
 * which judges the settled position from semantic bounds alone. The progress test probes a
 * snapshot for the colours it sets, scaled by the density captured in composition. The orientation
 * tests compose rememberScreenOrientation under screen size qualifiers, and the table test checks
 * column widths against weights and that rows are composed lazily.
 */
package co.tz.pesalock.voni.layout

import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.tz.pesalock.voni.drawer.Bottom
import co.tz.pesalock.voni.drawer.DrawerDirection
import co.tz.pesalock.voni.drawer.DrawerState
import co.tz.pesalock.voni.drawer.Left
import co.tz.pesalock.voni.drawer.OverlayDrawer
import co.tz.pesalock.voni.drawer.Right
import co.tz.pesalock.voni.drawer.Top
import co.tz.pesalock.voni.drawer.rememberDrawerState
import co.tz.pesalock.voni.indicators.linearprogress.LabeledLinearProgress
import co.tz.pesalock.voni.indicators.linearprogress.ProgressDefaults
import co.tz.pesalock.voni.indicators.linearprogress.ProgressLevel
import co.tz.pesalock.voni.orientation.Landscape
import co.tz.pesalock.voni.orientation.Portrait
import co.tz.pesalock.voni.orientation.ScreenOrientation
import co.tz.pesalock.voni.orientation.rememberScreenOrientation
import co.tz.pesalock.voni.shows
import co.tz.pesalock.voni.snapshot
import co.tz.pesalock.voni.table.LazyTable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LayoutTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Snapshot state used as the key in drawer, so changing it discards the old drawer state and
     * builds a new one for the new side.
     */
    private var direction: DrawerDirection by mutableStateOf(Left)
    /**
     * Reassigned each time the keyed block is recomposed, so it refers to the drawer of the
     * current direction.
     */
    private lateinit var state: DrawerState
    /**
     * Captured from the view configuration so a drag can add it to the distance it means to
     * measure.
     */
    private var touchSlop = 0f

    private fun drawer(side: DrawerDirection, open: Boolean = false) {
        direction = side
        rule.setContent {
            touchSlop = LocalViewConfiguration.current.touchSlop
            key(direction) {
                // Under a new key remember starts over, so a new side begins with the open flag
                // passed here.
                state = rememberDrawerState(isOpen = open, direction = direction, size = 100f)
                OverlayDrawer(state, { Box(Modifier.fillMaxSize().testTag("drawer")) }, Modifier.testTag("container")) {
                    Text("Main")
                }
            }
        }
    }

    /**
     * Finding the node waits for the UI, animations included, to go idle; the bounds are in
     * pixels.
     */
    private fun bounds(tag: String) = rule.onNodeWithTag(tag).fetchSemanticsNode().boundsInRoot

    /** Where the drawer stands once the animation has run: on its side of the container, or off it. */
    private fun drawerIsOpen(): Boolean {
        val drawer = bounds("drawer")
        val container = bounds("container")
        // A drawer that no longer overlaps the container is taken as moved off it, that is closed.
        if (!drawer.overlaps(container)) return false
        // When it overlaps, it must lie wholly inside the container.
        assertEquals(drawer, drawer.intersect(container))
        // It must also touch the container's edge on its own side, within 1 px.
        assertEquals(0f, when (direction) {
            Left -> drawer.left - container.left
            Right -> drawer.right - container.right
            Top -> drawer.top - container.top
            Bottom -> drawer.bottom - container.bottom
        }, 1f)
        return true
    }

    @Test
    fun openCloseAndToggleMoveTheDrawerOnEachSide() {
        drawer(Left)
        for (side in listOf(Left, Right, Top, Bottom)) {
            // The side changes while the previous drawer is closed; the new key gives a closed
            // drawer on the new side, which the next assert checks.
            direction = side
            assertFalse(drawerIsOpen())
            // runOnIdle runs the call on the UI thread once pending work is done; the next bounds
            // lookup then waits for the movement to finish.
            rule.runOnIdle { state.open() }
            assertTrue(drawerIsOpen())
            // The main content stays displayed while the drawer covers part of it.
            rule.onNodeWithText("Main").assertIsDisplayed()
            // The asserts require toggle to close an open drawer and open a closed one.
            rule.runOnIdle { state.toggle() }
            assertFalse(drawerIsOpen())
            rule.runOnIdle { state.toggle() }
            assertTrue(drawerIsOpen())
            rule.runOnIdle { state.close() }
            assertFalse(drawerIsOpen())
        }
    }

    @Test
    fun scrimTapClosesTheDrawer() {
        drawer(Right, open = true)
        assertTrue(drawerIsOpen())
        // A tap 10 px in from the container's left edge, away from the right-hand drawer, must
        // close it.
        rule.onNodeWithTag("container").performTouchInput { click(centerLeft + Offset(10f, 0f)) }
        assertFalse(drawerIsOpen())
    }

    @Test
    fun dragPastThirtyPercentClosesTheDrawerAndAShorterOneSpringsBack() {
        drawer(Left, open = true)
        fun drag(distance: Float) = rule.onNodeWithTag("drawer").performTouchInput {
            // Swipes leftward over 200 ms; touchSlop is added so the distance moved past the slop
            // equals distance.
            swipe(center, center - Offset(touchSlop + distance, 0f), 200)
        }
        // The threshold is 30 px of the 100 px drawer, counted past the touch slop.
        drag(25f)
        // 25 px stays under the threshold, so the drawer springs back open and the next drag
        // starts from open.
        assertTrue(drawerIsOpen())
        drag(35f)
        // 35 px passes the threshold and the drawer closes.
        assertFalse(drawerIsOpen())
    }

    @Test
    fun labeledProgressFillsItsShareAndColoursEachLevel() {
        lateinit var view: View
        var d = 1f
        var progress by mutableStateOf(30f)
        rule.setContent {
            view = LocalView.current
            d = LocalDensity.current.density
            // Total 120 with levels at 20 and 100; both labels read "M", so the asserts tell them
            // apart by colour and position, not by text.
            LabeledLinearProgress(
                progress, 120f, listOf(ProgressLevel(20f, "M"), ProgressLevel(100f, "M")), Modifier.size(300.dp, 60.dp),
                ProgressDefaults.defaultConfig(
                    progressColor = Color.Green, backgroundColor = Color.White, cornerRadius = 0.dp,
                    achievedLabelColor = Color.Red, unachievedLabelColor = Color.Blue,
                    achievedMarkerColor = Color.Yellow, unachievedMarkerColor = Color.Cyan,
                    labelTextStyle = TextStyle(fontSize = 32.sp, fontWeight = FontWeight.Black),
                )
            )
        }
        var image = rule.runOnIdle { view.snapshot() }
        // 30 of 120 fills a quarter of 300 dp; the levels stand at 50 dp (reached) and 250 dp.
        assertTrue(image.shows(Color.Green, 70 * d, 55 * d) && image.shows(Color.White, 80 * d, 55 * d))
        // Markers are probed 2 dp from the top: yellow at the reached level, cyan at the other.
        assertTrue(image.shows(Color.Yellow, 50 * d, 2 * d) && image.shows(Color.Cyan, 250 * d, 2 * d))
        // The first label, spanning about 30..70 dp, shows the achieved colour and not the
        // unachieved one.
        assertTrue(image.shows(Color.Red, 30 * d, 10 * d, 70 * d, 50 * d))
        assertFalse(image.shows(Color.Blue, 30 * d, 10 * d, 70 * d, 50 * d))
        // The second label, around 250 dp, is still unreached and so blue.
        assertTrue(image.shows(Color.Blue, 230 * d, 10 * d, 270 * d, 50 * d))
        // Past total the fill covers the track; below 0 there is none.
        progress = 150f
        image = rule.runOnIdle { view.snapshot() }
        // At 150 the fill reaches 298 dp and the second level counts as reached, turning its label
        // red.
        assertTrue(image.shows(Color.Green, 298 * d, 55 * d) && image.shows(Color.Red, 230 * d, 10 * d, 270 * d, 50 * d))
        progress = -10f
        image = rule.runOnIdle { view.snapshot() }
        // At -10 the track's start is background white and the first marker is back to unreached
        // cyan.
        assertTrue(image.shows(Color.White, 1 * d, 55 * d) && image.shows(Color.Cyan, 50 * d, 2 * d))
    }

    /**
     * Composes rememberScreenOrientation alone and returns its value once composition has settled.
     */
    private fun orientation(): ScreenOrientation? {
        var orientation: ScreenOrientation? = null
        rule.setContent { orientation = rememberScreenOrientation() }
        rule.waitForIdle()
        return orientation
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp")
    fun widerScreenIsLandscape() = assertEquals(Landscape, orientation())

    @Test
    @Config(qualifiers = "w400dp-h400dp")
    fun squareScreenIsPortrait() = assertEquals(Portrait, orientation())

    @Test
    fun lazyTableShowsHeaderThenARowPerItemScrollingLazily() {
        val people = (1..100).map { "Person $it" to it }
        rule.setContent {
            // linkedMapOf keeps insertion order, so Name precedes Age; weights 2 and 1 give Name
            // two thirds of the 300 dp width.
            LazyTable(
                linkedMapOf("Name" to 2f, "Age" to 1f), people, Modifier.size(300.dp, 200.dp),
                head = { title, weight -> Text(title, Modifier.weight(weight)) },
                body = { person, column, weight ->
                    Text(if (column == "Name") person.first else "age ${person.second}", Modifier.weight(weight))
                },
            )
        }
        val name = rule.onNodeWithText("Name").fetchSemanticsNode().boundsInRoot
        val age = rule.onNodeWithText("Age").fetchSemanticsNode().boundsInRoot
        // Age must begin where Name ends, within 1 px, and Name must be twice as wide within 2 px
        // of rounding.
        assertEquals(name.right, age.left, 1f)
        assertEquals(2 * age.width, name.width, 2f)
        val first = rule.onNodeWithText("Person 1").fetchSemanticsNode().boundsInRoot
        // Both cells of one item share a top, and that row lies below the header.
        assertEquals(first.top, rule.onNodeWithText("age 1").fetchSemanticsNode().boundsInRoot.top)
        assertTrue(first.top >= name.bottom)
        // Only rows that fit the 200 dp height are composed, so the hundredth is absent until it
        // is scrolled to.
        rule.onNodeWithText("Person 100").assertDoesNotExist()
        rule.onNode(hasScrollAction()).performScrollToIndex(99)
        rule.onNodeWithText("Person 100").assertIsDisplayed()
        // The header must still be displayed after scrolling to the last item.
        rule.onNodeWithText("Name").assertIsDisplayed()
    }
}
