package nl.selvilin.ui.demo

import nl.selvilin.ui.demo.model.DemoPage

/**
 * The tenant's onboarding demo pages, in order.
 */
interface DemoStepsProvider {
    val demoSteps: List<DemoPage>
}
