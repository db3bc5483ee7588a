// Stand-in for the retry policy interface of Volley (com.android.volley, not served), which
// DelayedConfig implements.
package app.shared;

/** How a request is retried; DelayedConfig holds its delay, priority and weight. */
public interface LayoutConfig {
}
