package json.tree;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * Strategy for reading a {@link Number} from a JSON stream.
 *
 */
public interface NumberReader {
  /**
   * Any IOException from the underlying stream propagates to the caller.
   */
  public Number readNumber(JsonReader in) throws IOException;
}
