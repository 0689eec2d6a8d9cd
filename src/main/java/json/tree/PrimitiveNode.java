package json.tree;

import internal.LazyNumber;

import java.math.BigInteger;
import java.util.Objects;

/**
 * A class representing a JSON primitive value.
 *
 */
public final class PrimitiveNode extends JsonNode {
  /**
   * Only these five exact types count as integral; Double, Float, BigDecimal or any other Number
   * falls through to the double comparison.
   */
  private static boolean isIntegral(PrimitiveNode primitive) {
    if (primitive.value instanceof Number) {
      Number number = (Number) primitive.value;
      return number instanceof BigInteger
          || number instanceof Long || number instanceof Integer
          || number instanceof Short || number instanceof Byte;
    }
    return false;
  }
  /**
   * Set only by the constructors, each of which rejects null, so this holds a non-null Boolean,
   * String or Number.
   */
  private final Object value;
  /**
   * Create a primitive containing a boolean value.
   */
  public PrimitiveNode(Boolean bool) {
    Objects.requireNonNull(bool);
    this.value = bool;
  }
  /**
   * Create a primitive containing a String value.
   */
  public PrimitiveNode(String string) {
    Objects.requireNonNull(string);
    this.value = string;
  }
  /**
   * Create a primitive containing a number value.
   */
  public PrimitiveNode(Number number) {
    Objects.requireNonNull(number);
    this.value = number;
  }
  public Number getNumber(){
    if(value instanceof Number){
      return (Number) value;
    } else if(value instanceof String){
      // A string value is returned wrapped in a LazyNumber; a boolean value throws instead.
      return new LazyNumber((String) value);
    } else {
      throw new UnsupportedOperationException("Primitive is neither a number nor a string");
    }
  }
  /**
   * Check whether this primitive contains a boolean value.
   *
   * @return true if this primitive contains a boolean value, false otherwise.
   */
  public boolean isBoolean() {
    return value instanceof Boolean;
  }
  /**
   * Check whether this primitive contains a Number value.
   *
   * @return true if this primitive contains a Number value, false otherwise.
   */
  public boolean isNumber() {
    return value instanceof Number;
  }
  /**
   * Check whether this primitive contains a String value.
   *
   * @return true if this primitive contains a String value, false otherwise.
   */
  public boolean isString() {
    return value instanceof String;
  }
  @Override
  public boolean equals(final Object obj) {
    if(this == obj){
      return true;
    }
    if(obj == null || getClass() != obj.getClass()){
      return false;
    }
    final PrimitiveNode other = (PrimitiveNode) obj;
    if (value == null) {
      return other.value == null;
    }
    // Integral values compare by long value, so Integer 5 equals Long 5.
    if (isIntegral(this) && isIntegral(other)) {
      return getNumber().longValue() == other.getNumber().longValue();
    }
    // Mixed number types compare as doubles, so Integer 1 equals Double 1.0; NaN is treated as
    // equal to NaN, unlike ==.
    if (value instanceof Number && other.value instanceof Number) {
      double a = getNumber().doubleValue();
      double b = other.getNumber().doubleValue();
      return a==b || (Double.isNaN(a) && Double.isNaN(b));
    }
    // Different kinds never match here: the string "1" is not equal to the number 1.
    return value.equals(other.value);
  }
  @Override
  public boolean getAsBoolean(){
    if(isBoolean()){
      return ((Boolean) value).booleanValue();
    }
    // For non-boolean values the text goes through Boolean.parseBoolean: only "true", ignoring
    // case, gives true; every other string or number gives false.
    return Boolean.parseBoolean(getAsString());
  }
  @Override
  public int hashCode(){
    if(value == null){
      return 31;
    }
    if (isIntegral(this)) {
      // Folds the long the same way Long.hashCode does, e.g. 5 gives 5.
      long value = getNumber().longValue();
      return (int)(value ^ (value >>> 32));
    }
    if (value instanceof Number) {
      long value = Double.doubleToLongBits(getNumber().doubleValue());
      return (int)(value ^ (value >>> 32));
    }
    return value.hashCode();
  }
  @Override
  public int getAsInt(){
    // A string that is not a whole number, or a boolean value, makes parseInt throw
    // NumberFormatException; intValue narrows numbers outside int range.
    return isNumber() ? getNumber().intValue() : Integer.parseInt(getAsString());
  }
  @Override
  public long getAsLong(){
    return isNumber() ? getNumber().longValue() : Long.parseLong(getAsString());
  }
  @Override
  public String getAsString(){
    if(value instanceof String){
      return (String) value;
    } else if(isNumber()){
      return getNumber().toString();
    } else if(isBoolean()){
      return ((Boolean) value).toString();
    } else {
      throw new AssertionError("Unexpected value type: " + value.getClass());
    }
  }
}
