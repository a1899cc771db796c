/*
 * Operations on stored translation history entries, including reading and toggling the favourite
 * flag.
 */
package app.history;

import java.util.ArrayList;

public interface HistoryDao {
    void delete(HistoryItem item);

    ArrayList<HistoryItem> getFavourites();

    void insert(HistoryItem item);

    void setFavourite(int id, boolean isFavourite);

    ArrayList<HistoryItem> getAll();
}
