package com.ixsafen.javax.inject

/**
 * The SDK's own copy of javax.inject.Inject: marks what the dependency graph supplies.
 */
@Target(AnnotationTarget.CONSTRUCTOR, AnnotationTarget.FUNCTION, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Inject
