// Stand-in for what the data binding compiler generates in the app (its runtime is not served):
// the merged mapper that DataBindingUtil looks layouts up through, holding the app's mapper
// (which brings in its dependencies through collectDependencies).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.melnobex.qifo.DataBinderMapperImpl());
    }
}
