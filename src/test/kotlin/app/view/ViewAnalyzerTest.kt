/*
 * Checks two view-tree walkers by recording every view and analyzer handed to a visitor.
 * RootViewAnalyzer walks the window roots: only visible roots with a child among the i_2 entries
 * in nc.a.c, each once, in ascending z, and none when nc.a.c is null. ViewGroupAnalyzer walks a
 * group's children in index order, or sorted by z when the last flag is true. getViewData reports
 * x, y, width and height as JSON.
 */
package app.view

import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import mc.i_2
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ViewAnalyzerTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The analyzer passed with each view shows which walker is meant to handle the next level
     * down.
     */
    private val visits = mutableListOf<Pair<View, ViewAnalyzer>>()
    private val visitor = object : sc.b_2 {
        override fun b(view: View, analyzer: ViewAnalyzer, parentJson: JSONObject) { visits += view to analyzer }
    }

    /**
     * Builds a FrameLayout at the given z holding the children and adds it to the window manager,
     * making it a window root.
     */
    private fun root(z: Float, vararg children: View) = FrameLayout(context).apply {
        this.z = z
        children.forEach { addView(it) }
        context.getSystemService(WindowManager::class.java)!!.addView(this, WindowManager.LayoutParams())
    }

    @Test
    fun visitsTrackedVisibleRootsOnceInZOrder() {
        val (high1, high2, low1, hidden1) = List(4) { View(context) }
        val high = root(5f, high1, high2)
        val low = root(1f, low1)
        // Alpha 0 hides this root, so it must be skipped even though its child is listed below.
        root(0f, hidden1).alpha = 0f
        // Runs the main-looper work queued by adding the windows before any traversal.
        shadowOf(Looper.getMainLooper()).idle()
        // The last view belongs to no window, so its entry can match no root.
        nc.a.c = nc.a().apply { b += listOf(high1, high2, low1, hidden1, View(context)).map { i_2(it) } }
        val groups = ViewGroupAnalyzer()
        val analyzer = RootViewAnalyzer(groups)
        try {
            analyzer.traverse(high, JSONObject(), visitor, false)
            // Roots arrive in ascending z (low at 1 before high at 5), high only once despite two
            // listed children, and each one paired with the ViewGroupAnalyzer given to the
            // constructor.
            assertEquals(listOf(low to groups, high to groups), visits)
            visits.clear()
            nc.a.c = null
            analyzer.traverse(high, JSONObject(), visitor, false)
            assertEquals(emptyList<Any>(), visits)
        } finally {
            // Set back to an empty instance rather than left null, for the tests that follow.
            nc.a.c = nc.a()
        }
        // high was never laid out, so all four values are zero.
        assertEquals("{\"x\":0,\"y\":0,\"width\":0,\"height\":0}", analyzer.getViewData(high).toString())
    }

    @Test
    fun visitsChildrenInIndexOrZOrderAndReportsPositionAndSize() {
        // Two children share z 4, so the z-sorted walk must break the tie by index.
        val kids = listOf(4f, 0f, 4f, 1f).map { z -> View(context).also { it.z = z } }
        val group = root(0f, *kids.toTypedArray())
        shadowOf(Looper.getMainLooper()).idle()
        val analyzer = ViewGroupAnalyzer()
        analyzer.traverse(group, JSONObject(), visitor, false)
        assertEquals(kids, visits.map { it.first })
        visits.clear()
        analyzer.traverse(group, JSONObject(), visitor, true)
        // Sorted by z 0, 1, 4, 4, with the tie keeping index order: kids[0] comes before kids[2].
        assertEquals(listOf(kids[1], kids[3], kids[0], kids[2]), visits.map { it.first })
        visits.clear()
        // A plain View has no children, so nothing is visited.
        analyzer.traverse(kids[0], JSONObject(), visitor, true)
        assertEquals(emptyList<Any>(), visits)

        // With layout(left, top, right, bottom), width is 40 − 10 = 30 and height is 60 − 20 = 40.
        kids[0].layout(10, 20, 40, 60)
        assertEquals("{\"x\":10,\"y\":20,\"width\":30,\"height\":40}", analyzer.getViewData(kids[0]).toString())
        // A null view yields zeros instead of failing.
        assertEquals("{\"x\":0,\"y\":0,\"width\":0,\"height\":0}", analyzer.getViewData(null).toString())
    }
}
