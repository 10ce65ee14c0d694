/*
 * Names the list and refresh view ids that the list bases look up by reflection after the layout
 * is inflated.
 */
package com.genialsir.projectplanner.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The list (RecyclerView) and, if any, the pull-to-refresh layout (SwipeRefreshLayout) of a list screen.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LoadViewInject {
    int recyclerViewID();

    /**
     * 0 means the layout has no refresh view, and the bases then leave refreshLayout null.
     */
    int refreshViewID() default 0;
}
