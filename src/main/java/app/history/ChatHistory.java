/*
 * Serializable chat record pairing a title with a list of messages; id stays mutable so reading
 * code can assign it after construction.
 */
package app.history;

import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model.Message;

import java.io.Serializable;
import java.util.ArrayList;

public final class ChatHistory implements Serializable {
    @com.google.gson.annotations.SerializedName("title")
    private String title;
    public int id;
    public final ArrayList<Message> chatList;
    
    public final String getTitle() {
        return this.title;
    }
    
    /**
     * Leaves id at 0, which the insert statement turns into NULL so that the database assigns the
     * key.
     */
    public ChatHistory(String title, ArrayList<Message> chatList) {
        this.chatList = chatList;
        this.title = title;
    }
    
    public ChatHistory(int id, ArrayList<Message> chatList, String title) {
        this.chatList = chatList;
        this.title = title;
        this.id = id;
    }
}
