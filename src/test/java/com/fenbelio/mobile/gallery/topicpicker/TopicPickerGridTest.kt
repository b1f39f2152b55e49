package com.fenbelio.mobile.gallery.topicpicker

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.fenbelio.mobile.R
import com.fenbelio.mobile.gallery.topicpicker.`SectionHeaderAdapterDelegate$HeaderType` as HeaderType
import com.fenbelio.mobile.gallery.GallerySection
import com.fenbelio.mobile.util.TopicUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The older topic picker's grid: the sections flattened by TopicUtils (the hero without a header),
 * each row drawn by its delegate (headers, topic tiles with the selection overlay on the current
 * section), headers and the hero spanning the row, and a tapped tile reported to the listener.
 */
@RunWith(RobolectricTestRunner::class)
class TopicPickerGridTest {

    // In the order that its one caller (topics/TopicObservables) hands the values: name, description,
    // image hash, ephemeral, hero, hero image, section.
    private fun topic(id: Int, name: String, hero: Boolean = false) =
        TopicViewModel.create(name, "About $name", "", false, hero, null, GallerySection(id, name))

    @Test
    fun sectionsAreLaidOutAsHeadersAndTilesAndATapReportsTheTopic() {
        val context = RuntimeEnvironment.getApplication()
        val hero = topic(40, "Hero", hero = true)
        val mostViral = topic(32767, "Most Viral")
        val funny = topic(2, "Funny")
        val aww = topic(3, "Aww")
        val rows = TopicUtils.convertTopicsMapToList(
            mapOf(
                HeaderType.TOPICS to listOf(funny, aww),
                HeaderType.HERO to listOf(hero),
                HeaderType.NON_TOPICS to listOf(mostViral)
            ),
            HeaderType.HERO,
            HeaderType.NON_TOPICS,
            HeaderType.TOPICS
        )
        val tapped = mutableListOf<TopicViewModel>()
        val adapter = TopicsAdapter(emptyList(), GallerySection(2, "Funny")) { tapped.add(it) }
        adapter.setItems(rows)

        val grid = RecyclerView(context)
        val layoutManager = TopicUtils.getTopicsGridLayoutManager(adapter, context)
        grid.layoutManager = layoutManager
        grid.adapter = adapter
        grid.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 900, 4000)

        val texts = (0 until adapter.itemCount).map { position ->
            val row = grid.findViewHolderForAdapterPosition(position)!!.itemView
            if (row is TextView) row.text.toString() else row.findViewById<TextView>(R.id.name)!!.text.toString()
        }
        assertEquals(listOf("Hero", "Other options", "Most Viral", "Followed topics", "Funny", "Aww"), texts)

        val columns = context.resources.getInteger(R.integer.topic_picker_number_of_columns)
        val spans = (0 until adapter.itemCount).map { layoutManager.spanSizeLookup.getSpanSize(it) }
        assertEquals(listOf(columns, columns, 1, columns, 1, 1), spans)

        val overlays = listOf(0, 2, 4, 5).map {
            grid.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.selection_overlay)!!.visibility
        }
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE, View.GONE), overlays)

        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertSame(mostViral, tapped.single())
    }
}
