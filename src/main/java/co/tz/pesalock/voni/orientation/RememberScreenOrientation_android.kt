/*
 * Works out the current screen orientation from the configuration's width and height in dp, and
 * recomputes only when either dimension changes.
 */
package co.tz.pesalock.voni.orientation

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration

@SuppressLint("ConfigurationScreenWidthHeight")
@Composable
fun rememberScreenOrientation(): ScreenOrientation {
    val config = LocalConfiguration.current
    val widthDp = config.screenWidthDp
    val heightDp = config.screenHeightDp
    return remember(widthDp, heightDp) {
        // A square screen, such as 600 by 600, is not wider, so it resolves to Portrait.
        if (widthDp > heightDp) Landscape else Portrait
    }
}
