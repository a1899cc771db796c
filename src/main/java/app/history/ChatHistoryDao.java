/*
 * Declares the storage calls for saved chats: insert, update, and all of them as an observable
 * LiveData list.
 */
package app.history;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;

public interface ChatHistoryDao {
    void insert(ChatHistory item);

    void update(ChatHistory item);

    LiveData<ArrayList<ChatHistory>> getAll();
}
