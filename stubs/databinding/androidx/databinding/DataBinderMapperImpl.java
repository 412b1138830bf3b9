// Stand-in for the mapper that the data-binding build step generates for the app: it merges the app's
// own mapper (com.quaderel.news.DataBinderMapperImpl) with those it depends on. The app's mapper is
// looked up by name, as the generated class is built after the app's sources.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName("com.quaderel.news.DataBinderMapperImpl").getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the app's data-binding mapper is missing", e);
        }
    }
}
