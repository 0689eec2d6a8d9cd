package json.tree;

import internal.MemberMap;

import java.util.Set;

/**
 * A class representing an object type in json. An object contains name-value pairs where names
 * are strings, and values are any other type of JsonNode.
 */
public final class ObjectNode extends JsonNode {
  private final MemberMap members = new MemberMap(false);
  /**
   * Adds a member, SEE {@link #has}.
   * If the specified node is null, a JsonNull member is created (SEE {@link JsonNull#INSTANCE}).
   */
  public void put(final String finalName, final JsonNode node){
    // A null node is stored as JsonNull.INSTANCE, so has() reports true for that name and getNode
    // returns JsonNull rather than null.
    final JsonNode node2set = (node == null) ? JsonNull.INSTANCE : node;
    members.put(finalName, node2set);
  }
  public Set entries(){
    return members.entrySet();
  }
  public JsonNode getNode(final String name){
    return (JsonNode) members.get(name);
  }
  public ObjectNode getObject(final String name){
    // The cast throws ClassCastException when the member exists but is not an ObjectNode.
    return (ObjectNode) members.get(name);
  }
  /**
   * Returns true if this object has the specified member.
   * <p> A member with a null value is considered to exist.</p>
   *
   * @param memberName name of the member that is being checked for presence
   * @return true if there is a member with the specified name, false otherwise
   */
  public boolean has(String memberName){
    return members.containsKey(memberName);
  }
  @Override
  public boolean equals(final Object o){
    // Only the member maps are compared, so two objects holding equal members are equal whatever
    // their identity.
    return (o == this)
      || (o instanceof ObjectNode && ((ObjectNode) o).members.equals(members));
  }
  @Override
  public int hashCode(){
    return members.hashCode();
  }
}
