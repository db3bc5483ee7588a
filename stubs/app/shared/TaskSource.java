// Stand-in for the Google Play services task source that TaskContinuation is built with
// (play-services-tasks, not on the class path offline).
package app.shared;

/** The source of the task a TaskContinuation continues; it holds nothing. */
public class TaskSource {
}
