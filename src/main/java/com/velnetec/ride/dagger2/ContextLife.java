/*
 * Tells apart bindings of the same type by a string value, acting as a qualifier.
 */
package com.velnetec.ride.dagger2;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * 区分不同生命周期的 Context，如 "Application"
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ContextLife {
    String value() default "Application";
}
