/*
 * Marks a class with the layout resource its base class sets as content. Runtime retention is
 * required because the bases read it with getAnnotation.
 */
package com.genialsir.projectplanner.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The layout a screen or fragment inflates as its content.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ContentViewInject {
    int contentViewID();
}
