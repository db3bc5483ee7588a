/*
 * Task continuation that ignores its TaskSource argument; then always returns null without reading
 * the task.
 */
package app.shared;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public class TaskContinuation implements Continuation {

    public TaskContinuation(TaskSource source) {
    }

    @Override
    public Object then(Task task) throws Exception {
        return null;
    }
}
