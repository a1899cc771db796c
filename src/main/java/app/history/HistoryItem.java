/*
 * Serializable translation history entry. It holds source and target language strings, a source
 * label, the text and a nullable favourite flag; id and favourite are mutable.
 */
package app.history;

import java.io.Serializable;

public final class HistoryItem implements Serializable {
    public int id;
    public final String langFrom;
    public final String langTo;
    public final String sourceLabel;
    public final String text;
    public Boolean favourite;
    
    
    public HistoryItem(int id, String langFrom, String langTo, String sourceLabel, String text, Boolean favourite) {
        this.id = id;
        this.langFrom = langFrom;
        this.langTo = langTo;
        this.sourceLabel = sourceLabel;
        this.text = text;
        this.favourite = favourite;
    }
    
    /**
     * Leaves id at 0, which HistoryInsertAdapter turns into NULL so that the database picks the
     * key.
     */
    public HistoryItem(String langFrom, String langTo, String sourceLabel, String text, Boolean favourite) {
        this.langFrom = langFrom;
        this.langTo = langTo;
        this.sourceLabel = sourceLabel;
        this.text = text;
        this.favourite = favourite;
    }
}
