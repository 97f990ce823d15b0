/*
 * A shared interaction source that records nothing. Its flow is always empty and emitted
 * interactions are dropped, so anything collecting from it never sees presses.
 */
package co.tz.pesalock.voni.core.actions

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

object NoRippleInteractionSource : MutableInteractionSource {
    override val interactions: Flow<Interaction> = emptyFlow()

    override suspend fun emit(interaction: Interaction) {
    }

    override fun tryEmit(interaction: Interaction): Boolean {
        return true
    }
}
