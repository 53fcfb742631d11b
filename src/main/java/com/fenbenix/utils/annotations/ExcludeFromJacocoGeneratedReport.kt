package com.fenbenix.utils.annotations

/**
 * Marks code that coverage reports skip (JaCoCo skips classes and methods with an annotation whose
 * name contains "Generated" and whose retention is at least CLASS).
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY, AnnotationTarget.CONSTRUCTOR)
annotation class ExcludeFromJacocoGeneratedReport
