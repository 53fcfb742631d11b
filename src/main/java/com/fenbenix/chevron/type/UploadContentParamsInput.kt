/*
 * Describes an upload request as a GraphQL input: a ContentCategory plus a file extension string,
 * compared and hashed by both values together.
 */
package com.fenbenix.chevron.type

class UploadContentParamsInput(
  val category: ContentCategory,
  val fileExtension: String,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UploadContentParamsInput) return false
    return category == other.category && fileExtension == other.fileExtension
  }

  /**
   * Starts from the category's hash, then folds in the extension's hash after multiplying by 31.
   */
  override fun hashCode(): Int {
    var result = category.hashCode()
    result = 31 * result + fileExtension.hashCode()
    return result
  }

  override fun toString(): String =
    "UploadContentParamsInput(category=$category, fileExtension=$fileExtension)"
}
