/*
 * Adds no members; it only names j0_2 under a builtins type.
 */
package builtins;

import zh.j0_2;

public interface BuiltInsExtension extends j0_2 {
}
