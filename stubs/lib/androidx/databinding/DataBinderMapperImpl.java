// Stand-in for a class the data-binding compiler generates (no data-binding compiler runs in this build).
package androidx.databinding;

/** DataBindingUtil loads this class by name; the app's own mappers are added in the constructor. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.renlavel.gps.tracker.DataBinderMapperImpl());
    }
}
