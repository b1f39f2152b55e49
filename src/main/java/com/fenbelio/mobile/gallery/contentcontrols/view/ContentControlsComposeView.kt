/*
 * Draws the content controls sheet in Compose over a dimmed full-screen backdrop. It reads three
 * flows from a view model this view owns: preferred topics, muted topics and muted tags. The host
 * must set the callbacks and both flags before the view composes, because the flags are read only
 * once, in the first composition. Every checkbox toggle and tag edit updates the view model before
 * the change callback runs, and Done likewise notifies the view model before the dismiss callback.
 */
package com.fenbelio.mobile.gallery.contentcontrols.view

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenbelio.mobile.R

/**
 * The content controls sheet shown by [ContentControlsBottomSheet]: the preferred topics, the
 * muted topics and the muted tags that [ContentControlsViewModel] holds. Toggling a topic or
 * muting/unmuting a tag runs the change callback; Done runs the dismiss callback.
 */
class ContentControlsComposeView(context: Context) : AbstractComposeView(context) {

    /**
     * Created together with the view, so each sheet instance has its own state.
     */
    private val viewModel = ContentControlsViewModel()
    private var onDismissCallback: (() -> Unit)? = null
    private var onChangeCallback: (() -> Unit)? = null
    /**
     * This is only the starting state: remember copies it once, so setting it after the first
     * composition has no effect.
     */
    private var shouldMutedTopicsBeExpanded = false
    /**
     * Only the opening effect reads this, so it must be set before the view composes.
     */
    private var shouldApplyMutedTopicDefaults = false

    fun setOnDismissCallback(callback: () -> Unit) {
        onDismissCallback = callback
    }

    fun setOnChangeCallback(callback: () -> Unit) {
        onChangeCallback = callback
    }

    fun setShouldMutedTopicsBeExpandedByDefault(expanded: Boolean) {
        shouldMutedTopicsBeExpanded = expanded
    }

    fun setShouldApplyMutedTopicDefaults(apply: Boolean) {
        shouldApplyMutedTopicDefaults = apply
    }

    /**
     * The view model hears of the dismissal before the host's callback runs.
     */
    private fun dismiss() {
        viewModel.onContentControlsDismissed()
        onDismissCallback?.invoke()
    }

    @Composable
    override fun Content() {
        // Because the effect is keyed on Unit, it runs once when the content first enters
        // composition and not on later recompositions.
        LaunchedEffect(Unit) {
            viewModel.onContentControlsOpened(shouldApplyMutedTopicDefaults)
        }
        // A null value means the list has not loaded yet, and the loading indicator shows in place
        // of the rows.
        val preferred by viewModel.preferenceTopicsFlow.collectAsState()
        val muted by viewModel.mutedTopicsFlow.collectAsState()
        val tags by viewModel.mutedTagsFlow.collectAsState()
        // The expanded state and the new-tag text live only in composition state and are never
        // passed to the view model.
        var mutedExpanded by remember { mutableStateOf(shouldMutedTopicsBeExpanded) }
        var newTag by remember { mutableStateOf("") }

        // The translucent black box fills the screen and holds the sheet at its bottom.
        Box(
            modifier = Modifier.fillMaxSize().background(Color(0x99000000)),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The whole sheet scrolls as one column, so long topic and tag lists stay reachable.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFF27292D))
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(stringResource(R.string.content_controls_title), color = Color.White)
                    TextButton(onClick = ::dismiss) {
                        Text(stringResource(R.string.content_controls_done))
                    }
                }
                Text(stringResource(R.string.content_controls_preferred_topics), color = Color.White)
                AnimatedVisibility(visible = preferred == null, content = loadingIndicatorContent)
                preferred?.forEach { topic -> TopicRow(topic, isPreferenceTopic = true) }

                Text(
                    stringResource(R.string.content_controls_muted_topics),
                    color = Color.White,
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .clickable { mutedExpanded = !mutedExpanded }
                )
                // While the section is collapsed, neither the muted rows nor their loading
                // indicator are composed; tapping the heading above flips this.
                if (mutedExpanded) {
                    AnimatedVisibility(visible = muted == null, content = loadingIndicatorContent)
                    muted?.forEach { topic -> TopicRow(topic, isPreferenceTopic = false) }
                }

                Text(
                    stringResource(R.string.content_controls_muted_tags),
                    color = Color.White,
                    modifier = Modifier.padding(top = 16.dp)
                )
                // A null tag list shows nothing; unlike the topic lists, it has no loading
                // indicator.
                tags?.forEach { tag ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(tag.name, color = Color.White)
                        TextButton(onClick = {
                            viewModel.removeMutedTag(tag.name)
                            onChangeCallback?.invoke()
                        }) {
                            Text(stringResource(R.string.content_controls_remove_tag))
                        }
                    }
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    TextField(
                        value = newTag,
                        onValueChange = { newTag = it },
                        placeholder = { Text(stringResource(R.string.content_controls_add_tag_hint)) },
                        singleLine = true,
                        modifier = Modifier.weight(1f)
                    )
                    // The typed text is trimmed, so "  cats " adds "cats". A blank entry adds
                    // nothing and skips the change callback, but the field is cleared either way.
                    // Nothing here checks whether the tag is already muted.
                    TextButton(onClick = {
                        val name = newTag.trim()
                        if (name.isNotEmpty()) {
                            viewModel.addMutedTag(name)
                            onChangeCallback?.invoke()
                        }
                        newTag = ""
                    }) {
                        Text(stringResource(R.string.content_controls_add_tag))
                    }
                }
            }
        }
    }

    /**
     * Draws one topic with a checkbox; isPreferenceTopic tells the view model which of the two
     * lists the topic belongs to.
     */
    @Composable
    private fun TopicRow(topic: ContentControlsContent, isPreferenceTopic: Boolean) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(topic.name, color = Color.White)
            // The checked state is read from topic.isActive. The new value passed to
            // onCheckedChange is ignored, and the view model toggles the topic instead.
            Checkbox(
                checked = topic.isActive,
                onCheckedChange = {
                    viewModel.toggleTopic(topic, isPreferenceTopic)
                    onChangeCallback?.invoke()
                }
            )
        }
    }
}
