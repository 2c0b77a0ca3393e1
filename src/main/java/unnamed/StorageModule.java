package unnamed;

import dagger.Module;

/**
 * Listed in the app component; its bindings are all made in AppModule.
 */
@Module
public class StorageModule {
}
