/*
 * Empty abstract base class typed by CONTENT and RESULT parameters.
 */
package app.shared;

public abstract class ContentResultMapper<CONTENT, RESULT> {
}
