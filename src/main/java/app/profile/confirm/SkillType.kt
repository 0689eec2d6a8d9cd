/*
 * HAIR is skill id 0, MASSAGE 1 and PRENATAL_MASSAGE 2; no other id has an entry.
 */
package app.profile.confirm

/** A product's skill (its ordinal is the product's skill id). */
enum class SkillType {
    HAIR, MASSAGE, PRENATAL_MASSAGE
}
