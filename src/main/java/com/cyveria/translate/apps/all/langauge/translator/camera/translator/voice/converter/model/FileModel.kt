package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model

import android.net.Uri

/**
 * Pairs a Uri with a name string. Both are var, so either can be reassigned after construction.
 */
class FileModel(var uri: Uri, var name: String) {

}
