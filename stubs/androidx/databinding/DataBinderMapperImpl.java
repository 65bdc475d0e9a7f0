// Stand-in for androidx.databinding.DataBinderMapperImpl, for this build (the databinding code generator is not served).
// The mapper generated for the app module: it merges the app's mapper,
// br.com.mellero.logidoc.DataBinderMapperImpl, loaded by name, with the mappers that one depends on.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper("br.com.mellero.logidoc.DataBinderMapperImpl");
    }
}
