/*
 * Mutable box around one int, which can be read and written through getValue and setValue or the
 * public field.
 */
package app.style;

/**
 * HOLDING THE VALUE
 */

public class ValueHolder {
    public int value;

    public ValueHolder(int value)
    {
        this.value=value;
    }
    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
