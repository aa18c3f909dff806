package androidx.databinding;

/**
 * The app's data-binding mapper that DataBindingUtil loads by this name, as the data-binding
 * compiler writes it (kept in the sources: no compiler runs). One mapper a module with binding
 * layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.brivitro.iamaccount.DataBinderMapperImpl());
    }
}
