package feature.company.fundamentals;

/**
 * What a column of the sections table shows: the section's title or its category.
 */
enum SectionColumnType {
  /**
   * Any value other than NAME makes SectionColumn show the category.
   */
  NAME,
  TYPE
}
