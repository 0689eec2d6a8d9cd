/*
 * Two choices, DEFAULT or STRING; neither constant body overrides anything.
 */
package json.tree;

public enum LongPolicy {
  DEFAULT {
  },
  STRING {
  }
}
