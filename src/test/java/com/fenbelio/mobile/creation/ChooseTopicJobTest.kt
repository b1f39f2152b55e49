package com.fenbelio.mobile.creation

import android.app.Activity
import android.content.Intent
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.fenbelio.mobile.R
import com.fenbelio.mobile.start.AppWork
import com.fenbelio.mobile.topics.TopicsColumns
import com.fenbelio.mobile.topics.TopicsProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The older topic choice before an upload, opened from its own intent with a post's title: it lists
 * the topics of the topics table (seeded from the app's topics file), and publish hands back the
 * topic picked.
 */
@RunWith(RobolectricTestRunner::class)
class ChooseTopicJobTest {

    @Test
    fun listsTheTopicsAndHandsBackThePickedOne() {
        // a device creates the app's content providers when its process starts; Robolectric only on first use
        Robolectric.setupContentProvider(TopicsProvider::class.java, TopicsColumns.AUTHORITY)
        val intent = Intent(RuntimeEnvironment.getApplication(), ChooseTopicActivity::class.java)
            .putExtra(ChooseTopicActivity.POST_TITLE, "My cat")
        val activity = Robolectric.buildActivity(ChooseTopicActivity::class.java, intent).setup().get()
        val topics = activity.requireViewById<RadioGroup>(R.id.rg_topics)
        AppWork.until("the topics listed") { topics.childCount == 4 }
        val names = (0 until topics.childCount).map { (topics.getChildAt(it) as RadioButton).text.lines().first() }
        assertEquals(setOf("Funny", "Aww", "Science & Tech", "Art"), names.toSet())

        val publish = activity.requireViewById<TextView>(R.id.tv_publish)
        assertFalse(publish.isEnabled)
        topics.getChildAt(names.indexOf("Aww")).performClick()
        assertTrue(publish.isEnabled)
        publish.performClick()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        assertEquals("Aww", result.getStringExtra(ChooseTopicActivity.RESULT_SELECTED_TOPIC))
        assertTrue(result.getBooleanExtra(ChooseTopicActivity.UPLOAD_REQ_SENT, false))
    }
}
