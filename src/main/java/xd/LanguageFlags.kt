package xd

import utils.AppConstants

/** The flag's country code of a language name in AppConstants.languageNames. */
object LanguageFlags {
    @JvmStatic
    fun codeOf(language: String?): String? {
        val index = AppConstants.languageNames.indexOf(language)
        return if (index < 0) null else AppConstants.flagCodes[index].lowercase()
    }
}
