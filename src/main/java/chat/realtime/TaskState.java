package chat.realtime;

/**
 * Marks a task's progress as STARTED, FAILED or COMPLETED.
 */
public enum TaskState {
  STARTED,
  FAILED,
  COMPLETED
}
