/*
 * Stand-in for the data-binding compiler's generated root mapper, which DataBindingUtil loads by
 * this name: it merges the app's own mapper (and, through it, the base adapters' mapper).
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.syvarex.android.DataBinderMapperImpl());
    }
}
