package app.config;

/**
 * One row of the copy_word table: a copied word, its pin state ("true"/"false") and its count.
 */
public class WordItem {
    public String id;
    public String word;
    public String isPin;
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
        return isPin;
    }

    public void setIsPin(String isPin) {
        this.isPin = isPin;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
