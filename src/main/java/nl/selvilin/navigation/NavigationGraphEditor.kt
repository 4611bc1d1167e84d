package nl.selvilin.navigation

import android.app.Activity

import androidx.annotation.IdRes
import androidx.annotation.NavigationRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavAction
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.FragmentNavigator

import kotlin.reflect.KClass

/**
 * Edits a navigation graph in place: includes further graphs, replaces fragment classes and adds
 * actions. The caller assigns the graph to its NavController afterwards.
 */
class NavigationGraphEditor(
    private val parent: Activity,
    private val graph: NavGraph,
    private val provider: NavigatorProvider
) {

    /**
     * Moves the graph's destinations into this one: a NavController finds a destination by id only
     * among its graph's own nodes, so the added screens and actions must stand at the top level.
     */
    fun addNavigationGraph(@NavigationRes graphId: Int) {
        graph.addAll(NavInflater(parent, provider).inflate(graphId))
    }

    fun overrideFragment(@IdRes destinationId: Int, fragmentClass: KClass<out Fragment>) {
        val destination = graph.findNode(destinationId) as? FragmentNavigator.Destination
            ?: throw IllegalArgumentException(
                "No fragment destination ${parent.resources.getResourceName(destinationId)} in the graph"
            )
        destination.setClassName(fragmentClass.java.name)
    }

    fun addAction(action: NavigationAction) {
        val source = graph.findNode(action.destinationId)
            ?: throw IllegalArgumentException(
                "No destination ${parent.resources.getResourceName(action.destinationId)} in the graph"
            )
        val builder = NavigationActionBuilder().apply(action.actionBuilder)
        source.putAction(action.actionId, NavAction(builder.destination, builder.options))
    }
}
