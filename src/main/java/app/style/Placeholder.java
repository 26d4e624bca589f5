/*
 * Empty class with no members.
 */
package app.style;

public class Placeholder {
}
