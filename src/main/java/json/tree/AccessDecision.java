/*
 * Four possible decisions: ALLOW, INDECISIVE, BLOCK_INACCESSIBLE or BLOCK_ALL.
 */
package json.tree;

public enum AccessDecision {
  ALLOW,
  INDECISIVE,
  BLOCK_INACCESSIBLE,
  BLOCK_ALL;
}
