/*
 * Holds a start and an end time as two longs, set at construction.
 */
package chat.realtime;

public class TimestampPair {
  private long startTime;
  private long endTime;


  public TimestampPair(long startTime, long endTime){
    this.startTime = startTime;
    this.endTime = endTime;
  }
}
