package unnamed;

/**
 * Holds no bindings of its own; the picker's list and map fragment contributions sit in sibling modules.
 */
@dagger.Module
public abstract class AddressPickerActivityModule
{
}
