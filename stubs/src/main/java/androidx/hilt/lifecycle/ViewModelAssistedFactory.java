// Stands in for androidx.hilt:hilt-lifecycle-viewmodel (not served on Maven Central): the factory
// type the app's component maps view-model class names to.
package androidx.hilt.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * Creates one view model type, given the saved state of the screen that asks for it.
 */
public interface ViewModelAssistedFactory<T extends ViewModel> {
    @NonNull
    T create(@NonNull SavedStateHandle handle);
}
