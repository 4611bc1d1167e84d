package nl.selvilin.ui.base

import androidx.appcompat.app.AppCompatActivity

/**
 * Common parent of the app's activities.
 */
abstract class BaseActivity : AppCompatActivity()
