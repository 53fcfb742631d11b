/*
 * Declares an empty ErrorCodes object that holds no members yet.
 */
package com.fenbenix.chevron.common

object ErrorCodes
