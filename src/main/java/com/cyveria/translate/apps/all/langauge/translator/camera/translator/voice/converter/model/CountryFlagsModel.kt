package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model

/** A language of the picker: its name, its flag's country code and the flag drawable. */
data class CountryFlagsModel(val name: String, val code: String, val flag: Int)
