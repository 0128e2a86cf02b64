// Stands in for androidx.hilt:hilt-lifecycle-viewmodel (not served on Maven Central): the
// constructor marker of view models built by the app's hand-written assisted factories.
package androidx.hilt.lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the constructor a view model's assisted factory calls.
 */
@Target(ElementType.CONSTRUCTOR)
@Retention(RetentionPolicy.CLASS)
public @interface ViewModelInject {
}
