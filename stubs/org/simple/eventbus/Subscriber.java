/*
 * Stand-in for AndroidEventBus's @Subscriber (org.simple.eventbus, not served by any registry
 * here): marks a one-parameter method of a registered object as receiving the events posted with
 * its tag.
 */
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {
    String tag();
}
