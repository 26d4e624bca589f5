/*
 * Declares an empty type whose only shown use is a holder constructor's parameter type.
 */
package app.keyboard.ui.adapters;

public class EmptyStub {

}
