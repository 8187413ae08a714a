// Stand-in for what the data binding compiler generates in the app (its runtime is not served):
// the merged mapper that DataBindingUtil looks layouts up through, holding the app's mapper
// (which brings in its dependencies through collectDependencies). The app's mapper is added by
// name while some of its bindings are not in the build yet: it is loaded once it is there.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.lanberia.common.DataBinderMapperImpl());
        addMapper("com.melnobex.qifo");
    }
}
