/*
 * Holds whether a pincode exists and the destination id to navigate to otherwise.
 */
package nl.selvilin.ui.splash

data class SplashTransitionModel(val hasPincode: Boolean, val currentStep: Int)
