package nl.selvilin.ui.demo.languagepicker

/**
 * The languages offered on the language page of the demo, each shown in its own language.
 */
enum class LanguagePickerItem(val languageCode: String, val displayText: String) {
    DUTCH("nl", "Nederlands"),
    ENGLISH("en", "English");

    companion object {
        /**
         * The item for [languageCode]; English when the language is not offered.
         */
        fun getLanguageItem(languageCode: String): LanguagePickerItem =
            values().firstOrNull { it.languageCode == languageCode } ?: ENGLISH
    }
}
