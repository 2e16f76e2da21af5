/*
 * Declares an empty final class with no members or behavior.
 */
package jp.ne.dorratix.freewing;

public final class Placeholder {

}
