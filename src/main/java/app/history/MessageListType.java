package app.history;

import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model.Message;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Carries the element type so that a chat's JSON decodes to a list of Message.
 */
final class MessageListType extends TypeToken<ArrayList<Message>> {
}
