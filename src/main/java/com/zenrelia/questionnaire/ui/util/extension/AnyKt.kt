package com.zenrelia.questionnaire.ui.util.extension

/**
 * A log/fragment tag: the simple class name of [any].
 */
fun getTAG(any: Any): String = any.javaClass.simpleName
