package app.config;

/**
 * One row of the copy_word table: a copied word, its pin state ("true"/"false") and its count.
 */
public class WordItem {
    public String id;
    public String word;
    public String pinned;
    public int count;

    public void setId(String id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getPinned() {
        return pinned;
    }

    public void setPinned(String pinned) {
        this.pinned = pinned;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
