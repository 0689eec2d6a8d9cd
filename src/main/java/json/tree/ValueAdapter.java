package json.tree;

import com.google.gson.JsonIOException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import output.TreeWriter;

import java.io.IOException;

/**
 * Converts Java objects to and from JSON.
 */
public abstract class ValueAdapter {
  public abstract void write(JsonWriter out, Object value) throws IOException;
  public abstract Object read(JsonReader in) throws IOException;
  /**
   * Returns an adapter that handles JSON nulls itself and delegates all other values to this one.
   *
   * @return null-tolerant ValueAdapter
   */
  public final ValueAdapter nullSafe(){
    // The wrapper handles null on both sides, so the wrapped adapter never receives a null value
    // or a JSON null token.
    return new ValueAdapter(){
      @Override public void write(JsonWriter out, Object value) throws IOException {
        if(value == null){
          out.nullValue();
        } else {
          ValueAdapter.this.write(out, value);
        }
      }
      @Override public Object read(JsonReader reader) throws IOException {
        if(reader.peek() == JsonToken.NULL){
          // The null token must be consumed here; otherwise the reader stays positioned on it.
          reader.nextNull();
          return null;
        }
        return ValueAdapter.this.read(reader);
      }
    };
  }
  /**
   * Writes {@code value} into a tree and returns its root node.
   */
  public final JsonNode toJsonTree(final Object value){
    try {
      TreeWriter writer = new TreeWriter();
      // Writes into an in-memory tree; get() then returns its root.
      write(writer, value);
      return writer.get();
    }catch (IOException e){
      // Rethrown unchecked, so callers need not declare IOException.
      throw new JsonIOException(e);
    }
  }
}
