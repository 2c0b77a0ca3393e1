package unnamed;

/**
 * Holds no bindings of its own; the address form, map and city picker fragment contributions sit in sibling modules.
 */
@dagger.Module
public abstract class AddOrEditAddressActivityNewModule
{
}
