// Stand-in for androidx.databinding.DataBinderMapperImpl, the mapper the databinding build generates
// for the app module (the databinding runtime and its code generator are not part of this build): it
// merges the mapper of the app, br.com.mellero.logidoc.DataBinderMapperImpl, loaded by name, with
// the mappers that one depends on.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper("br.com.mellero.logidoc.DataBinderMapperImpl");
    }
}
