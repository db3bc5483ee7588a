/*
 * Layout configuration holding a delay in milliseconds, a priority and a weight; the no-argument
 * form uses 2500 ms, priority 1 and weight 1.0.
 */
package app.shared;

public class DelayedConfig implements LayoutConfig {
    public int currentCount;
    public int delayMillis;
    public final int priority;
    public final float weight;

    public DelayedConfig() {
        delayMillis = 2500;
        priority = 1;
        weight = 1.0f;
    }

    public DelayedConfig(int delayMillis, int priority, float weight) {
        this.delayMillis = delayMillis;
        this.priority = priority;
        this.weight = weight;
    }
}
