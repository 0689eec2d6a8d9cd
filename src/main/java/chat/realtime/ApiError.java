/*
 * Pairs an integer code with a message, and keeps shared texts for plain and expired-token
 * unauthorized replies.
 */
package chat.realtime;

public class ApiError{
  public static String tokenExpiredMessage = "Unauthorized. Token is expired";
  public static String unauthorizedMessage = "Unauthorized";
  private final int code;
  private final String message;

  public ApiError(int code, String message) {
    this.code = code;
    this.message = message;
  }
}
