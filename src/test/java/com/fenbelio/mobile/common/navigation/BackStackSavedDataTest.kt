package com.fenbelio.mobile.common.navigation

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.navigation.NavDestination as GraphNode
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.createGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A screen hands a result to the one below it through BackStackSavedData (as the app's Koin
 * graph binds it, on the NavController that the main activity sets): the screen below reads it
 * once after the back navigation.
 */
@RunWith(RobolectricTestRunner::class)
class BackStackSavedDataTest {

    /** Stands for the fragment navigator: pushes and pops entries without showing anything. */
    @Navigator.Name("screen")
    private class ScreenNavigator : Navigator<GraphNode>() {
        override fun createDestination() = GraphNode(this)

        override fun navigate(destination: GraphNode, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?) =
            destination
    }

    @Test
    fun aResultLeftForThePreviousScreenIsReadThereOnce() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val controller = NavHostController(activity).apply {
            setLifecycleOwner(activity)
            setViewModelStore(activity.viewModelStore)
            navigatorProvider.addNavigator(NavGraphNavigator(navigatorProvider))
            navigatorProvider.addNavigator(ScreenNavigator())
        }
        controller.graph = controller.createGraph(startDestination = "spaces") {
            addDestination(ScreenNavigator().createDestination().apply { route = "spaces" })
            addDestination(ScreenNavigator().createDestination().apply { route = "comments" })
        }
        val koin = GlobalContext.get()
        koin.get<NavControllerSetter>().setNavController(controller)
        val savedData = koin.get<BackStackSavedData>()

        controller.navigate("comments")
        savedData.setPreviousEntrySavedData("commentPosted", 42)
        controller.popBackStack()

        assertEquals(42, savedData.getCurrentEntrySavedDataAndClearKey<Int>("commentPosted"))
        assertNull(savedData.getCurrentEntrySavedDataAndClearKey<Int>("commentPosted"))
    }
}
