package unnamed;

/**
 * Has no bindings of its own; it scopes the profile page's fragment contributions.
 */
@dagger.Module
public abstract class UserProfileBuildersModule
{
}
